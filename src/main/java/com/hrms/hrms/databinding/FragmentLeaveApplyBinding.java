/*
 * Defines the abstract binding for the fragment_leave_apply layout. It holds final references to
 * that layout's apply container, swipe buttons, radio rows and buttons, and its date and label
 * text views. It also declares two bindable variables, a LeaveObject and an ApplyLeavePresenter.
 * Subclasses implement both setters, and the getters return the stored fields unchanged, so each
 * is null until it is set. Inflate overloads without a binding component pass
 * DataBindingUtil.getDefaultComponent() and end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_leave_apply. The bind overloads wrap a view that already holds that layout.
 */
package com.hrms.hrms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hrms.hrms.R;
import com.hrms.hrms.dtos.LeaveObject;
import com.hrms.hrms.presenter.leaves.ApplyLeavePresenter;

public abstract class FragmentLeaveApplyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout applyLeave;

  @NonNull
  public final TextView causelLv;

  @NonNull
  public final TextView formatFromDateTv;

  @NonNull
  public final TextView formatToDateTv;

  @NonNull
  public final TextView fromDateTv;

  @NonNull
  public final LinearLayout fromRadio;

  @NonNull
  public final RadioButton fromRadioActive;

  @NonNull
  public final Button leftSwipeBtn;

  @NonNull
  public final Button rightSwipeBtn;

  @NonNull
  public final TextView toDateTv;

  @NonNull
  public final LinearLayout toRadio;

  @NonNull
  public final RadioButton toRadioActive;

  /**
   * Source of the date strings shown in the subclass. Text edits in those views are written back
   * into this object.
   */
  @Bindable
  protected LeaveObject mLeaveObect;

  /**
   * Receiver of the apply click in the subclass. While it is null, a click does nothing.
   */
  @Bindable
  protected ApplyLeavePresenter mPresenter;

  /**
   * View parameters follow the alphabetical order of the field names, not the slot order. The
   * subclass passes them by position, so the two lists must stay aligned.
   */
  protected FragmentLeaveApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout applyLeave, TextView causelLv, TextView formatFromDateTv,
      TextView formatToDateTv, TextView fromDateTv, LinearLayout fromRadio,
      RadioButton fromRadioActive, Button leftSwipeBtn, Button rightSwipeBtn, TextView toDateTv,
      LinearLayout toRadio, RadioButton toRadioActive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyLeave = applyLeave;
    this.causelLv = causelLv;
    this.formatFromDateTv = formatFromDateTv;
    this.formatToDateTv = formatToDateTv;
    this.fromDateTv = fromDateTv;
    this.fromRadio = fromRadio;
    this.fromRadioActive = fromRadioActive;
    this.leftSwipeBtn = leftSwipeBtn;
    this.rightSwipeBtn = rightSwipeBtn;
    this.toDateTv = toDateTv;
    this.toRadio = toRadio;
    this.toRadioActive = toRadioActive;
  }

  /**
   * In the concrete class this also registers the object for property-change callbacks, so later
   * edits to it reach the views.
   */
  public abstract void setLeaveObect(@Nullable LeaveObject leaveObect);

  public abstract void setPresenter(@Nullable ApplyLeavePresenter presenter);

  @Nullable
  public LeaveObject getLeaveObect() {
    return mLeaveObect;
  }

  @Nullable
  public ApplyLeavePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentLeaveApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLeaveApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only lends layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<FragmentLeaveApplyBinding>inflateInternal(inflater, R.layout.fragment_leave_apply, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentLeaveApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLeaveApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentLeaveApplyBinding>inflateInternal(inflater, R.layout.fragment_leave_apply, null, false, bindingComponent);
  }

  public static FragmentLeaveApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeaveApplyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the concrete binding for the view, and the result is cast to this
    // type.
    return (FragmentLeaveApplyBinding)bind(bindingComponent, view, R.layout.fragment_leave_apply);
  }
}
