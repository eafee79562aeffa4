/*
 * Declares typed fields for the ten views of an item_torrent_list row, from the name, status and
 * progress bar to the pause button and error text, and provides factories that inflate the row or
 * bind to one that already exists. The protected constructor initialises ViewDataBinding, then
 * stores each view; ItemTorrentListBindingImpl calls it with views looked up by id. Every overload
 * without a component supplies DataBindingUtil's default component and delegates to its deprecated
 * counterpart. Those counterparts pass item_torrent_list's layout id to inflateInternal or to
 * ViewDataBinding.bind, which create or reuse the concrete binding.
 */
package movie.tvshow.details.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import movie.tvshow.details.two.R;

public abstract class ItemTorrentListBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadCounter;

  @NonNull
  public final TextView downloadUploadSpeed;

  @NonNull
  public final TextView error;

  /**
   * Typed as a plain View, so only the View API is available for it; this binding adds no
   * widget-specific methods.
   */
  @NonNull
  public final View indicatorCurOpenTorrent;

  /**
   * The only container among the fields, so code can reach the group of views inside it as a
   * single LinearLayout.
   */
  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton pause;

  @NonNull
  public final TextView peers;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView status;

  /**
   * The order of the parameters, not their names, decides which field each view fills; the
   * subclass's array casts must follow the same order.
   */
  protected ItemTorrentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadCounter, TextView downloadUploadSpeed, TextView error,
      View indicatorCurOpenTorrent, LinearLayout info, TextView name, ImageButton pause,
      TextView peers, ProgressBar progress, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadCounter = downloadCounter;
    this.downloadUploadSpeed = downloadUploadSpeed;
    this.error = error;
    this.indicatorCurOpenTorrent = indicatorCurOpenTorrent;
    this.info = info;
    this.name = name;
    this.pause = pause;
    this.peers = peers;
    this.progress = progress;
    this.status = status;
  }

  @NonNull
  public static ItemTorrentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTorrentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true; otherwise root just
    // provides layout parameters.
    return ViewDataBinding.<ItemTorrentListBinding>inflateInternal(inflater, R.layout.item_torrent_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTorrentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTorrentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attaching is false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemTorrentListBinding>inflateInternal(inflater, R.layout.item_torrent_list, null, false, component);
  }

  public static ItemTorrentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTorrentListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for the view; the layout id given is always
    // item_torrent_list.
    return (ItemTorrentListBinding)bind(component, view, R.layout.item_torrent_list);
  }
}
