package movie.tvshow.details.two;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import movie.tvshow.details.two.uifront.activity.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -q test -Dtest=StartApp): starts the stub server and routes the app's
 * hosts to it, launches the start screen, waits until the first tab's list has loaded from the
 * stub, prints the action bar title, the tab titles and the first rows, and saves
 * target/start-screen.png. The default test run skips this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Stub server: " + StubServer.start());
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        RecyclerView list = null;
        for (long end = System.currentTimeMillis() + 20000; list == null && System.currentTimeMillis() < end; ) {
            settle(root);
            list = shownList(root);
        }
        assertNotNull("the first list did not load from the stub server", list);
        // A little longer, so that image requests (answered 404 by the stub) fall back to their
        // placeholders before the screenshot.
        for (int i = 0; i < 10; i++) {
            settle(root);
        }

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        List<String> tabs = new ArrayList<>();
        for (View view : views(root)) {
            if (view instanceof TabLayout) {
                TabLayout tabLayout = (TabLayout) view;
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    tabs.add(String.valueOf(tabLayout.getTabAt(i).getText()));
                }
            }
        }
        System.out.println("Tabs: " + String.join(" | ", tabs));
        for (int i = 0; i < Math.min(6, list.getChildCount()); i++) {
            StringBuilder row = new StringBuilder();
            for (View view : views(list.getChildAt(i))) {
                String text = view instanceof TextView && view.isShown()
                        ? ((TextView) view).getText().toString().trim() : "";
                if (!text.isEmpty()) {
                    // A label such as "Rating:" stays with the value that follows it.
                    row.append(row.length() == 0 ? "" : row.toString().endsWith(":") ? " " : " | ").append(text);
                }
            }
            System.out.println("Row " + (i + 1) + ": " + (row.length() == 0 ? "(ad)" : row));
        }

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /** Runs what is due on the main looper and lays the screen out at the display's size. */
    private static void settle(View root) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    /** The list on screen that has rows, not counting ViewPager2's own pager list. */
    private static RecyclerView shownList(View root) {
        for (View view : views(root)) {
            if (view instanceof RecyclerView && !(view.getParent() instanceof ViewPager2) && view.isShown()
                    && ((RecyclerView) view).getChildCount() > 0 && view.getGlobalVisibleRect(new Rect())) {
                return (RecyclerView) view;
            }
        }
        return null;
    }

    private static List<View> views(View view) {
        List<View> all = new ArrayList<>();
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }
}
