/*
 * Lets data binding turn a layout id and a root view into the binding class for the detail layout.
 * Layout ids and tags go through the static lookup tables, and BR ids are mapped back to their
 * field names. The mapper for the base adapters is reported as a dependency.
 */
package eu.prilelin.meineerstewohnung;

import eu.prilelin.meineerstewohnung.databinding.ActivityDetailChecklistObjectBindingImpl;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  private static final int LAYOUT_ACTIVITYDETAILCHECKLISTOBJECT = 1;

  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_checklist_object, LAYOUT_ACTIVITYDETAILCHECKLISTOBJECT);
  }
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown layout id, so only positive results are handled
    // and every other layout yields null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDETAILCHECKLISTOBJECT: {
          // The root view's tag must name this layout variant exactly. A different tag fails
          // loudly rather than binding the wrong class.
          if ("layout/activity_detail_checklist_object_0".equals(tag)) {
            return new ActivityDetailChecklistObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_checklist_object is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout passes the tag check and then still returns
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Gives the R layout id for a tag, and 0 for a null or unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown BR id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public java.util.List<android.databinding.DataBinderMapper> collectDependencies() {
    java.util.ArrayList<android.databinding.DataBinderMapper> result = new java.util.ArrayList<android.databinding.DataBinderMapper>(1);
    // Lets the runtime also resolve bindings that the library's base adapters provide.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.checklistObject, "checklistObject");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_detail_checklist_object_0", eu.prilelin.meineerstewohnung.R.layout.activity_detail_checklist_object);
    }
  }
}
