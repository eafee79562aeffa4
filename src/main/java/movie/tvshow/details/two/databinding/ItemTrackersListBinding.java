/*
 * Exposes the message, status and url text views of the item_trackers_list layout as final fields.
 * It also offers static factories that inflate the layout or bind to an existing view. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads are the only places that name item_trackers_list, and they hand
 * creation to ViewDataBinding.
 */
package movie.tvshow.details.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import movie.tvshow.details.two.R;

public abstract class ItemTrackersListBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView url;

  /**
   * The three views are stored in parameter order (message, status, url), after ViewDataBinding
   * has been initialised with the component, root and field count.
   */
  protected ItemTrackersListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, TextView status, TextView url) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.status = status;
    this.url = url;
  }

  @NonNull
  public static ItemTrackersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root; false uses root only for layout parameters
    // and leaves the row detached.
    return ViewDataBinding.<ItemTrackersListBinding>inflateInternal(inflater, R.layout.item_trackers_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrackersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no container until the caller adds it.
    return ViewDataBinding.<ItemTrackersListBinding>inflateInternal(inflater, R.layout.item_trackers_list, null, false, component);
  }

  public static ItemTrackersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrackersListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must come from item_trackers_list, whose layout id is fixed in this call.
    return (ItemTrackersListBinding)bind(component, view, R.layout.item_trackers_list);
  }
}
