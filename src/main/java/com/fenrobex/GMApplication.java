/*
 * Application startup hook: when GMConfig.UNIAPPAY is non-empty, it loads UnIapAdapter by name and
 * calls its static init with this Application as the Context.
 */
package com.fenrobex;

import android.app.Application;
import android.content.Context;

import com.fenrobex.sdk.GMConfig;
import com.fenrobex.sdk.StaticHelper;

/*
自定义的Application
 */
public class GMApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        if (!GMConfig.UNIAPPAY.isEmpty()) {
            Class clazz = StaticHelper.obtain("com.fenrobex.sdk.UnIapAdapter");
            if (clazz != null) {
                StaticHelper.callMethod(clazz, "init", Context.class, this);
            }
        }
    }
}
