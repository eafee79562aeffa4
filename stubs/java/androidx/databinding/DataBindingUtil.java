// Stand-in for the data-binding runtime's DataBindingUtil: inflates a binding layout and finds its
// binding class by name (<app package>.databinding.<LayoutName>BindingImpl), so no generated
// mapper class is needed.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class DataBindingUtil {

    /**
     * The app registers no component of its own, so bindings get none.
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            // inflate returned the parent: the layout's root is the child just added
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(component, view, layoutId);
    }

    /**
     * Returns the binding already kept on the root, or makes the layout's binding class for it.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root,
            int layoutId) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding != null) {
            return (T) binding;
        }
        String layoutName = root.getResources().getResourceEntryName(layoutId);
        String className = root.getContext().getPackageName() + ".databinding."
                + camelCase(layoutName) + "BindingImpl";
        try {
            Class<?> bindingClass = Class.forName(className, true,
                    DataBindingUtil.class.getClassLoader());
            Constructor<?> constructor =
                    bindingClass.getConstructor(DataBindingComponent.class, View.class);
            return (T) constructor.newInstance(component, root);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("Binding " + className + " failed", cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No binding class for layout " + layoutName, e);
        }
    }

    /**
     * "item_torrent_list" gives "ItemTorrentList".
     */
    private static String camelCase(String layoutName) {
        StringBuilder name = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.toString();
    }
}
