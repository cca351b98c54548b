/*
 * Abstract binding for the polls layout. It exposes the three views that carry ids and offers
 * static inflate and bind entry points. Each inflate overload either passes an explicit binding
 * component or uses DataBindingUtil's default. Every path ends in ViewDataBinding, which builds
 * FragmentPollsBindingImpl through the app's mapper.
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

public abstract class FragmentPollsBinding extends ViewDataBinding {
  @NonNull
  public final TextView noPollsTv;

  @NonNull
  public final LinearLayout pollsRecycle;

  @NonNull
  public final RecyclerView pollsRecycler;

  /**
   * _localFieldCount is the number of observed fields. The Impl passes 0 because this layout
   * observes nothing.
   */
  protected FragmentPollsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noPollsTv, LinearLayout pollsRecycle, RecyclerView pollsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noPollsTv = noPollsTv;
    this.pollsRecycle = pollsRecycle;
    this.pollsRecycler = pollsRecycler;
  }

  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.fragment_polls under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentPollsBinding>inflateInternal(inflater, R.layout.fragment_polls, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout params of a container are not applied and the view is left
    // detached.
    return ViewDataBinding.<FragmentPollsBinding>inflateInternal(inflater, R.layout.fragment_polls, null, false, bindingComponent);
  }

  public static FragmentPollsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPollsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of fragment_polls and carry its layout tag. Otherwise the mapper's
    // getDataBinder throws.
    return (FragmentPollsBinding)bind(bindingComponent, view, R.layout.fragment_polls);
  }
}
