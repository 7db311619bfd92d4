package com.fenrobex.sdk;

import android.content.Context;
import android.util.Log;

/*
 * Stand-in for the China Unicom billing plug-in, which is not rebuilt here: it charges
 * nothing and answers every order unpaid.
 */
public class UnIapAdapter {
    public static void init(Context context) {
        Log.i("UnIapAdapter", "init " + context.getPackageName());
    }

    public static void staticPay(String cpid, String cporderid) {
        Log.i("UnIapAdapter", "unpaid: cpid " + cpid + ", order " + cporderid);
    }
}
