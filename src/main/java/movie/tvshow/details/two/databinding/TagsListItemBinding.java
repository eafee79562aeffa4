/*
 * Binds the tags_list_item layout, which holds a ColorView and a name TextView, to typed final
 * fields. It also gives factories that create the row or wrap one that already exists. The
 * no-component overloads supply DataBindingUtil's default component and delegate, so all creation
 * goes through ViewDataBinding using the tags_list_item layout id. A concrete subclass fills the
 * two fields through the protected constructor.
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
import movie.tvshow.details.two.ui.customviews.ColorView;

public abstract class TagsListItemBinding extends ViewDataBinding {
  /**
   * Declared as the app's own ColorView rather than a framework widget, so a subclass must cast
   * the matching view to that type.
   */
  @NonNull
  public final ColorView color;

  @NonNull
  public final TextView name;

  /**
   * color comes before name in the parameter list, and subclasses pass their looked-up views in
   * that order.
   */
  protected TagsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorView color, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.color = color;
    this.name = name;
  }

  @NonNull
  public static TagsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates tags_list_item under root, adding the row to root only when attachToRoot is true.
    return ViewDataBinding.<TagsListItemBinding>inflateInternal(inflater, R.layout.tags_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TagsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching: the caller places the returned root view.
    return ViewDataBinding.<TagsListItemBinding>inflateInternal(inflater, R.layout.tags_list_item, null, false, component);
  }

  public static TagsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TagsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is cast to this type, and the layout id is always tags_list_item.
    return (TagsListItemBinding)bind(component, view, R.layout.tags_list_item);
  }
}
