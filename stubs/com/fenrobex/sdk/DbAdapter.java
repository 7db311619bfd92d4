package com.fenrobex.sdk;

import android.content.res.Configuration;
import android.util.Log;
import android.view.ViewGroup;

/*
 * Stand-in for the ad network plug-in, which is not rebuilt here: it shows no ad and logs what
 * it is handed.
 */
public class DbAdapter {
    public static DbAdapter init(ViewGroup container, String publisherId, String inlinePPID,
            String interstitialPPID, String splashPPID, String adType) {
        Log.i("DbAdapter", "init " + publisherId + " " + inlinePPID + " " + interstitialPPID + " "
                + splashPPID + " " + adType);
        return new DbAdapter();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i("DbAdapter", "orientation " + newConfig.orientation);
    }
}
