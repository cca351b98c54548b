/*
 * Declares the public view fields and static factories for the previous-leaves layout. The inflate
 * and bind overloads either pass an explicit binding component or fall back to DataBindingUtil's
 * default. All of them end in ViewDataBinding, which reaches FragmentPrevLeavesBindingImpl through
 * the app's mapper, so callers only ever hold this abstract type.
 */
package com.hrms.hrms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hrms.hrms.R;

/**
 * Binding for R.layout.fragment_prev_leaves. It has no variables, only the three views that carry
 * ids.
 */
public abstract class FragmentPrevLeavesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView leavesRecycler;

  @NonNull
  public final TextView noPreLeavesTv;

  @NonNull
  public final LinearLayout prevLeaveRecycle;

  /**
   * The parameters follow the field order, which is not the order of the view slots. The Impl
   * reorders its array to match.
   */
  protected FragmentPrevLeavesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView leavesRecycler, TextView noPreLeavesTv, LinearLayout prevLeaveRecycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leavesRecycler = leavesRecycler;
    this.noPreLeavesTv = noPreLeavesTv;
    this.prevLeaveRecycle = prevLeaveRecycle;
  }

  @NonNull
  public static FragmentPrevLeavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrevLeavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout is inflated under root, and it is attached only when attachToRoot is true.
    return ViewDataBinding.<FragmentPrevLeavesBinding>inflateInternal(inflater, R.layout.fragment_prev_leaves, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPrevLeavesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrevLeavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Without a parent, the layout params of a container are not applied and the returned view is
    // detached.
    return ViewDataBinding.<FragmentPrevLeavesBinding>inflateInternal(inflater, R.layout.fragment_prev_leaves, null, false, bindingComponent);
  }

  public static FragmentPrevLeavesBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrevLeavesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of fragment_prev_leaves and still carry its layout tag, because
    // getDataBinder throws on any other tag.
    return (FragmentPrevLeavesBinding)bind(bindingComponent, view, R.layout.fragment_prev_leaves);
  }
}
