/*
 * Binds one row of the peers list to typed view fields. Eight child ids are mapped to array slots
 * that mapBindings fills from the row's root. The constructor hands the eight children to the
 * superclass and keeps the root itself. With no variables or expressions, the dirty flag only
 * marks a pending pass: it is set by invalidateAll, cleared by executeBindings and reported by
 * hasPendingBindings.
 */
package movie.tvshow.details.two.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import movie.tvshow.details.two.R;

public class ItemPeersListBindingImpl extends ItemPeersListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so 8 ids need an array of 9. The constructor casts read
        // these same slots.
        sViewsWithIds.put(R.id.ip, 1);
        sViewsWithIds.put(R.id.port, 2);
        sViewsWithIds.put(R.id.client, 3);
        sViewsWithIds.put(R.id.connection_type, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.relevance, 6);
        sViewsWithIds.put(R.id.up_down_speed, 7);
        sViewsWithIds.put(R.id.total_download_upload, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPeersListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPeersListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which differs from slot order. The
        // first is slot 3 (client), the second slot 4 (connection_type), then slot 1 (ip) and slot
        // 2 (port). A wrong slot would throw ClassCastException or bind the wrong view, for
        // example the progress bar where a text view is expected.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The root is not among the superclass fields, so this class holds it and clears its tag
        // below.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which here only resets the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ignores the value and returns true whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
