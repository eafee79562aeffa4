/*
 * Starts the launcher against the local stub server and checks several things in one run. It
 * checks the two scrape URLs fetched into Global and that no dialog was shown. It also checks the
 * seven tab titles in order, that each of the two native-ad containers holds one view, and that
 * the search action starts SearchActivity. The Global fields are static and outlive the test, so
 * they are saved first and restored in finally.
 */
package movie.tvshow.details.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import movie.tvshow.details.two.uifront.activity.DashboardActivity;
import movie.tvshow.details.two.uifront.activity.SearchActivity;
import movie.tvshow.details.two.uifront.utility.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The launcher. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void startShowsTabsAdsAndSearchAndFetchesScrapeUrls() throws Exception {
        // The returned base address is what urlscrap1 is expected to start with.
        String stub = StubServer.start();
        String before1 = Global.urlscrap1;
        String before2 = Global.urlscrap2;
        // Cleared so that its becoming non-null marks this start's fetch; a value left from an
        // earlier test would end the wait at once.
        Global.urlscrap1 = null;
        try {
            DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            Ui.until(activity, () -> Global.urlscrap1 != null);
            assertEquals(stub + "/search/", Global.urlscrap1);
            // Unlike urlscrap1, the second value is expected exactly as served, without the stub
            // address in front.
            assertEquals("/1/99/0", Global.urlscrap2);
            // The stub's values match this app's version and package: no dialog.
            assertNull(ShadowDialog.getLatestDialog());

            TabLayout tabs = activity.findViewById(R.id.tabs_dashboard);
            String[] titles = {"Popular Movies", "Top Rated Movies", "Now Playing",
                    "Popular TV", "Top Rated TV", "Airing Today", "On TV"};
            // Checking the count first makes an extra or missing tab fail clearly rather than with
            // a null tab in the loop.
            assertEquals(titles.length, tabs.getTabCount());
            for (int i = 0; i < titles.length; i++) {
                assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            }
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_dashboard_native_1)).getChildCount());
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_dashboard_native_2)).getChildCount());

            // Robolectric records started intents instead of launching them;
            // getNextStartedActivity takes the oldest unread one, which here is the search start.
            shadowOf(activity).clickMenuItem(R.id.action_search);
            assertEquals(SearchActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restored even after a failed assertion, so later tests in the same JVM see the
            // earlier values.
            Global.urlscrap1 = before1;
            Global.urlscrap2 = before2;
        }
    }
}
