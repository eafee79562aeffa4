// Stand-in for the AdMost ad SDK's native/banner ad view (the SDK is not available here). It
// serves no ads: load() hands the listener a plain "Ad" placeholder view.
package admost.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import admost.sdk.listener.AdMostViewListener;

public class AdMostView {

    private final Activity activity;
    private final String zoneId;
    private final AdMostViewListener listener;

    /**
     * binder is unused; every caller passes null.
     */
    public AdMostView(Activity activity, String zoneId, AdMostViewListener listener, Object binder) {
        this.activity = activity;
        this.zoneId = zoneId;
        this.listener = listener;
    }

    /**
     * Builds the placeholder and delivers it on the main thread, as an ad network answers
     * asynchronously. A finished activity gets onFail instead.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    listener.onFail(0);
                    return;
                }
                TextView view = new TextView(activity);
                view.setText("Ad");
                view.setContentDescription("Ad " + zoneId);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.BLACK);
                view.setBackgroundColor(Color.LTGRAY);
                int pad = Math.round(4 * activity.getResources().getDisplayMetrics().density);
                view.setPadding(pad, pad, pad, pad);
                listener.onReady("placeholder", 0, view);
            }
        });
    }
}
