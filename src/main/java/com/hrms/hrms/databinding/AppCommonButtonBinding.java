/*
 * Defines the abstract binding for the app_common_button layout. It holds the layout's
 * LinearLayout and TextView as final fields and keeps one bindable LeaveObject variable, whose
 * setter each subclass supplies. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.app_common_button, and the bind overloads wrap a view that already holds that layout.
 * Overloads called without a binding component pass DataBindingUtil.getDefaultComponent() instead.
 */
package com.hrms.hrms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hrms.hrms.R;
import com.hrms.hrms.dtos.LeaveObject;

public abstract class AppCommonButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alertLl;

  @NonNull
  public final TextView btnName;

  /**
   * Backing field for the bindable variable. getLeaveObject returns it as stored, so it stays null
   * until a subclass setter runs.
   */
  @Bindable
  protected LeaveObject mLeaveObject;

  /**
   * Views arrive already resolved by the subclass, which passes them by position, so the parameter
   * order must match what it sends.
   */
  protected AppCommonButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alertLl, TextView btnName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertLl = alertLl;
    this.btnName = btnName;
  }

  public abstract void setLeaveObject(@Nullable LeaveObject leaveObject);

  @Nullable
  public LeaveObject getLeaveObject() {
    return mLeaveObject;
  }

  @NonNull
  public static AppCommonButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppCommonButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only lends layout parameters and the inflated tree is
    // returned unattached.
    return ViewDataBinding.<AppCommonButtonBinding>inflateInternal(inflater, R.layout.app_common_button, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AppCommonButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppCommonButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent with no attachment, so the new view gets no parent layout parameters.
    return ViewDataBinding.<AppCommonButtonBinding>inflateInternal(inflater, R.layout.app_common_button, null, false, bindingComponent);
  }

  public static AppCommonButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppCommonButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the base class which concrete binding to build for this view, and the
    // result is cast to this type.
    return (AppCommonButtonBinding)bind(bindingComponent, view, R.layout.app_common_button);
  }
}
