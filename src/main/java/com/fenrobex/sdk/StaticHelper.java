/*
 * Static bridge that reaches an Activity and optional adapter classes. initHelper must run first,
 * because it stores the Activity that the share, tips and asset methods use. The payment methods
 * and shareToWeibo look up classes by name through obtain and, when a class is found, invoke it
 * reflectively through callMethod, so a class that is not packaged only produces a printed stack
 * trace. Dialog buttons report the user's choice back to the script engine through the JavaScript
 * bridge.
 */
package com.fenrobex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.InputStream;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/*
Helper静态类，提供对外接口，调用其他全局函数
 */
public class StaticHelper {
    /**
     * Set only by initHelper; tips and getAssetsBitmap use it without a null check, so initHelper
     * must be called before them.
     */
    static Activity mInstance = null;

    //初始化Helper的Activity
    public static void initHelper(Activity instance) {
        mInstance = instance;
    }

    public static void shareToWeiXin(String appid, String name, String dec, String pic, String url) {
        if (mInstance != null) {
            try {
                // The target class is resolved relative to the running app's package name, e.g.
                // package a.b gives a.b.wxapi.WXEntryActivity; if that class is absent, the
                // exception is printed and nothing starts.
                Class<?> clazz = Class.forName(String.format("%s.wxapi.WXEntryActivity", mInstance.getPackageName()));
                Intent intent = new Intent(mInstance, clazz);
                intent.putExtra("appid", appid);
                // The four values are passed by position in one String array: name, description,
                // picture, url.
                intent.putExtra("share", new String[]{name, dec, pic, url});
                mInstance.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void shareToWeibo(String appid, String title, String dec, String appkey, String pic, String url) {
        // A null appid ends the call early; the other arguments are passed on even when they are
        // null.
        if (mInstance == null || appid == null) return;

        Class clazz = obtain(String.format("%s.handler.WeiboShareActivity", mInstance.getPackageName()));
        if (clazz != null) {
            Intent intent = new Intent(mInstance, clazz);
            intent.putExtra("appid", appid);
            // Five positional values here, in the order title, description, appkey, picture, url.
            intent.putExtra("share", new String[]{title, dec, appkey, pic, url});
            mInstance.startActivity(intent);
        }
    }

    public static void mmIapPay(String price, String itemid) {
        Class clazz = obtain("com.fenrobex.sdk.MMIapAdapter");
        if (clazz != null) {
            // callMethod arguments alternate type and value, so this looks up staticPay(String,
            // String) and passes price and then itemid; unIapPay and egIapPay follow the same
            // pattern with cpid and cporderid.
            callMethod(clazz, "staticPay", String.class, price, String.class, itemid);
        }
    }

    public static void unIapPay(String cpid, String cporderid) {
        Class clazz = obtain("com.fenrobex.sdk.UnIapAdapter");
        if (clazz != null) {
            callMethod(clazz, "staticPay", String.class, cpid, String.class, cporderid);
        }
    }

    public static void egIapPay(String cpid, String cporderid) {
        Class clazz = obtain("com.fenrobex.sdk.EgIapAdapter");
        if (clazz != null) {
            callMethod(clazz, "staticPay", String.class, cpid, String.class, cporderid);
        }
    }
    
    //type 0: 提示框, 1: Toast, 2: 带回调的确认框
    public static void tips(final String text, final int type) {
        // The work is posted to the UI thread, where Android views must be built; a type other
        // than 0, 1 or 2 shows nothing.
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    AlertDialog.Builder b = new AlertDialog.Builder(mInstance);
                    b.setMessage(text);
                    b.setNeutralButton("确定", null);
                    b.show();
                } else if (type == 1) {
                    Toast.makeText(mInstance, text, Toast.LENGTH_SHORT).show();
                } else if (type == 2) {
                    AlertDialog.Builder b = new AlertDialog.Builder(mInstance);
                    b.setMessage(text);
                    b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mInstance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Cancel reports 0 and the neutral confirm button below
                                    // reports 1 to qyengine.alertDialogCallback, each queued again
                                    // through runOnUiThread.
                                    Cocos2dxJavascriptJavaBridge.evalString("qyengine.alertDialogCallback(0);");
                                }
                            });
                        }
                    });
                    b.setNeutralButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mInstance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("qyengine.alertDialogCallback(1);");
                                }
                            });
                        }
                    });
                    // Dismissing the dialog with back or an outside touch calls neither button
                    // listener, so the script gets no callback in that case.
                    b.setCancelable(true);
                    b.show();
                }
            }
        });
    }
    
    /**
     * Returns the class for a fully qualified name, or null for a null, empty or unknown name; a
     * failed lookup is only printed, so callers treat an absent optional adapter as null.
     */
    public static Class obtain(String name) {
        Class clazz = null;
        if (name != null && !name.isEmpty()) {
            try {
                clazz = Class.forName(name);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return clazz;
    }

    /**
     * Invokes a public method by name. A Class target selects a static method called with a null
     * receiver; any other target is used as the instance. argv holds pairs of parameter type and
     * value, e.g. (String.class, "a", int.class, 1) gives types [String, int] and values ["a", 1],
     * and an odd trailing element is dropped by the integer division. Any exception, including a
     * missing method or one thrown by the method itself, is printed and null is returned, as it is
     * for a void method.
     */
    public static Object callMethod(Object target, String methodName, Object... argv) {
        Object ret = null;

        if (target == null || methodName == null)
            return ret;

        try {
            boolean isStatic = target instanceof Class;
            Class clazz = isStatic ? (Class) target : target.getClass();

            Class[] paramTypes = new Class[argv.length / 2];
            Object[] paramValues = new Object[argv.length / 2];

            for (int i = 0; i < argv.length / 2; i++) {
                paramTypes[i] = (Class) argv[i * 2];
                paramValues[i] = argv[i * 2 + 1];
            }

            Method method = clazz.getMethod(methodName, paramTypes);
            if (method != null)
                ret = method.invoke(isStatic ? null : target, paramValues);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Decodes an image from the app's assets through mInstance; it returns null when the file
     * cannot be opened or decoded.
     */
    public static Bitmap getAssetsBitmap(String fileName) {
        Bitmap image = null;

        try {
            InputStream is = mInstance.getAssets().open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return image;
    }
}
