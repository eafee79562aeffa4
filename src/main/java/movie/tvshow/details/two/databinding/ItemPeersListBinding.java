/*
 * Holds typed references to the eight views of the item_peers_list layout, and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * constructor first passes the binding component, root and local field count to ViewDataBinding,
 * then stores each view it was given. Every overload that takes no component fills in
 * DataBindingUtil's default component and calls the overload that does, so the layout id is used
 * only in inflateInternal and bind.
 */
package movie.tvshow.details.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import movie.tvshow.details.two.R;

public abstract class ItemPeersListBinding extends ViewDataBinding {
  @NonNull
  public final TextView client;

  @NonNull
  public final TextView connectionType;

  @NonNull
  public final TextView ip;

  @NonNull
  public final TextView port;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView relevance;

  @NonNull
  public final TextView totalDownloadUpload;

  @NonNull
  public final TextView upDownSpeed;

  /**
   * Protected, so only a subclass that has already found each view in the inflated tree can build
   * an instance; the fields are final, so the set of views stays fixed for the life of the
   * binding.
   */
  protected ItemPeersListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView client, TextView connectionType, TextView ip, TextView port, ProgressBar progress,
      TextView relevance, TextView totalDownloadUpload, TextView upDownSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.client = client;
    this.connectionType = connectionType;
    this.ip = ip;
    this.port = port;
    this.progress = progress;
    this.relevance = relevance;
    this.totalDownloadUpload = totalDownloadUpload;
    this.upDownSpeed = upDownSpeed;
  }

  /**
   * With attachToRoot true the inflated row is added to root; with false, root only supplies
   * layout parameters and the caller adds the row.
   */
  @NonNull
  public static ItemPeersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPeersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPeersListBinding>inflateInternal(inflater, R.layout.item_peers_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static ItemPeersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPeersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPeersListBinding>inflateInternal(inflater, R.layout.item_peers_list, null, false, component);
  }

  /**
   * The view must have been inflated from item_peers_list, because the layout id passed on to bind
   * is fixed to that layout.
   */
  public static ItemPeersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPeersListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPeersListBinding)bind(component, view, R.layout.item_peers_list);
  }
}
