/*
 * Lists the user's leaves, showing type, date range and a status coloured by its value, and
 * reports a tapped row's leave through LeavesClick.
 */
package com.hrms.hrms.view.leave

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hrms.hrms.R
import com.hrms.hrms.presenter.leaves.LeavesObject

class LeavesAdapter(private val response: List<LeavesObject>, private val leavesClick: LeavesClick) :
    RecyclerView.Adapter<LeavesAdapter.MyHolder>() {

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val leaveType: TextView = itemView.findViewById(R.id.leave_item_type)
        val leaveDates: TextView = itemView.findViewById(R.id.leave_item_dates)
        val leaveStatus: TextView = itemView.findViewById(R.id.leave_item_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder =
        MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.leaves_item, parent, false))

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val leave = response[position]
        holder.leaveType.text = leave.typeStr
        // Shown as "from - to", e.g. "01-02-2024 - 03-02-2024".
        holder.leaveDates.text = leave.fromDateStr + " - " + leave.toDateStr
        holder.leaveStatus.text = leave.statusStr
        // Matching is case-insensitive through uppercase: "approved" gets previous_leave_text,
        // "Rejected" gets red_circle_clr, and any other status or null gets new_notific.
        val colour = when (leave.statusStr?.uppercase()) {
            "APPROVED" -> R.color.previous_leave_text
            "REJECTED" -> R.color.red_circle_clr
            else -> R.color.new_notific
        }
        holder.leaveStatus.setTextColor(holder.itemView.resources.getColor(colour, null))
        // The listener captures this row's leave, so a recycled holder reports the leave it
        // currently shows.
        holder.itemView.setOnClickListener { leavesClick.leaveItemClick(leave) }
    }

    override fun getItemCount(): Int = response.size

    interface LeavesClick {
        fun leaveItemClick(leavesObject: LeavesObject?)
    }
}
