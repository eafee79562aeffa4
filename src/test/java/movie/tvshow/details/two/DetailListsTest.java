package movie.tvshow.details.two;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import movie.tvshow.details.two.uifront.activity.MovieDetailsActivity;
import movie.tvshow.details.two.uifront.activity.PersonDetailsActivity;
import movie.tvshow.details.two.uifront.activity.TvshowDetailsActivity;
import movie.tvshow.details.two.uifront.adapter.ListCastAdapter;
import movie.tvshow.details.two.uifront.adapter.ListCrewAdapter;
import movie.tvshow.details.two.uifront.adapter.MovieRecommondationAdapter;
import movie.tvshow.details.two.uifront.adapter.MovieTrailerAdapter;
import movie.tvshow.details.two.uifront.adapter.TvshowRecommondationAdapter;
import movie.tvshow.details.two.uifront.model.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: a tap on a row of each details list opens what the row stands for. */
@RunWith(RobolectricTestRunner.class)
public class DetailListsTest {

    @Test
    public void rowTapsOpenPersonMovieShowOrVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<DataModel> rows = new ArrayList<>();
        DataModel row = new DataModel();
        row.setId("42");
        row.setTitle("Row");
        rows.add(row);

        assertEquals(PersonDetailsActivity.class.getName() + " 42",
                tapFirstRow(activity, new ListCastAdapter(activity, rows), "person_id"));
        assertEquals(PersonDetailsActivity.class.getName() + " 42",
                tapFirstRow(activity, new ListCrewAdapter(activity, rows), "person_id"));
        assertEquals(MovieDetailsActivity.class.getName() + " 42",
                tapFirstRow(activity, new MovieRecommondationAdapter(activity, rows), "movie_id"));
        assertEquals(TvshowDetailsActivity.class.getName() + " 42",
                tapFirstRow(activity, new TvshowRecommondationAdapter(activity, rows), "tvshow_id"));

        row.setId("Xy12ab34Cd5");
        tapFirstRow(activity, new MovieTrailerAdapter(activity, rows), null);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=Xy12ab34Cd5", video.getDataString());
    }

    /** Lays the list out, taps its first row and describes the screen it started. */
    private static String tapFirstRow(Activity activity, RecyclerView.Adapter<?> adapter, String extra) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        if (extra == null) {
            return null;
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName() + " " + intent.getStringExtra(extra);
    }
}
