/*
 * Implements the fragment_leave_apply binding, keeping the from and to date text views in two-way
 * sync with a LeaveObject and sending the apply container's click to the presenter. Each setter
 * stores its variable, sets a dirty bit, and requests a rebind. Property changes on the observed
 * LeaveObject set the bit for fromDateStr or toDateStr, and executeBindings then snapshots the
 * mask and pushes only what changed. In the other direction, text watchers attached on a full
 * refresh call the inverse listeners, which copy typed text back into the current LeaveObject.
 * mDirtyFlags is the shared state and is always touched while synchronized on this.
 */
package com.hrms.hrms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.hrms.hrms.R;

public class FragmentLeaveApplyBindingImpl extends FragmentLeaveApplyBinding implements com.hrms.hrms.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_swipeBtn, 4);
        sViewsWithIds.put(R.id.causel_lv, 5);
        sViewsWithIds.put(R.id.right_swipeBtn, 6);
        sViewsWithIds.put(R.id.from_radio, 7);
        sViewsWithIds.put(R.id.from_radio_active, 8);
        sViewsWithIds.put(R.id.format_from_date_tv, 9);
        sViewsWithIds.put(R.id.to_radio, 10);
        sViewsWithIds.put(R.id.to_radio_active, 11);
        // Slots 0 to 3 are not listed here; they hold the root and the three views with bindings.
        // The constructor reads them from bindings[0] to bindings[3] and clears their tags.
        sViewsWithIds.put(R.id.format_to_date_tv, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Built in the constructor with source id 1, it forwards clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private InverseBindingListener fromDateTvandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when fromDateTv's text changes and writes the current text into setFromDateStr. If
        // no LeaveObject is set, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of mLeaveObect.fromDateStr
            //         is mLeaveObect.setFromDateStr((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fromDateTv);
            com.hrms.hrms.dtos.LeaveObject mLeaveObect = FragmentLeaveApplyBindingImpl.this.mLeaveObect;
            // mLeaveObect != null
            boolean mLeaveObectJavaLangObjectNull = false;



            mLeaveObectJavaLangObjectNull = (mLeaveObect) != (null);
            if (mLeaveObectJavaLangObjectNull) {




                mLeaveObect.setFromDateStr(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Mirrors the from-date listener for toDateTv: the new text goes to setToDateStr only when a
     * LeaveObject is present.
     */
    private InverseBindingListener toDateTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mLeaveObect.toDateStr
            //         is mLeaveObect.setToDateStr((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(toDateTv);
            com.hrms.hrms.dtos.LeaveObject mLeaveObect = FragmentLeaveApplyBindingImpl.this.mLeaveObect;
            // mLeaveObect != null
            boolean mLeaveObectJavaLangObjectNull = false;



            mLeaveObectJavaLangObjectNull = (mLeaveObect) != (null);
            if (mLeaveObectJavaLangObjectNull) {




                mLeaveObect.setToDateStr(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentLeaveApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at index 0 plus indexes 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLeaveApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, index 0, which is the LeaveObject registered in setLeaveObect.
        // Arguments go by position; for example, bindings[3] becomes applyLeave and bindings[1]
        // becomes fromDateTv.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            );
        this.applyLeave.setTag(null);
        this.fromDateTv.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.toDateTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.hrms.hrms.generated.callback.OnClickListener(this, 1);
        // Called last, after mCallback1 exists, so the first bind has a listener to attach to
        // applyLeave.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10L is the null bit. Every mask tested in executeBindings includes 0x10, so
                // this one bit refreshes the listeners and both texts.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: presenter, 2: leaveObect
        if (4 == variableId) {
            setPresenter((com.hrms.hrms.presenter.leaves.ApplyLeavePresenter) variable);
        }
        else if (2 == variableId) {
            setLeaveObect((com.hrms.hrms.dtos.LeaveObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.hrms.hrms.presenter.leaves.ApplyLeavePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No mask in executeBindings includes 0x2L, so a new presenter updates no view. Clicks
            // read mPresenter at the moment of the click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setLeaveObect(@Nullable com.hrms.hrms.dtos.LeaveObject LeaveObect) {
        // Moves the observer from the previous LeaveObject to the new one, so the new object's
        // property changes reach onFieldChange with local id 0.
        updateRegistration(0, LeaveObect);
        this.mLeaveObect = LeaveObect;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is leaveObect, the same id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeaveObect((com.hrms.hrms.dtos.LeaveObject) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to dirty bits. Id 0 sets 0x1L, which both text masks contain; id 6 sets
     * 0x4L, which only the from-date mask contains; id 11 sets 0x8L, which only the to-date mask
     * contains. Any other id returns false, so no rebind follows.
     */
    private boolean onChangeLeaveObect(com.hrms.hrms.dtos.LeaveObject LeaveObect, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 6: fromDateStr
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 11: toDateStr
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both strings stay null when leaveObect is null, and null is what gets passed to setText.
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMLeaveObectFromDateStr = null;
        com.hrms.hrms.presenter.leaves.ApplyLeavePresenter presenter = mPresenter;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMLeaveObectToDateStr = null;
        com.hrms.hrms.dtos.LeaveObject leaveObect = mLeaveObect;

        // 0x1dL is 0x10 | 0x08 | 0x04 | 0x01. A presenter-only change (0x2L) fails this test and
        // reads nothing.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x15L is 0x10 | 0x04 | 0x01. For example, property id 6 sets 0x4L, so this branch
            // reads fromDateStr while the 0x19L branch is skipped and toDateTv is left as it is.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (leaveObect != null) {
                        // read mLeaveObect.fromDateStr
                        androidxDatabindingViewDataBindingSafeUnboxMLeaveObectFromDateStr = leaveObect.getFromDateStr();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (leaveObect != null) {
                        // read mLeaveObect.toDateStr
                        androidxDatabindingViewDataBindingSafeUnboxMLeaveObectToDateStr = leaveObect.getToDateStr();
                    }
            }
        }
        // Only a full refresh (the constructor or invalidateAll) attaches the click listener and
        // the two text watchers; property changes never reattach them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.applyLeave.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fromDateTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fromDateTvandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.toDateTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, toDateTvandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The library adapter leaves the view alone when its text already matches, so a value
            // the watcher just wrote back does not echo into another change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromDateTv, androidxDatabindingViewDataBindingSafeUnboxMLeaveObectFromDateStr);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toDateTv, androidxDatabindingViewDataBindingSafeUnboxMLeaveObectToDateStr);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads both variables at click time, so the latest values are used. A null LeaveObject is
        // still passed on; only a missing presenter stops the call.
        com.hrms.hrms.presenter.leaves.ApplyLeavePresenter presenter = mPresenter;
        com.hrms.hrms.dtos.LeaveObject leaveObect = mLeaveObect;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.applyLeave(leaveObect);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leaveObect
        flag 1 (0x2L): presenter
        flag 2 (0x4L): fromDateStr
        flag 3 (0x8L): toDateStr
        flag 4 (0x10L): null
    flag mapping end*/
}
