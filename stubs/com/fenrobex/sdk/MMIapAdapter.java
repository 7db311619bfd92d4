package com.fenrobex.sdk;

import android.util.Log;

/*
 * Stand-in for the China Mobile MM billing plug-in, which is not rebuilt here: it charges
 * nothing and answers every order unpaid.
 */
public class MMIapAdapter {
    public static MMIapAdapter init(String appid, String appkey) {
        Log.i("MMIapAdapter", "init " + appid);
        return new MMIapAdapter();
    }

    public static void staticPay(String price, String itemid) {
        Log.i("MMIapAdapter", "unpaid: item " + itemid + ", price " + price);
    }
}
