package movie.tvshow.details.two.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A full-width on/off switch with its label, shown at the top of a screen.
 */
public class SwitchBar extends SwitchCompat {

    public SwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
