/*
 * Data binding base for the log screen layout. It exposes the coordinator and root layouts, the
 * empty-state text, the enable switch bar, the up and down fabs and the log list as final fields.
 * It also holds one bindable LogViewModel, whose setter a generated subclass implements. Static
 * inflate and bind methods create instances from R.layout.activity_log. The overloads without a
 * component pass DataBindingUtil's default one.
 */
package movie.tvshow.details.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import movie.tvshow.details.two.R;
import movie.tvshow.details.two.ui.customviews.EmptyRecyclerView;
import movie.tvshow.details.two.ui.customviews.SwitchBar;
import movie.tvshow.details.two.ui.log.LogViewModel;

public abstract class ActivityLogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout coordinatorLayout;

  @NonNull
  public final TextView emptyViewLog;

  @NonNull
  public final SwitchBar enableLog;

  @NonNull
  public final FloatingActionButton fabDown;

  @NonNull
  public final FloatingActionButton fabUp;

  @NonNull
  public final EmptyRecyclerView logList;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The model that layout expressions read; it stays null until setViewModel is called.
   */
  @Bindable
  protected LogViewModel mViewModel;

  /**
   * Only assigns the views given by a subclass; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected ActivityLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout coordinatorLayout, TextView emptyViewLog, SwitchBar enableLog,
      FloatingActionButton fabDown, FloatingActionButton fabUp, EmptyRecyclerView logList,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.emptyViewLog = emptyViewLog;
    this.enableLog = enableLog;
    this.fabDown = fabDown;
    this.fabUp = fabUp;
    this.logList = logList;
    this.rootLayout = rootLayout;
  }

  /**
   * Implementations store the model and request a rebind, so views change on the next binding
   * pass.
   */
  public abstract void setViewModel(@Nullable LogViewModel viewModel);

  @Nullable
  public LogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_log and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityLogBinding>inflateInternal(inflater, R.layout.activity_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because nothing is attached, the caller must insert the returned root view into its
    // container.
    return ViewDataBinding.<ActivityLogBinding>inflateInternal(inflater, R.layout.activity_log, null, false, component);
  }

  public static ActivityLogBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.activity_log.
    return (ActivityLogBinding)bind(component, view, R.layout.activity_log);
  }
}
