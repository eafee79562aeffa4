/*
 * Builds the launcher: a ViewPager2 of seven list fragments, a tab strip, two native ad slots and
 * a Search action. The tab strip is tied to the pager through TabLayoutMediator. TABS is the one
 * source of the tab count: getItemCount returns its length, and onConfigureTab indexes it by the
 * same position that createFragment switches on. loadBanner requests each ad slot separately, and
 * each fills its container only when its own callback fires.
 */
package movie.tvshow.details.two.uifront.activity;

import admost.sdk.AdMost;
import admost.sdk.AdMostView;
import admost.sdk.listener.AdMostViewListener;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ironsource.mediationsdk.IronSource;

import movie.tvshow.details.two.R;
import movie.tvshow.details.two.uifront.fragment.Tab_movie_nowplaying;
import movie.tvshow.details.two.uifront.fragment.Tab_movie_popular;
import movie.tvshow.details.two.uifront.fragment.Tab_movie_toprated;
import movie.tvshow.details.two.uifront.fragment.Tab_tv_airingtoday;
import movie.tvshow.details.two.uifront.fragment.Tab_tv_ontv;
import movie.tvshow.details.two.uifront.fragment.Tab_tv_popular;
import movie.tvshow.details.two.uifront.fragment.Tab_tv_toprated;
import movie.tvshow.details.two.uifront.utility.Global;
import movie.tvshow.details.two.uifront.utility.Static;

/**
 * Launcher. Shows the seven movie and TV list tabs, offers Search in the action bar, starts the ad
 * SDKs and, when online, runs the remote-config check that fills the scrape URLs Results needs.
 */
public class DashboardActivity extends AppCompatActivity {

    /**
     * Used only by the ad-failure callback.
     */
    String TAG = DashboardActivity.class.getSimpleName() + "-->";

    /**
     * Tab titles, in the order createFragment builds the tabs.
     */
    static final String[] TABS = {"Popular Movies", "Top Rated Movies", "Now Playing",
            "Popular TV", "Top Rated TV", "Airing Today", "On TV"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the views inflate with this theme.
        setTheme(R.style.CustumTheme);
        setContentView(R.layout.activity_dashboard);

        // Both ad SDKs are initialised here, before loadBanner below creates any ad view.
        IronSource.init(this, Static.IronSourceAppId);
        AdMost.init(this, Static.AdmostAppId);

        ViewPager2 viewPager = findViewById(R.id.viewpager_dashboard);
        viewPager.setAdapter(new TabsAdapter(this));
        TabLayout tabLayout = findViewById(R.id.tabs_dashboard);
        // attach() ties the tabs to the pager. Each tab's text is TABS[position], so TABS needs an
        // entry for every page that getItemCount reports.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(TABS[position]);
            }
        }).attach();

        loadBanner(Static.DashboardNative1, R.id.ll_dashboard_native_1);
        loadBanner(Static.DashboardNative2, R.id.ll_dashboard_native_2);

        // When offline the check is skipped for this launch.
        if (Global.internetAvailable(this)) {
            Global.firebaseVersionChecking(this);
        }
    }

    /**
     * Puts the native ad of zoneId into the container, replacing whatever it held.
     */
    private void loadBanner(String zoneId, final int containerId) {
        // Each call makes its own ad view, and its listener runs later, when the ad is ready or
        // fails. containerId is final so the anonymous listener can capture it.
        new AdMostView(this, zoneId, new AdMostViewListener() {
            @Override
            public void onReady(String network, int ecpm, View view) {
                // The container is looked up when the ad arrives, so an earlier ad in it is
                // replaced.
                LinearLayout nativeContainer = findViewById(containerId);
                nativeContainer.removeAllViews();
                // addView throws IllegalStateException for a child that already has a parent, so
                // the view is first detached. removeAllViews clears that whole old parent, not
                // just this view.
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
                nativeContainer.addView(view);
            }

            @Override
            public void onFail(int errorCode) {
                Log.i(TAG, "ad load Fail" + errorCode);
            }

            @Override
            public void onClick(String network) {
            }
        }, null).load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FragmentStateAdapter asks for a fragment when the pager needs that page and may destroy it
     * and ask again later, so createFragment returns a new instance on each call.
     */
    class TabsAdapter extends FragmentStateAdapter {

        TabsAdapter(AppCompatActivity activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Positions 0-5 each get their own list. Position 6, and any position past it, falls
            // to default, so page 6 shows the on-TV list titled "On TV".
            switch (position) {
                case 0:
                    return new Tab_movie_popular();
                case 1:
                    return new Tab_movie_toprated();
                case 2:
                    return new Tab_movie_nowplaying();
                case 3:
                    return new Tab_tv_popular();
                case 4:
                    return new Tab_tv_toprated();
                case 5:
                    return new Tab_tv_airingtoday();
                default:
                    return new Tab_tv_ontv();
            }
        }

        @Override
        public int getItemCount() {
            // Seven pages, one per title in TABS.
            return TABS.length;
        }
    }
}
