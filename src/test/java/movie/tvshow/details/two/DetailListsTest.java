/*
 * Taps the first row of each list on the details screens and checks the Intent Robolectric
 * recorded. On movie 101, cast and crew open the person screen with ids 301 and 304, and
 * recommendations open the movie screen with 102. Trailers instead give an ACTION_VIEW watch URL.
 * A TV show screen then checks that its recommendations open TvshowDetailsActivity, the target of
 * the overridden detailsIntent. open and count come from DetailsScreensTest.
 */
package movie.tvshow.details.two;

import static movie.tvshow.details.two.DetailsScreensTest.count;
import static movie.tvshow.details.two.DetailsScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import movie.tvshow.details.two.uifront.activity.MovieDetailsActivity;
import movie.tvshow.details.two.uifront.activity.PersonDetailsActivity;
import movie.tvshow.details.two.uifront.activity.TvshowDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A tap on a row of each list of the details screens opens what the row stands for. */
@RunWith(RobolectricTestRunner.class)
public class DetailListsTest {

    @Test
    public void rowTapsOpenPersonMovieShowOrVideo() throws Exception {
        StubServer.start();
        Activity movie = open(MovieDetailsActivity.class, "movie_id", "101");
        // All four lists must be filled: count gives -1 while a list has no adapter, and an empty
        // list has no child at 0 to tap.
        Ui.until(movie, () -> count(movie, R.id.list_cast) > 0 && count(movie, R.id.list_crew) > 0
                && count(movie, R.id.list_recommondation) > 0 && count(movie, R.id.list_trailers) > 0);
        assertEquals(PersonDetailsActivity.class.getName() + " 301", tapFirstRow(movie, R.id.list_cast, "person_id"));
        assertEquals(PersonDetailsActivity.class.getName() + " 304", tapFirstRow(movie, R.id.list_crew, "person_id"));
        assertEquals(MovieDetailsActivity.class.getName() + " 102",
                tapFirstRow(movie, R.id.list_recommondation, "movie_id"));
        // The trailer intent names no component, so its action and data are checked instead of a
        // class name.
        Intent video = tap(movie, R.id.list_trailers);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=bLnTrn101aa", video.getDataString());

        // A fresh screen, since the movie screen's recommendation tap was already consumed.
        Activity show = open(TvshowDetailsActivity.class, "tvshow_id", "201");
        Ui.until(show, () -> count(show, R.id.list_recommondation) > 0);
        assertEquals(TvshowDetailsActivity.class.getName() + " 202",
                tapFirstRow(show, R.id.list_recommondation, "tvshow_id"));
    }

    /** Taps the list's first row and describes the screen it started. */
    private static String tapFirstRow(Activity activity, int list, String extra) {
        Intent intent = tap(activity, list);
        // The id is read as a String; if it had been put as another type, getStringExtra would
        // give null and the text would end in "null".
        return intent.getComponent().getClassName() + " " + intent.getStringExtra(extra);
    }

    private static Intent tap(Activity activity, int list) {
        ((RecyclerView) activity.findViewById(list)).getChildAt(0).performClick();
        // Takes the oldest unread started intent, so each tap reads its own start and not an
        // earlier one.
        return shadowOf(activity).getNextStartedActivity();
    }
}
