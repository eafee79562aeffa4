// Stand-in for the IronSource mediation SDK (not available here). It never has an interstitial
// ready, so loading and showing one do nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {

    private static String appKey;

    /**
     * Records the application key the launcher starts the SDK with.
     */
    public static void init(Activity activity, String key) {
        appKey = key;
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void loadInterstitial() {
    }

    public static void showInterstitial() {
    }
}
