/*
 * Maps layout resource ids and root-view tags to the five generated binding classes, and maps
 * bindable ids to their names. Inflation and bind reach getDataBinder: the layout id selects a
 * local number through INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag must then name that same
 * layout before the Impl class is built. getLayoutId runs in the opposite direction, from tag to
 * resource id. convertBrIdToString serves names from BR_NAMES.
 */
package com.hrms.hrms;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hrms.hrms.databinding.AppCommonButtonBindingImpl;
import com.hrms.hrms.databinding.FragmentLeaveApplyBindingImpl;
import com.hrms.hrms.databinding.FragmentNotificationBindingImpl;
import com.hrms.hrms.databinding.FragmentPollsBindingImpl;
import com.hrms.hrms.databinding.FragmentPrevLeavesBindingImpl;

/**
 * The app's binding mapper: finds the binding class of a layout from the root view's tag
 * "layout/NAME_0", which each data-binding layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as an unknown layout.
   */
  private static final int LAYOUT_APPCOMMONBUTTON = 1;

  private static final int LAYOUT_FRAGMENTLEAVEAPPLY = 2;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 3;

  private static final int LAYOUT_FRAGMENTPOLLS = 4;

  private static final int LAYOUT_FRAGMENTPREVLEAVES = 5;

  /**
   * Capacity 5, one entry for each layout this mapper knows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  /**
   * Keyed by the BR constants. Every id in BR has an entry here.
   */
  private static final SparseArray<String> BR_NAMES = new SparseArray<>();

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_common_button, LAYOUT_APPCOMMONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leave_apply, LAYOUT_FRAGMENTLEAVEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_polls, LAYOUT_FRAGMENTPOLLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prev_leaves, LAYOUT_FRAGMENTPREVLEAVES);
    BR_NAMES.put(BR._all, "_all");
    BR_NAMES.put(BR.leaveObect, "leaveObect");
    BR_NAMES.put(BR.presenter, "presenter");
    BR_NAMES.put(BR.fromDateStr, "fromDateStr");
    BR_NAMES.put(BR.toDateStr, "toDateStr");
    BR_NAMES.put(BR.leaveObject, "leaveObject");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_polls gives 4, while a layout this mapper does not know gives 0.
    // In that case the method returns null, which leaves the layout to any other mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The layout id only chooses the case. The tag confirms that the view is the root of that
      // same layout, so a fragment_polls root with any other tag reaches the
      // IllegalArgumentException below.
      switch (localizedLayoutId) {
        case LAYOUT_APPCOMMONBUTTON:
          if ("layout/app_common_button_0".equals(tag)) {
            return new AppCommonButtonBindingImpl(component, view);
          }
          break;
        case LAYOUT_FRAGMENTLEAVEAPPLY:
          if ("layout/fragment_leave_apply_0".equals(tag)) {
            return new FragmentLeaveApplyBindingImpl(component, view);
          }
          break;
        case LAYOUT_FRAGMENTNOTIFICATION:
          if ("layout/fragment_notification_0".equals(tag)) {
            return new FragmentNotificationBindingImpl(component, view);
          }
          break;
        case LAYOUT_FRAGMENTPOLLS:
          if ("layout/fragment_polls_0".equals(tag)) {
            return new FragmentPollsBindingImpl(component, view);
          }
          break;
        case LAYOUT_FRAGMENTPREVLEAVES:
          if ("layout/fragment_prev_leaves_0".equals(tag)) {
            return new FragmentPrevLeavesBindingImpl(component, view);
          }
          break;
      }
      throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always returns null, so this mapper never builds a binding from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or an unknown tag gives 0, which means no layout.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/app_common_button_0":
        return R.layout.app_common_button;
      case "layout/fragment_leave_apply_0":
        return R.layout.fragment_leave_apply;
      case "layout/fragment_notification_0":
        return R.layout.fragment_notification;
      case "layout/fragment_polls_0":
        return R.layout.fragment_polls;
      case "layout/fragment_prev_leaves_0":
        return R.layout.fragment_prev_leaves;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids that are not in BR_NAMES give null.
    return BR_NAMES.get(localId);
  }
}
