// Stand-in for the data binding runtime's DataBindingUtil, which no registry here serves.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates or sets a layout and returns its binding, found through the app's DataBinderMapperImpl
 * and the mappers it depends on.
 */
public class DataBindingUtil {

    private static final List<DataBinderMapper> sMappers = new ArrayList<>();

    static {
        DataBinderMapper appMapper = new eu.prilelin.meineerstewohnung.DataBinderMapperImpl();
        sMappers.add(appMapper);
        // Only the app mapper's direct dependencies are added, with no check for repeats; the
        // library's merged mapper also walks the dependencies of dependencies and skips a mapper
        // class it already holds.
        sMappers.addAll(appMapper.collectDependencies());
    }

    private DataBindingUtil() {
    }

    /** The app sets no default component, as its layouts use only static adapters. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // With attachToParent, inflate returns the parent and the layout's root is its last child.
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        return bind(bindingComponent, root, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId, DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return bind(bindingComponent, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** Returns the binding already set on root, or a new one from the first mapper that knows the layout. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        if (root.getTag() instanceof ViewDataBinding) {
            return (T) root.getTag();
        }
        for (DataBinderMapper mapper : sMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }
}
