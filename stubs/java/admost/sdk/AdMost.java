// Stand-in for the AdMost ad SDK's start call (the SDK is not available here).
package admost.sdk;

import android.app.Activity;

public class AdMost {

    private static String appId;

    /**
     * Records the application id the launcher starts the SDK with; AdMostView needs nothing more.
     */
    public static void init(Activity activity, String id) {
        appId = id;
    }
}
