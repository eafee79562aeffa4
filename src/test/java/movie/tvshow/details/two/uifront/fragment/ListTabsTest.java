package movie.tvshow.details.two.uifront.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import movie.tvshow.details.two.R;
import movie.tvshow.details.two.Ui;
import movie.tvshow.details.two.uifront.activity.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The launcher's movie and TV tabs list the stub's entries; a tap opens details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ListTabsTest {

    DashboardActivity activity;

    @Before
    public void start() {
        StubServer.start();
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Selects tab i, waits for its rows, taps the third and returns "<title> <screen> <extra>". */
    String openThirdRow(int i, String extra) throws Exception {
        TabLayout tabs = activity.findViewById(R.id.tabs_dashboard);
        tabs.getTabAt(i).select();
        Ui.until(activity, () -> list(i) != null && list(i).getAdapter() != null);
        RecyclerView.ViewHolder row = scrollTo(list(i), 2);
        row.itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return ((TextView) row.itemView.findViewById(R.id.title)).getText() + " "
                + intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra(extra);
    }

    RecyclerView list(int i) {
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("f" + i);
        return tab == null || tab.getView() == null ? null : (RecyclerView) ((ViewGroup) tab.getView()).getChildAt(0);
    }

    /** Drags the list down from its top, as a finger would, until row n shows; returns that row. */
    RecyclerView.ViewHolder scrollTo(RecyclerView list, int n) throws Exception {
        list.scrollBy(0, -100000);
        Ui.until(activity, () -> {
            list.scrollBy(0, 100);
            return list.findViewHolderForAdapterPosition(n) != null
                    && ((LinearLayoutManager) list.getLayoutManager()).findLastCompletelyVisibleItemPosition() >= n;
        });
        return list.findViewHolderForAdapterPosition(n);
    }

    /**
     * Reaching the bottom requests the next page, up to page 6 and no further; the ad row sits at
     * position 5 and its placeholder goes in once, however often that row is bound again.
     */
    @Test
    public void bottomLoadsPagesUpToSixAndAdRowStaysAtFive() throws Exception {
        Ui.until(activity, () -> list(0) != null && list(0).getAdapter() != null);
        Tab_movie_popular tab = (Tab_movie_popular) activity.getSupportFragmentManager().findFragmentByTag("f0");
        RecyclerView list = list(0);
        assertEquals(1, tab.count);
        scrollTo(list, 10);
        Ui.until(activity, () -> tab.arrayList.size() == 14);
        // Each pass reaches the bottom once more; page 2 brought the last 3 movies, 3 to 6 none.
        for (int pass = 0; pass < 5; pass++) {
            scrollTo(list, 13);
        }
        Ui.settle(activity);
        assertEquals(6, tab.count);
        // 13 movies on two pages plus the placeholder, which moved the sixth movie to row 6.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(5));
        assertEquals("A Quiet Inventory", ((TextView) scrollTo(list, 6).itemView.findViewById(R.id.title))
                .getText().toString());
        assertEquals(1, ((ViewGroup) list.findViewHolderForAdapterPosition(5).itemView
                .findViewById(R.id.ll_comman_native)).getChildCount());
    }

    @Test
    public void movieTabsListAndOpenMovieDetails() throws Exception {
        assertEquals("Midnight Cartographer MovieDetailsActivity 103", openThirdRow(0, "movie_id"));
        assertEquals("The Ninth Lighthouse MovieDetailsActivity 109", openThirdRow(1, "movie_id"));
        assertEquals("A Quiet Inventory MovieDetailsActivity 106", openThirdRow(2, "movie_id"));
    }

    @Test
    public void tvTabsListAndOpenShowDetails() throws Exception {
        assertEquals("Static on Channel Nine TvshowDetailsActivity 203", openThirdRow(3, "tvshow_id"));
        assertEquals("Cobalt Frontier TvshowDetailsActivity 208", openThirdRow(4, "tvshow_id"));
        assertEquals("The Fennick Files TvshowDetailsActivity 204", openThirdRow(5, "tvshow_id"));
        assertEquals("Orbit Kitchen TvshowDetailsActivity 205", openThirdRow(6, "tvshow_id"));
    }

    /**
     * In each tab the list is told of the ad placeholder, and page 2 is asked for once however
     * many scroll steps reach the bottom before it arrives.
     */
    @Test
    public void bottomAsksForNextPageOnceAndListKnowsEveryRow() throws Exception {
        for (int i : new int[] {0, 1, 2, 3, 4, 5, 6}) {
            TabLayout tabs = activity.findViewById(R.id.tabs_dashboard);
            tabs.getTabAt(i).select();
            Ui.until(activity, () -> list(i) != null && list(i).getAdapter() != null);
            RecyclerView list = list(i);
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            int[] announced = {adapter.getItemCount()};
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    announced[0] = adapter.getItemCount();
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    announced[0] += count;
                }
            });
            // Ten entries and the placeholder: the step that shows row 10 whole asks for page 2.
            scrollTo(list, 10);
            assertEquals(11, announced[0]);
            for (int step = 0; step < 2; step++) {
                list.scrollBy(0, -50);
                list.scrollBy(0, 50);
            }
            Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("f" + i);
            java.lang.reflect.Field count = tab.getClass().getDeclaredField("count");
            count.setAccessible(true);
            assertEquals(tab.getClass().getSimpleName(), 2, count.getInt(tab));
        }
    }

    /** Offline, a tab's first page fails: its spinner goes and the user is told. */
    @Test
    public void failedFirstPageEndsSpinnerAndTellsUser() throws Exception {
        Ui.until(activity, () -> list(0) != null && list(0).getAdapter() != null);
        String base = StubServer.start();
        System.clearProperty("stub.base");
        try {
            TabLayout tabs = activity.findViewById(R.id.tabs_dashboard);
            tabs.getTabAt(5).select();
            Ui.until(activity, () -> {
                Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("f5");
                return tab != null && tab.getView() != null && tab.getView()
                        .findViewById(R.id.prograssbar_tab_tv_airingtoday).getVisibility() != View.VISIBLE;
            });
        } finally {
            System.setProperty("stub.base", base);
        }
        assertEquals("Loading failed, please try again.", ShadowToast.getTextOfLatestToast());
    }
}
