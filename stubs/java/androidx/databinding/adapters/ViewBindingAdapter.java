// Stand-in for the data-binding runtime's ViewBindingAdapter: the padding setter that generated
// bindings call for android:paddingBottom expressions.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    /**
     * Sets the bottom padding from a dimension in pixels, keeping the other three sides. Rounds like
     * a dimension pixel size: to the nearest pixel, and never to zero for a non-zero size.
     */
    public static void setPaddingBottom(View view, float padding) {
        int pixels = (int) (padding + (padding < 0 ? -0.5f : 0.5f));
        if (pixels == 0 && padding != 0) {
            pixels = padding > 0 ? 1 : -1;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), pixels);
    }
}
