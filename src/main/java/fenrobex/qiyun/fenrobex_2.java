/*
 * Main game activity built on the Cocos2d-x AppActivity. On creation it registers itself with
 * StaticHelper. Then, depending on GMConfig, it loads the MM payment, ad and EG payment adapters
 * by class name and initialises each one reflectively, keeping the objects returned by the first
 * two. On a configuration change it notifies the ad adapter object, then sends the new orientation
 * to the script engine.
 */
package fenrobex.qiyun;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.fenrobex.sdk.GMConfig;
import com.fenrobex.sdk.StaticHelper;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class fenrobex_2 extends AppActivity {
    /**
     * These hold whatever the adapters' static init returned; each stays null if its class is
     * missing, init failed, or its settings were not given.
     */
    Object mmIapAdapter;
    Object mDbAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the adapters start, so StaticHelper's Activity-based methods have this
        // activity from here on.
        StaticHelper.initHelper(this);

        //初始化MM支付
        if (GMConfig.MMAPPID != "" && GMConfig.MMAPPKEY != "") {
            Class clazz = StaticHelper.obtain("com.fenrobex.sdk.MMIapAdapter");
            if (clazz != null) {
                this.mmIapAdapter = StaticHelper.callMethod(clazz, "init", String.class, GMConfig.MMAPPID, String.class, GMConfig.MMAPPKEY);
            } else {
                Log.i("debug", "mmiap faild");
            }
        }

        //初始化DbAdapter
        if (GMConfig.PUBLISHER_ID != "" && GMConfig.gm_AdType != "") {
            Class clazz = StaticHelper.obtain("com.fenrobex.sdk.DbAdapter");
            if (clazz != null) {
                // mFrameLayout is inherited from the base activity and is passed as the ViewGroup;
                // five String settings follow in this fixed order.
                this.mDbAdapter = StaticHelper.callMethod(clazz, "init", ViewGroup.class, mFrameLayout, String.class, GMConfig.PUBLISHER_ID, String.class, GMConfig.InlinePPID, String.class, GMConfig.InterstitialPPID, String.class, GMConfig.SplashPPID, String.class, GMConfig.gm_AdType);
            } else {
                Log.i("debug", "db faild");
            }
        }

        //加载EG支付
        if (!GMConfig.EGIAPPAY.isEmpty()) {
            Class clazz = StaticHelper.obtain("com.fenrobex.sdk.EgIapAdapter");
            if (clazz != null) {
                StaticHelper.callMethod(clazz, "init", Context.class, this);
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //通知DbAdapter配置变化
        if (this.mDbAdapter != null) {
            // Only the ad adapter gets forwarded changes, because it is the only adapter instance
            // kept that receives them.
            StaticHelper.callMethod(this.mDbAdapter, "onConfigurationChanged", Configuration.class, newConfig);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // orientation is the Configuration integer, e.g. 1 for portrait or 2 for
                // landscape, inserted directly into the script call.
                Cocos2dxJavascriptJavaBridge.evalString("qyengine.onConfigurationChanged(" + newConfig.orientation + ");");
            }
        });
    }
}
