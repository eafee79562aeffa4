/*
 * Builds the item_torrent_list binding by looking up each view by id once, and tracks whether a
 * rebind is still pending. The static table maps each view id to a slot in the array that
 * mapBindings fills. The private constructor then casts those slots into the parent's fields, and
 * slot 0 holds the root LinearLayout. Because the binding declares no variables and observes no
 * fields, the dirty flag only switches between pending and clear: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without changing any view.
 */
package movie.tvshow.details.two.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import movie.tvshow.details.two.R;

public class ItemTorrentListBindingImpl extends ItemTorrentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 is the root. Each number must match the bindings index
        // cast in the private constructor; for example, pause is slot 2 and is cast to ImageButton
        // there.
        sViewsWithIds.put(R.id.indicator_cur_open_torrent, 1);
        sViewsWithIds.put(R.id.pause, 2);
        sViewsWithIds.put(R.id.info, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.status, 6);
        sViewsWithIds.put(R.id.download_upload_speed, 7);
        sViewsWithIds.put(R.id.download_counter, 8);
        sViewsWithIds.put(R.id.peers, 9);
        sViewsWithIds.put(R.id.error, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTorrentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the array: the root plus the ten views listed in the id table. Adding
        // an id entry without raising this number would leave that view out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemTorrentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root, then setRootTag records this binding on the root view so a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one pending bit. The field's initial all-ones value also counts as
                // pending, so hasPendingBindings reports true until executeBindings has run once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id although nothing is stored, so a caller setting a variable is
        // told it succeeded and no view changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared; with no variables there is nothing to write to the views, so
        // they keep the content they were inflated with.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
