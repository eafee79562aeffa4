/*
 * Drives SearchActivity under Robolectric. search() types into the SearchView, advances the main
 * looper's clock by one second so the delayed search fires, then waits until the loader turns
 * INVISIBLE or a dialog exists. tap() clicks a row and reports its title, target screen and id
 * extra in one string. One test swaps the answering server through the "stub.base" system
 * property. Others control connectivity through the shadow ConnectivityManager.
 */
package movie.tvshow.details.two;

import static movie.tvshow.details.two.DetailsScreensTest.volleyThreads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import movie.tvshow.details.two.uifront.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Multi-search, from typing to the details screen of a row. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    SearchActivity activity;
    SearchView field;
    RecyclerView list;
    View loader;

    @Before
    public void start() {
        StubServer.start();
        // The activity is built after the server has started, because the screen may issue
        // requests during setup.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        field = activity.findViewById(R.id.searchView);
        list = activity.findViewById(R.id.recycler_items);
        loader = activity.findViewById(R.id.loader);
    }

    /** Types the text, waits the one-second pause and then for the answer or a dialog. */
    void search(String text) throws Exception {
        // false leaves the query unsubmitted; the search is triggered by the text change alone.
        field.setQuery(text, false);
        // idleFor advances the paused looper clock, which runs the search posted one second after
        // the last change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // INVISIBLE marks a finished search; GONE is the loader's state before any search starts,
        // as the short-text test shows.
        Ui.until(activity, () -> loader.getVisibility() == View.INVISIBLE || ShadowDialog.getLatestDialog() != null);
    }

    /** Taps row n and returns "<title> <screen> <id extra>". */
    String tap(int n, String extra) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so n must
        // be on screen.
        View row = list.findViewHolderForAdapterPosition(n).itemView;
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The regex strips everything up to the last dot. For example,
        // "...activity.MovieDetailsActivity" becomes "MovieDetailsActivity".
        return ((TextView) row.findViewById(R.id.title)).getText() + " "
                + intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra(extra);
    }

    static String dialogText() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Joins title and message with ": ", giving for example "Oops!: No Data Found".
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText() + ": "
                + ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    @Test
    public void typedTitleListsShowMovieAndPersonThatOpenTheirDetails() throws Exception {
        search("harbor");
        // "harbor" matches one TV show, one movie and one person, and each row opens its own
        // details screen.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Harbor Lights Precinct (TV) TvshowDetailsActivity 201", tap(0, "tvshow_id"));
        assertEquals("Harbor of Glass (Movie) MovieDetailsActivity 107", tap(1, "movie_id"));
        assertEquals("Juno Harborne (person) PersonDetailsActivity 301", tap(2, "person_id"));

        // The close button first clears the text, then closes the field and the screen.
        View close = field.findViewById(activity.getResources().getIdentifier("search_close_btn", "id", "android"));
        // The first click only clears the text; the second one closes the field and finishes the
        // screen.
        close.performClick();
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchesShareOneQueueAndShorterTextEmptiesTheList() throws Exception {
        // A thread count that does not grow across two searches shows that they reuse a single
        // request queue.
        int threads = volleyThreads();
        search("harbor");
        search("the");
        assertTrue(volleyThreads() <= threads);
        // Deleting text below three characters clears the results; scrolling them binds no stale row.
        field.setQuery("th", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Scrolling far down forces binding attempts; zero children shows that no old row remains
        // bound.
        list.scrollBy(0, 5000);
        Ui.settle(activity);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void failedOrPartlyReadableAnswersEndTheLoading() throws Exception {
        String base = StubServer.start();
        byte[] answer = ("{\"results\": [{\"media_type\": \"movie\", \"id\": 1, \"title\": \"Undated\"},"
                + " {\"media_type\": \"person\", \"id\": 2, \"name\": \"Kept\", \"profile_path\": \"/k.jpg\"}]}")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            // Without this property the request cannot be answered, and the failure ends the
            // loading with a toast.
            System.clearProperty("stub.base");
            search("harbor");
            assertEquals("Loading failed, please try again.", ShadowToast.getTextOfLatestToast());

            // An entry lacking a key is skipped; the others are listed.
            System.setProperty("stub.base", "http://127.0.0.1:" + server.getAddress().getPort());
            search("kept");
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("Kept (person) PersonDetailsActivity 2", tap(0, "person_id"));
        } finally {
            // Restored in finally because later tests depend on the property pointing at
            // StubServer.
            System.setProperty("stub.base", base);
            server.stop(0);
        }
    }

    @Test
    public void shortTextWaitsAndEmptyAnswersShowDialogs() throws Exception {
        // Under three characters nothing is searched.
        field.setQuery("ha", false);
        // Five seconds pass with only two characters: the loader stays GONE and no adapter is ever
        // set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, loader.getVisibility());
        assertNull(list.getAdapter());

        // Only a full second without typing starts the search, for the latest text.
        field.setQuery("harb", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        field.setQuery("harbor l", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, loader.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(loader.getVisibility() != View.GONE);
        Ui.until(activity, () -> loader.getVisibility() == View.INVISIBLE);
        // "harbor l" matches only the TV show, proving the latest text was searched rather than
        // "harb".
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Harbor Lights Precinct (TV)", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.title)).getText().toString());

        // An empty answer shows the "Oops!" dialog and leaves an adapter with no items.
        search("zzzq");
        assertEquals("Oops!: No Data Found", dialogText());
        assertEquals(0, list.getAdapter().getItemCount());

        // Offline, a dialog says so, and its OK checks again.
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the mobile network disconnected, so the next search finds no connection.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
        // Reset so that getLatestDialog below returns the offline dialog and not an earlier one.
        ShadowDialog.reset();
        search("harbor");
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error: No Network Connection", dialogText());
        // OK runs the connectivity check again. While still offline it opens a new dialog, which
        // is why the instance differs while the text stays the same.
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offline != ShadowDialog.getLatestDialog());
        assertEquals("Error: No Network Connection", dialogText());
    }
}
