/*
 * Bindable form model for a leave request. Setting either date notifies its BR id so that bound
 * views refresh.
 */
package com.hrms.hrms.dtos

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.hrms.hrms.BR

/** The leave being applied for; the form's date fields are two-way bound to the dates. */
class LeaveObject : BaseObservable() {
    /**
     * Not bindable, so changing it refreshes no view.
     */
    var typeStr: String? = null

    @get:Bindable
    var fromDateStr: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.fromDateStr)
        }

    @get:Bindable
    var toDateStr: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.toDateStr)
        }
}
