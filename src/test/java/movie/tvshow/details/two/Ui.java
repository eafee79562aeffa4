package movie.tvshow.details.two;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

/**
 * Test support: lays a screen out as a phone would and runs its main looper until what it waits
 * for (Volley answers, AsyncTasks, posted bindings) has arrived.
 */
public final class Ui {
    private Ui() {
    }

    /**
     * Measures and lays out the activity's window at the screen's size and idles the main looper.
     */
    public static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Settles the activity until done holds, for at most 15 seconds; fails the test otherwise.
     */
    public static void until(Activity activity, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            settle(activity);
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not reach the awaited state in time");
            }
            Thread.sleep(20);
        }
    }
}
