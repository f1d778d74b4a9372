/*
 * Maps layout resource ids and root-view tags to binding classes for three action-sheet layouts.
 * getDataBinder first turns the resource id into a private constant (1 to 3) through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag and builds the matching binding;
 * any layout not in the table gives null. getLayoutId maps the other way, from tag to resource id.
 * convertBrIdToString turns a binding variable id into its name. collectDependencies returns the
 * four library mappers that are used alongside this one.
 */
package com.ralrarix.motorfans.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.motorfans.ui.databinding.AppVhSheetAction2BindingImpl;
import com.ralrarix.motorfans.ui.databinding.AppVhSheetActionBindingImpl;
import com.ralrarix.motorfans.ui.databinding.LayoutActionSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private ids start at 1 because SparseIntArray.get returns 0 for a resource id it doesn't
   * hold, so 0 means "not one of these layouts".
   */
  private static final int LAYOUT_APPVHSHEETACTION = 1;

  private static final int LAYOUT_APPVHSHEETACTION2 = 2;

  private static final int LAYOUT_LAYOUTACTIONSHEET = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.motorfans.ui.R.layout.app_vh_sheet_action, LAYOUT_APPVHSHEETACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.motorfans.ui.R.layout.app_vh_sheet_action2, LAYOUT_APPVHSHEETACTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.motorfans.ui.R.layout.layout_action_sheet, LAYOUT_LAYOUTACTIONSHEET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips straight to returning null, with no tag check.
    if(localizedLayoutId > 0) {
      // The tag, such as "layout/app_vh_sheet_action_0", must match the layout exactly. A null tag
      // throws RuntimeException, and any other mismatch throws IllegalArgumentException that
      // includes the tag it received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPVHSHEETACTION: {
          if("layout/app_vh_sheet_action_0".equals(tag)) {
            return new AppVhSheetActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_vh_sheet_action is invalid. Received: " + tag);
        }
        case  LAYOUT_APPVHSHEETACTION2: {
          if("layout/app_vh_sheet_action2_0".equals(tag)) {
            return new AppVhSheetAction2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_vh_sheet_action2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIONSHEET: {
          if("layout/layout_action_sheet_0".equals(tag)) {
            return new LayoutActionSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_action_sheet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null. For a known layout only the first view's tag is checked,
    // and it throws if that tag is null; this overload returns null in every case that gets past
    // the check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenderen.android.DataBinderMapperImpl());
    result.add(new osp.leobert.android.davinci.DataBinderMapperImpl());
    result.add(new osp.leobert.android.pandora.rv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids mapped to their names, where 0 is "_all". As a holder class it is only
   * initialized the first time convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bp");
      sKeys.put(2, "itemInteract");
      sKeys.put(3, "vh");
      sKeys.put(4, "vo");
    }
  }

  /**
   * The tag-to-resource-id table that getLayoutId reads. It is initialized lazily on first access,
   * the same way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/app_vh_sheet_action_0", com.ralrarix.motorfans.ui.R.layout.app_vh_sheet_action);
      sKeys.put("layout/app_vh_sheet_action2_0", com.ralrarix.motorfans.ui.R.layout.app_vh_sheet_action2);
      sKeys.put("layout/layout_action_sheet_0", com.ralrarix.motorfans.ui.R.layout.layout_action_sheet);
    }
  }
}
