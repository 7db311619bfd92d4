package com.fenrobex.sdk;

import android.content.Context;
import android.util.Log;

/*
 * Stand-in for the China Telecom Egame billing plug-in, which is not rebuilt here: it charges
 * nothing and answers every order unpaid.
 */
public class EgIapAdapter {
    public static void init(Context context) {
        Log.i("EgIapAdapter", "init " + context.getPackageName());
    }

    public static void staticPay(String cpid, String cporderid) {
        Log.i("EgIapAdapter", "unpaid: cpid " + cpid + ", order " + cporderid);
    }
}
