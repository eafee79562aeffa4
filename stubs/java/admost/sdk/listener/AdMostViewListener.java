// Stand-in for the AdMost ad SDK's native/banner listener (the SDK is not available here).
package admost.sdk.listener;

import android.view.View;

/**
 * Told the outcome of AdMostView.load(): onReady with the view to show, or onFail.
 */
public interface AdMostViewListener {
    void onReady(String network, int price, View view);

    void onFail(int errorCode);

    void onClick(String network);
}
