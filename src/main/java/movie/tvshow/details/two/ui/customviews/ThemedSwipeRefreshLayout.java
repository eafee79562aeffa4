/*
 * Adds nothing to SwipeRefreshLayout; its two-argument constructor is the one the inflater calls
 * when building it from XML.
 */
package movie.tvshow.details.two.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container for a file list.
 */
public class ThemedSwipeRefreshLayout extends SwipeRefreshLayout {

    public ThemedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
