/*
 * Data binding base for the file manager dialog layout. It holds its fab, app bar, bottom bar,
 * coordinator, file list, file name input and layout, storage spinner, swipe container and toolbar
 * as final fields. It also keeps one bindable FileManagerViewModel. A concrete subclass supplies
 * setViewModel and the binding logic. Static inflate and bind methods create instances from
 * R.layout.activity_filemanager_dialog. The component-less overloads pass DataBindingUtil's
 * default component to the overloads that take one.
 */
package movie.tvshow.details.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import movie.tvshow.details.two.R;
import movie.tvshow.details.two.ui.customviews.ThemedSwipeRefreshLayout;
import movie.tvshow.details.two.ui.filemanager.FileManagerViewModel;

public abstract class ActivityFilemanagerDialogBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final TextInputEditText fileName;

  @NonNull
  public final TextInputLayout layoutFileName;

  @NonNull
  public final Spinner storageSpinner;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view model that the layout's expressions read; it is set only through setViewModel in a
   * subclass and may be null.
   */
  @Bindable
  protected FileManagerViewModel mViewModel;

  /**
   * Only stores the views; locating them in the hierarchy and clearing their tags is left to the
   * subclass that calls this.
   */
  protected ActivityFilemanagerDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton addFab, AppBarLayout appBar, FrameLayout bottomBar,
      CoordinatorLayout coordinatorLayout, RecyclerView fileList, TextInputEditText fileName,
      TextInputLayout layoutFileName, Spinner storageSpinner,
      ThemedSwipeRefreshLayout swipeContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFab = addFab;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.coordinatorLayout = coordinatorLayout;
    this.fileList = fileList;
    this.fileName = fileName;
    this.layoutFileName = layoutFileName;
    this.storageSpinner = storageSpinner;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model and schedule a rebind, so views update on the next binding
   * pass rather than at once.
   */
  public abstract void setViewModel(@Nullable FileManagerViewModel viewModel);

  @Nullable
  public FileManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFilemanagerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and forwards to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFilemanagerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_filemanager_dialog and adds it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityFilemanagerDialogBinding>inflateInternal(inflater, R.layout.activity_filemanager_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilemanagerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFilemanagerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the returned root view must be added to a container by the
    // caller.
    return ViewDataBinding.<ActivityFilemanagerDialogBinding>inflateInternal(inflater, R.layout.activity_filemanager_dialog, null, false, component);
  }

  public static ActivityFilemanagerDialogBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilemanagerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.activity_filemanager_dialog.
    return (ActivityFilemanagerDialogBinding)bind(component, view, R.layout.activity_filemanager_dialog);
  }
}
