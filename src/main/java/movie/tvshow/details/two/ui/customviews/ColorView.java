package movie.tvshow.details.two.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A swatch that shows a colour; the layout gives it its background.
 */
public class ColorView extends View {

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
