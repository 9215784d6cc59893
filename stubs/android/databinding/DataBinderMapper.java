// Stand-in for the data binding runtime's DataBinderMapper, which no registry here serves.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id to the binding class generated for it. Each module has one; DataBindingUtil asks
 * the app's mapper and the mappers it depends on.
 */
public abstract class DataBinderMapper {

    /** Returns the binding of a layout whose root is view, or null if this mapper lacks it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** Returns the binding of a layout with several roots, or null if this mapper lacks it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Returns the layout id of a root tag such as "layout/name_0", or 0 if unknown. */
    public abstract int getLayoutId(String tag);

    /** Returns the name of a BR id, or null if unknown. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
