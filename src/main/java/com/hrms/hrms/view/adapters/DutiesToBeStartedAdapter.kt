/*
 * Lists duties not yet started: each row shows the user's name and time range, a call button that
 * asks the view to dial the user's number, and a start button that passes the row's duty to
 * view.startDuty.
 */
package com.hrms.hrms.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hrms.hrms.R
import com.hrms.hrms.dtos.DutiesResponse
import com.hrms.hrms.presenter.attandance.DutyAttendanceView

class DutiesToBeStartedAdapter(private val duties: List<DutiesResponse>, private val view: DutyAttendanceView) :
    RecyclerView.Adapter<DutiesToBeStartedAdapter.DutyHolder>() {

    class DutyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.duty_user_name)
        val time: TextView = itemView.findViewById(R.id.duty_time)
        val call: View = itemView.findViewById(R.id.duty_call)
        val action: Button = itemView.findViewById(R.id.duty_action)

        fun bind(duty: DutiesResponse, view: DutyAttendanceView) {
            name.text = duty.userName
            // duty_time_range is filled with the start and end time strings.
            time.text = itemView.context.getString(R.string.duty_time_range, duty.startTimeStr, duty.endTimeStr)
            call.setOnClickListener { view.phoneDial(duty.userContactNumber) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DutyHolder(LayoutInflater.from(parent.context).inflate(R.layout.attendance_duty_item, parent, false))

    override fun onBindViewHolder(holder: DutyHolder, position: Int) {
        val duty = duties[position]
        holder.bind(duty, view)
        // Label and listener are set on every bind because holders are recycled; the lambda
        // captures this position's duty.
        holder.action.setText(R.string.start_duty)
        holder.action.setOnClickListener { view.startDuty(duty) }
    }

    override fun getItemCount() = duties.size
}
