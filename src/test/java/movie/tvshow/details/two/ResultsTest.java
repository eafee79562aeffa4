/*
 * Drives ResultsActivity under Robolectric against a local HTTP server whose root comes from
 * StubServer.start(). Each test points the static Global.urlscrap1/urlscrap2 at that server, opens
 * the screen with a "movie_name" extra and polls with Ui.until until rows or a dialog appear. Rows
 * are compared as one "title|size|seeds|leeches" string built by row(). Taps and DownloadTask runs
 * are followed into MainActivity through the "mangnetlink" extra. The Global scrape fields are
 * process-wide, so @Before saves them and @After puts them back.
 */
package movie.tvshow.details.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import movie.tvshow.details.two.ui.main.MainActivity;
import movie.tvshow.details.two.uifront.activity.ResultsActivity;
import movie.tvshow.details.two.uifront.adapter.ResultsAdapter;
import movie.tvshow.details.two.uifront.utility.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Torrent results scraped from the search site stand-in, and the torrent screen they open. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * Server root returned by StubServer.start(); the search address and the torrent page URL in
     * the first test are both built from it.
     */
    private String base;
    /**
     * Values the static Global fields held before this test. Without them, a test that empties or
     * redirects the address would leak into later tests.
     */
    private String savedScrap1;
    private String savedScrap2;

    @Before
    public void scrapeTheStub() {
        base = StubServer.start();
        savedScrap1 = Global.urlscrap1;
        savedScrap2 = Global.urlscrap2;
        // Scrape requests go to the server's /search/ path. One such page, base +
        // "/search/Brass/1/99/0", is fetched directly in the no-download-link test.
        Global.urlscrap1 = base + "/search/";
        Global.urlscrap2 = "/1/99/0";
    }

    @After
    public void restore() {
        // Restores even the addresses a test body replaced itself, such as the other port in the
        // size test or the empty address in the retry test.
        Global.urlscrap1 = savedScrap1;
        Global.urlscrap2 = savedScrap2;
    }

    @Test
    public void resultsListTorrentsWithAnAdRowAndATapOpensTheTorrentScreen() throws Exception {
        ResultsActivity results = open("Brass Lanterns");
        RecyclerView list = results.findViewById(R.id.list_torrent_results);
        // Five children are the four parsed results plus one ad row; a smaller count means the
        // page has not been bound yet.
        Ui.until(results, () -> list.getChildCount() == 5);
        // The expected string follows row()'s field order: name, size text, seeds, leeches.
        assertEquals("Brass Lanterns 2019 1080p WEBRip x264|1.9 GiB|842|97", row(list, 0));
        assertEquals("Brass Lanterns 2019 2160p UHD BluRay x265|14.2 GiB|311|54", row(list, 2));
        // The ad takes position 3 and the fourth result moves below it.
        assertEquals(1, ((ViewGroup) list.getChildAt(3).findViewById(R.id.ll_comman_native)).getChildCount());
        assertEquals("Brass Lanterns 2019 720p Hindi Dubbed WEB-DL|1.1 GiB|127|22", row(list, 4));
        // Binding the ad row again inserts no second placeholder.
        list.getAdapter().notifyItemChanged(3);
        Ui.settle(results);
        assertEquals(5, list.getAdapter().getItemCount());

        // Child 0 is the first result. Its click starts MainActivity with the magnet in the
        // "mangnetlink" extra, spelled exactly as the screen reads it.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(results).getNextStartedActivity();
        String magnet = next.getStringExtra("mangnetlink");
        assertTrue(magnet, magnet.startsWith("magnet:?xt=urn:btih:"));
        // torrentNames builds MainActivity from the same intent, so this checks that the torrent
        // screen derives the row name from the magnet.
        assertTrue(torrentNames(next).contains("Brass Lanterns 2019 1080p WEBRip x264"));

        // A result page's div.download link opens the torrent screen with the same magnet.
        String hash = magnet.substring("magnet:?xt=urn:btih:".length(), magnet.indexOf('&'));
        ((ResultsAdapter) list.getAdapter()).new DownloadTask().execute(base + "/torrent/" + hash);
        // A one-element array lets the lambda below store the intent, because a lambda may only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the first non-null result is
        // kept here rather than fetched again.
        Ui.until(results, () -> (started[0] = shadowOf(results).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(magnet, started[0].getStringExtra("mangnetlink"));
    }

    @Test
    public void theAdRowTellsTheListOfTheResultItMovesDown() throws Exception {
        // A paused executor holds AsyncTask background work until runAll. The adapter can then be
        // caught the moment it is set, before the ad row arrives.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ResultsActivity results = open("Brass Lanterns");
        RecyclerView list = results.findViewById(R.id.list_torrent_results);
        background.runAll();
        // Running one main-looper task at a time stops right after the adapter is installed. The
        // observer is therefore registered before the insertion it must count.
        while (list.getAdapter() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Array cell so the anonymous observer can accumulate into it.
        int[] inserted = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        Ui.until(results, () -> list.getChildCount() == 5);
        // Exactly one inserted item means the ad row was announced with an insert notification
        // rather than a full data change.
        assertEquals(1, inserted[0]);
    }

    @Test
    public void aPageWithoutADownloadLinkOpensNothingAndSaysSo() throws Exception {
        ResultsActivity results = open("Brass Lanterns");
        // The executor is replaced only after open(), so the screen's own scrape runs normally and
        // only the DownloadTask below waits for runAll.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // A fresh adapter over an empty list exists only to create the inner DownloadTask; the
        // search page it fetches has no download link.
        new ResultsAdapter(results, new ArrayList<>()).new DownloadTask().execute(base + "/search/Brass/1/99/0");
        background.runAll();
        Ui.settle(results);
        assertNull(shadowOf(results).getNextStartedActivity());
        assertEquals("Loading failed, please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sizeComesAfterTheFirstCommaAndMalformedRowsAreSkipped() throws Exception {
        // %1$s fills both the link text and the magnet hash; %2$s is the font text that holds the
        // size.
        String row = "<tr><td>Video</td><td><a href=\"/t/%1$s\">%1$s</a><a href=\"magnet:?xt=urn:btih:%1$s\">m</a>"
                + "<font>%2$s</font></td><td>7</td><td>2</td></tr>";
        // Three data rows follow the header. "Good" yields "700.5 MiB", from after its first
        // comma; "NoComma" has no comma and "OneLink" has no second anchor, so both are dropped.
        byte[] page = ("<table id=\"searchResult\"><tr><th>Name</th></tr>"
                + String.format(row, "Good", "Uploaded 01-02 2020, Size 700.5 MiB, ULed by x")
                + String.format(row, "NoComma", "Uploaded 01-02 2020")
                + "<tr><td>Video</td><td><a href=\"/t/1\">OneLink</a><font>Uploaded 1, Size 1 GiB</font></td>"
                + "<td>1</td><td>1</td></tr></table>").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the OS choose a free port, which is read back from getAddress() below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length matches the body, and close() ends the exchange so the client
            // stops waiting.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            // Only urlscrap1 changes here; urlscrap2 keeps the value set in @Before.
            Global.urlscrap1 = "http://127.0.0.1:" + server.getAddress().getPort() + "/s/";
            ResultsActivity results = open("Any Title");
            RecyclerView list = results.findViewById(R.id.list_torrent_results);
            Ui.until(results, () -> list.getAdapter() != null);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("Good|700.5 MiB|7|2", row(list, 0));
            // No showing dialog means a single readable row is enough to avoid the "No Data Found"
            // dialog.
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Stopping with no delay inside finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void noDataFoundWhenThePageHasNoRowsOrCannotBeFetched() throws Exception {
        // The server returns a page without rows for this title, so the screen ends in the dialog
        // rather than a list.
        ResultsActivity empty = open("Nothing Of That Name");
        Ui.until(empty, ResultsTest::dialogShowing);
        assertEquals("No Data Found", message());
        // The dialog's positive button finishes the screen.
        press(empty);
        assertTrue(empty.isFinishing());

        // A path the server does not serve makes the fetch fail, and failure shows the same dialog
        // as an empty page.
        Global.urlscrap1 = base + "/no-such-site/";
        ResultsActivity failed = open("Brass Lanterns");
        Ui.until(failed, ResultsTest::dialogShowing);
        assertEquals("No Data Found", message());
    }

    @Test
    public void withoutAScrapeAddressRetryReopensResultsWithTheSameTitle() throws Exception {
        // An empty address makes the screen show the "No Internet" dialog instead of scraping.
        Global.urlscrap1 = "";
        ResultsActivity results = open("Brass Lanterns");
        Ui.settle(results);
        assertEquals("No Internet, Please try again.", message());
        // Being online, the screen asked the remote config for the address meanwhile.
        Ui.until(results, () -> !Global.urlscrap1.isEmpty());
        assertEquals(base + "/search/", Global.urlscrap1);

        // Retry starts a new ResultsActivity carrying the same "movie_name" and finishes the
        // current one.
        press(results);
        Intent next = shadowOf(results).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Brass Lanterns", next.getStringExtra("movie_name"));
        assertTrue(results.isFinishing());
    }

    /** Opens the results screen with the intent the details screens build. */
    private static ResultsActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultsActivity.class);
        intent.putExtra("movie_name", title);
        return Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
    }

    /**
     * getChildAt indexes laid-out children, not adapter positions, so this matches positions only
     * while every row fits on the settled screen.
     */
    private static String row(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        return text(row, R.id.search_title) + "|" + text(row, R.id.text_size) + "|" + text(row, R.id.text_seeds)
                + "|" + text(row, R.id.text_leeches);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Used as a method reference for Ui.until; false when no dialog was ever created.
     */
    private static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** Presses the dialog's positive button; its click arrives through the main looper. */
    private static void press(ResultsActivity screen) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click is delivered through the main looper, so the screen has to be settled before
        // its effects can be checked.
        Ui.settle(screen);
    }

    private static String message() {
        // Reads the body text of the most recent dialog, not its title.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Opens the torrent screen with the intent and reads the names of its rows. */
    private static List<String> torrentNames(Intent intent) throws Exception {
        // setup() runs the full lifecycle, so the screen reads the magnet extra before its list is
        // settled.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Ui.settle(screen);
        RecyclerView list = screen.findViewById(R.id.list_torrents);
        List<String> names = new ArrayList<>();
        // Only laid-out rows are counted; names beyond the visible screen are not collected.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.name));
        }
        return names;
    }
}
