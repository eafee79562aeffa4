package movie.tvshow.details.two;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import movie.tvshow.details.two.uifront.activity.DashboardActivity;
import movie.tvshow.details.two.uifront.activity.SearchActivity;
import movie.tvshow.details.two.uifront.utility.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void startShowsTabsAdsAndSearchAndFetchesScrapeUrls() throws Exception {
        byte[] config = "{\"urlscrap1\":\"http://torrents.test/s/\",\"urlscrap2\":\"/1/99/0\"}"
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, config.length);
            exchange.getResponseBody().write(config);
            exchange.close();
        });
        server.start();
        System.setProperty("remoteconfig.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            for (int i = 0; i < 100 && Global.urlscrap1 == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("http://torrents.test/s/", Global.urlscrap1);
            assertEquals("/1/99/0", Global.urlscrap2);

            TabLayout tabs = activity.findViewById(R.id.tabs_dashboard);
            String[] titles = {"Popular Movies", "Top Rated Movies", "Now Playing",
                    "Popular TV", "Top Rated TV", "Airing Today", "On TV"};
            assertEquals(titles.length, tabs.getTabCount());
            for (int i = 0; i < titles.length; i++) {
                assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            }
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_dashboard_native_1)).getChildCount());
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_dashboard_native_2)).getChildCount());

            shadowOf(activity).clickMenuItem(R.id.action_search);
            assertEquals(SearchActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.clearProperty("remoteconfig.url");
            Global.urlscrap1 = null;
            Global.urlscrap2 = null;
            server.stop(0);
        }
    }
}
