/*
 * Concrete binding for the file manager dialog layout. It locates the views, then recomputes view
 * state on each binding pass from dirty bits held in mDirtyFlags. Bit 0x1 marks a new view model
 * and bit 0x2 marks a full invalidation. invalidateAll, which the constructor calls, and
 * setViewModel set these bits and request a rebind. executeBindings then takes a snapshot of the
 * flags and applies visibility and padding. The flags are read and written under the instance
 * lock.
 */
package movie.tvshow.details.two.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import movie.tvshow.details.two.R;

public class ActivityFilemanagerDialogBindingImpl extends ActivityFilemanagerDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array returned by mapBindings; slots 0 to 3
        // are found without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.storage_spinner, 6);
        sViewsWithIds.put(R.id.swipe_container, 7);
        sViewsWithIds.put(R.id.bottom_bar, 8);
        sViewsWithIds.put(R.id.layout_file_name, 9);
        sViewsWithIds.put(R.id.file_name, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView3;

    public ActivityFilemanagerDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 passed to mapBindings is the bindings array size, covering slots 0 to 10 that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFilemanagerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.Spinner) bindings[6]
            , (movie.tvshow.details.two.ui.customviews.ThemedSwipeRefreshLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the tags of the views that mapBindings found through layout tags, once their
        // slots are filled.
        this.addFab.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.fileList.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Attaches this binding to the root view, so bind can retrieve it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, replacing the all-ones initial value, so the next pass
                // applies both the view-model-driven state and the fixed padding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel returns false so the caller knows it was not taken.
        if (movie.tvshow.details.two.BR.viewModel == variableId) {
            setViewModel((movie.tvshow.details.two.ui.filemanager.FileManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable movie.tvshow.details.two.ui.filemanager.FileManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 reruns only the show-mode visibility logic; the padding step, gated on 0x2
            // alone, is skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(movie.tvshow.details.two.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them atomically, so a change made during this pass sets fresh
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        movie.tvshow.details.two.ui.filemanager.FileManagerViewModel viewModel = mViewModel;
        movie.tvshow.details.two.ui.filemanager.FileManagerConfig viewModelConfig = null;
        int viewModelConfigShowMode = 0;
        boolean viewModelConfigShowModeInt2 = false;
        boolean viewModelConfigShowModeInt1 = false;
        boolean viewModelConfigShowModeInt1OrInt2 = false;
        int viewModelConfigShowModeInt2ViewVISIBLEViewGONE = 0;
        int viewModelConfigShowModeInt1OrInt2ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null view model or config leaves showMode at 0, which hides both the fab and
                // mboundView3.
                if (viewModel != null) {
                    // read viewModel.config
                    viewModelConfig = viewModel.config;
                }
                if (viewModelConfig != null) {
                    // read viewModel.config.showMode
                    viewModelConfigShowMode = viewModelConfig.showMode;
                }
            viewModelConfigShowModeInt2 = (viewModelConfigShowMode == 2);
            viewModelConfigShowModeInt1 = (viewModelConfigShowMode == 1);

                if ((dirtyFlags & 0x3L) != 0) {
                    if(viewModelConfigShowModeInt2) {
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(viewModelConfigShowModeInt1) {
                            dirtyFlags |= 0x8L;
                    } else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // mboundView3 is visible only in show mode 2.
            viewModelConfigShowModeInt2ViewVISIBLEViewGONE = ((viewModelConfigShowModeInt2) ? android.view.View.VISIBLE : android.view.View.GONE);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // the fab is shown for show mode 1 and show mode 2
            viewModelConfigShowModeInt1OrInt2 = ((viewModelConfigShowModeInt1) ? (true) : (viewModelConfigShowModeInt2));
            if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelConfigShowModeInt1OrInt2) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
            }
            viewModelConfigShowModeInt1OrInt2ViewVISIBLEViewGONE = ((viewModelConfigShowModeInt1OrInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.addFab.setVisibility(viewModelConfigShowModeInt1OrInt2ViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelConfigShowModeInt2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Bottom padding equals fab_size plus fab_margin and is applied only on a full
            // invalidation, since it does not depend on the view model.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.fileList,
                    this.fileList.getResources().getDimension(R.dimen.fab_size)
                    + this.fileList.getResources().getDimension(R.dimen.fab_margin));
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll call overwrites this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
