/*
 * Robolectric tests of the movie, TV show and person details screens, each filled from the stub
 * server. They check header texts and exact list sizes, first-row titles, and the Download
 * hand-off to ResultsActivity with its optional Hindi suffix. Further tests cover the person
 * profile, touch blocking while the person loads, a late answer after closing, and that closing
 * stops the Volley dispatcher threads. open, text and count are package-visible for
 * DetailListsTest; open builds the same String-extra intent the adapters send.
 */
package movie.tvshow.details.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import java.util.List;

import movie.tvshow.details.two.uifront.activity.MovieDetailsActivity;
import movie.tvshow.details.two.uifront.activity.PersonDetailsActivity;
import movie.tvshow.details.two.uifront.activity.ResultsActivity;
import movie.tvshow.details.two.uifront.activity.TvshowDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

/** The movie, TV show and person details screens, filled from the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DetailsScreensTest {

    @Before
    public void startStub() {
        // Runs before each test, so every screen opened below sends its requests to the stub.
        StubServer.start();
    }

    @Test
    public void movieDetailsShowHeaderAndListsAndDownloadSearchesTheTitle() throws Exception {
        Activity movie = open(MovieDetailsActivity.class, "movie_id", "101");
        // The wait needs the overview and all four exact counts together, since the header and
        // each list can fill at different times.
        Ui.until(movie, () -> text(movie, R.id.text_overview).length() > 0 && count(movie, R.id.list_cast) == 3
                && count(movie, R.id.list_crew) == 2 && count(movie, R.id.list_recommondation) == 7
                && count(movie, R.id.list_trailers) == 2);
        // One joined string shows all five header views in a single failure message; the vote
        // count carries its " votes" label.
        assertEquals("Brass Lanterns|7.8|1840 votes|2019-07-12|en", header(movie));
        assertEquals("Brass Lanterns", ((AppCompatActivity) movie).getSupportActionBar().getTitle().toString());
        // The transparent action bar overlays the backdrop, so its title and up arrow show on it.
        assertEquals(movie.findViewById(R.id.action_bar_container).getTop(), movie.findViewById(android.R.id.content).getTop());
        // Once loaded the loader is INVISIBLE, not GONE, so it still takes up its space.
        assertEquals(View.INVISIBLE, movie.findViewById(R.id.loader).getVisibility());
        assertEquals("Ada Fenwright", firstRowTitle(movie, R.id.list_cast));
        assertEquals("Director", firstRowTitle(movie, R.id.list_crew));

        // Last in the test because Download finishes the screen.
        assertEquals("Brass Lanterns", download(movie));
    }

    @Test
    public void hindiRowShowsOnlyForEnglishAndAddsTheSuffix() throws Exception {
        Activity english = open(MovieDetailsActivity.class, "movie_id", "101");
        Ui.until(english, () -> text(english, R.id.text_overview).length() > 0);
        assertEquals(View.VISIBLE, english.findViewById(R.id.linearlayoutcheckboxhindi).getVisibility());
        // performClick toggles the checkbox on, so the title handed on gets " hindi" appended.
        english.findViewById(R.id.checkboxhindi).performClick();
        assertEquals("Brass Lanterns hindi", download(english));

        // Movie 112 is served with language fr, which hides the row as GONE rather than INVISIBLE.
        Activity french = open(MovieDetailsActivity.class, "movie_id", "112");
        Ui.until(french, () -> text(french, R.id.text_overview).length() > 0);
        assertEquals("fr", text(french, R.id.text_language));
        assertEquals(View.GONE, french.findViewById(R.id.linearlayoutcheckboxhindi).getVisibility());
    }

    @Test
    public void tvShowDetailsShowHeaderAndListsAndDownloadSearchesTheName() throws Exception {
        Activity show = open(TvshowDetailsActivity.class, "tvshow_id", "201");
        Ui.until(show, () -> text(show, R.id.text_overview).length() > 0 && count(show, R.id.list_cast) == 2
                && count(show, R.id.list_crew) == 1 && count(show, R.id.list_recommondation) == 5
                && count(show, R.id.list_trailers) == 1);
        // Same joined header as for movies: title, vote, vote label, date and language.
        assertEquals("Harbor Lights Precinct|7.7|880 votes|2020-02-03|en", header(show));
        assertEquals("Det. June Marlow", firstRowTitle(show, R.id.list_cast));
        // For a show the name, not a movie title, is handed to the results screen.
        assertEquals("Harbor Lights Precinct", download(show));
    }

    @Test
    public void personDetailsShowTheProfile() throws Exception {
        Activity person = open(PersonDetailsActivity.class, "person_id", "301");
        // The progress bar turning INVISIBLE marks the end of the profile load.
        Ui.until(person, () -> person.findViewById(R.id.progressbar_person).getVisibility() == View.INVISIBLE);
        assertEquals("Juno Harborne|1986-04-17|Portsea, Westmarch|Acting|https://www.imdb.com/name/nm9000301",
                text(person, R.id.text_personname) + "|" + text(person, R.id.textview_person_dob) + "|"
                        + text(person, R.id.textview_person_birthplace) + "|"
                        + text(person, R.id.textview_person_knowfor) + "|"
                        + text(person, R.id.textview_person_imdblink));
        // Only the start is checked, so the rest of the biography may change in the stub.
        assertTrue(text(person, R.id.textview_person_biography).startsWith("Stage actor"));
    }

    @Test
    public void personLoadEndsWithTheWindowTouchableAndSurvivesBackBeforeIt() throws Exception {
        // AsyncTask work queued here waits until runAll, so the test can act while the profile
        // load is still pending.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Activity person = open(PersonDetailsActivity.class, "person_id", "301");
        // A tap on the loader while the profile loads blocks touches only until it has loaded.
        person.findViewById(R.id.progressbar_person).performClick();
        background.runAll();
        Ui.until(person, () -> text(person, R.id.text_personname).length() > 0);
        // A zero bit means FLAG_NOT_TOUCHABLE is cleared and the window takes touches again.
        assertEquals(0, person.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Back pressed before the profile arrives: the late answer must not crash the app.
        ActivityController<PersonDetailsActivity> left = Robolectric.buildActivity(PersonDetailsActivity.class,
                person.getIntent()).setup();
        // The screen is destroyed before the held background work runs, so the answer arrives
        // afterwards.
        left.pause().stop().destroy();
        background.runAll();
        Ui.settle(left.get());
        // The name field stays empty: the late answer wrote nothing into the closed screen.
        assertEquals("", text(left.get(), R.id.text_personname));
    }

    @Test
    public void detailsScreensStopTheirRequestThreadsWhenClosed() throws Exception {
        // Baseline of dispatcher threads left by earlier tests in this JVM.
        int before = volleyThreads();
        ActivityController<MovieDetailsActivity> movie = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class).putExtra("movie_id", "101"));
        ActivityController<TvshowDetailsActivity> show = Robolectric.buildActivity(TvshowDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TvshowDetailsActivity.class).putExtra("tvshow_id", "201"));
        // Each screen in turn is set up, waited on until all four lists fill, destroyed, and then
        // checked.
        for (ActivityController<? extends Activity> screen : List.of(movie, show)) {
            Activity shown = screen.setup().get();
            Ui.until(shown, () -> count(shown, R.id.list_cast) > 0 && count(shown, R.id.list_crew) > 0
                    && count(shown, R.id.list_trailers) > 0 && count(shown, R.id.list_recommondation) > 0);
            screen.pause().stop().destroy();
            // Polls up to 500 times 20 ms, about ten seconds, because dispatcher threads end some
            // time after their queue is stopped.
            for (int i = 0; i < 500 && volleyThreads() > before; i++) {
                Thread.sleep(20);
            }
            // Threads of earlier tests' queues may end meanwhile, never start.
            assertTrue(volleyThreads() <= before);
        }
    }

    /** The live Volley dispatcher threads; a request queue runs five until it is stopped. */
    static int volleyThreads() {
        int live = 0;
        // The snapshot covers every live thread in the JVM, other tests' queues included, which is
        // why callers compare against a baseline.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // isAlive rechecks threads that may have ended after the snapshot was taken.
            if (thread.isAlive() && (thread instanceof CacheDispatcher || thread instanceof NetworkDispatcher)) {
                live++;
            }
        }
        return live;
    }

    /** Starts the screen with the intent its callers build: the id as a String extra. */
    static Activity open(Class<? extends Activity> screen, String key, String id) {
        // The application context is enough here, since Robolectric builds the activity from the
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(key, id);
        // setup drives create, start, postCreate, resume and visible, so the screen has sent its
        // requests on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int count(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // -1 when no adapter is set yet, apart from an empty list's 0, so a "> 0" wait is false in
        // both cases.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String header(Activity activity) {
        return text(activity, R.id.text_title) + "|" + text(activity, R.id.text_vote) + "|"
                + text(activity, R.id.label_vote) + "|" + text(activity, R.id.text_release_date) + "|"
                + text(activity, R.id.text_language);
    }

    private static String firstRowTitle(Activity activity, int list) {
        // The first attached row, which exists only once the list has laid out.
        View row = ((RecyclerView) activity.findViewById(list)).getChildAt(0);
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /** Taps Download and returns the title handed to the results screen, which replaces this one. */
    private static String download(Activity activity) {
        activity.findViewById(R.id.button_download).performClick();
        // The oldest unread started intent, which must be the results screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen finishes itself when it hands off.
        assertTrue(activity.isFinishing());
        return next.getStringExtra("movie_name");
    }
}
