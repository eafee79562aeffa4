/*
 * Opens MainActivity three times with "mangnetlink" extras, the first magnet twice, and lays out
 * the torrent list at 1080x1920 so that its rows exist. It then reads the row names and checks
 * that each magnet appears exactly once, under its decoded name or, without one, its hash, with
 * the named row directly before the hash row.
 */
package movie.tvshow.details.two;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import movie.tvshow.details.two.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The torrent screen lists every magnet handed to it during the run, once each. */
@RunWith(RobolectricTestRunner.class)
public class TorrentScreenTest {

    @Test
    public void listsEachMagnetOnceByDecodedNameElseHash() {
        // The dn value decodes "%20" and "+" to spaces and "%28"/"%29" to parentheses, giving "Big
        // Buck Bunny (1080p)".
        String named = "magnet:?xt=urn:btih:AAAA1111&dn=Big%20Buck+Bunny%20%281080p%29&tr=udp%3A%2F%2Ft";
        // No dn parameter, so the row is expected to show the bare hash "BBBB2222".
        String unnamed = "magnet:?xt=urn:btih:BBBB2222&tr=udp%3A%2F%2Ft";
        open(named);
        open(unnamed);
        // Reopening with the first magnet must add no second row.
        MainActivity activity = open(named);

        RecyclerView list = activity.findViewById(R.id.list_torrents);
        // Without an explicit measure and layout the RecyclerView creates no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is process-wide, so other tests may have added rows before these.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(1, Collections.frequency(names, "Big Buck Bunny (1080p)"));
        assertEquals(1, Collections.frequency(names, "BBBB2222"));
        // The named row sits directly above the hash row, so arrival order is kept and the
        // repeated magnet did not move it.
        assertEquals(names.indexOf("BBBB2222") - 1, names.indexOf("Big Buck Bunny (1080p)"));
    }

    private static MainActivity open(String magnet) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("mangnetlink", magnet);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }
}
