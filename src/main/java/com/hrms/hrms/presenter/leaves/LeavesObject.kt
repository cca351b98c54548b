/*
 * Parcelable leave record that can be passed between screens. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so adding or reordering a field means
 * changing both together. Naming the companion CREATOR gives the class the static CREATOR field
 * that Android looks up when unparcelling.
 */
package com.hrms.hrms.presenter.leaves

import android.os.Parcel
import android.os.Parcelable

/** One leave as the server sends it; dates are "dd-MM-yyyy". */
class LeavesObject() : Parcelable {
    var id: Double = 0.0
    var typeStr: String? = null
    var comments: String? = null
    var statusStr: String? = null
    var approverUserDetails: String? = null
    var approverComments: String? = null
    var fromDateStr: String? = null
    var toDateStr: String? = null

    constructor(parcel: Parcel) : this() {
        // Reads must mirror the writes: a double first, then seven strings in the same order.
        id = parcel.readDouble()
        typeStr = parcel.readString()
        comments = parcel.readString()
        statusStr = parcel.readString()
        approverUserDetails = parcel.readString()
        approverComments = parcel.readString()
        fromDateStr = parcel.readString()
        toDateStr = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(id)
        parcel.writeString(typeStr)
        parcel.writeString(comments)
        parcel.writeString(statusStr)
        parcel.writeString(approverUserDetails)
        parcel.writeString(approverComments)
        parcel.writeString(fromDateStr)
        parcel.writeString(toDateStr)
    }

    /**
     * 0 because the object holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LeavesObject> {
        override fun createFromParcel(parcel: Parcel): LeavesObject = LeavesObject(parcel)
        /**
         * Returns an array of nulls that the caller fills in.
         */
        override fun newArray(size: Int): Array<LeavesObject?> = arrayOfNulls(size)
    }
}
