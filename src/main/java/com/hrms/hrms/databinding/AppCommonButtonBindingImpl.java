/*
 * Implements the app_common_button binding. The constructor fills a three-slot array from the root
 * TableRow and the two id-tagged views, hands slots 1 and 2 to the parent, and calls invalidateAll
 * to schedule a first bind. All state shared between calls sits in mDirtyFlags, a bit mask that is
 * always read or written while synchronized on this. setVariable routes variable id 16 to
 * setLeaveObject, and onFieldChange sets the leaveObject bit. executeBindings only takes and
 * clears the mask; it writes to no view.
 */
package com.hrms.hrms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hrms.hrms.R;

public class AppCommonButtonBindingImpl extends AppCommonButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slot indexes in the bindings array: slot 1 becomes alertLl and slot 2 becomes
        // btnName, while slot 0 is the root.
        sViewsWithIds.put(R.id.alert_ll, 1);
        sViewsWithIds.put(R.id.btn_name, 2);
    }
    // views
    @NonNull
    private final android.widget.TableRow mboundView0;

    public AppCommonButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppCommonButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, and field 0 is the LeaveObject handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.TableRow) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped and only 0x2L, the null
                // (full refresh) bit, stays pending.
                mDirtyFlags = 0x2L;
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
        // 16: leaveObject
        if (16 == variableId) {
            setLeaveObject((com.hrms.hrms.dtos.LeaveObject) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than 16, which tells the caller the variable does not
            // belong to this layout.
            return variableSet;
    }

    public void setLeaveObject(@Nullable com.hrms.hrms.dtos.LeaveObject LeaveObject) {
        this.mLeaveObject = LeaveObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeaveObject((com.hrms.hrms.dtos.LeaveObject) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 (all properties) marks the object dirty with 0x1L. Any other property id
     * returns false, which means no rebind is needed.
     */
    private boolean onChangeLeaveObject(com.hrms.hrms.dtos.LeaveObject LeaveObject, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then zeroes the mask inside the lock, so changes that arrive during a
            // bind set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leaveObject
        flag 1 (0x2L): null
    flag mapping end*/
}
