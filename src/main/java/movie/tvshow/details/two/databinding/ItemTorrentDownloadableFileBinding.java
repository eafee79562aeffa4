/*
 * Gives code typed access to the icon, name, selection check box and size views of the
 * item_torrent_downloadable_file layout. A subclass supplies the views through the protected
 * constructor, which stores them after initialising ViewDataBinding. The public factories create a
 * binding in one of two ways: inflate builds a new tree from the layout, and bind wraps a tree
 * that was already inflated. The no-component overloads look up DataBindingUtil's default
 * component and delegate, so both ways meet in ViewDataBinding with the same layout id.
 */
package movie.tvshow.details.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import movie.tvshow.details.two.R;

public abstract class ItemTorrentDownloadableFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final CheckBox selected;

  @NonNull
  public final TextView size;

  /**
   * The view arguments arrive in a fixed order (icon, name, selected, size), and a subclass must
   * pass them in that order to fill the matching fields.
   */
  protected ItemTorrentDownloadableFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView name, CheckBox selected, TextView size) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
    this.selected = selected;
    this.size = size;
  }

  @NonNull
  public static ItemTorrentDownloadableFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTorrentDownloadableFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation under a parent follows LayoutInflater rules: true attaches the new row to root,
    // false uses root only for layout parameters.
    return ViewDataBinding.<ItemTorrentDownloadableFileBinding>inflateInternal(inflater, R.layout.item_torrent_downloadable_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTorrentDownloadableFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTorrentDownloadableFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is detached until the caller places it.
    return ViewDataBinding.<ItemTorrentDownloadableFileBinding>inflateInternal(inflater, R.layout.item_torrent_downloadable_file, null, false, component);
  }

  public static ItemTorrentDownloadableFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTorrentDownloadableFileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from item_torrent_downloadable_file, whose
    // id is passed here.
    return (ItemTorrentDownloadableFileBinding)bind(component, view, R.layout.item_torrent_downloadable_file);
  }
}
