/*
 * RecyclerView adapter for duties already started. It reuses DutyHolder from
 * DutiesToBeStartedAdapter and turns the holder's action button into an end-duty button that
 * reports the row's duty back to the view.
 */
package com.hrms.hrms.dutyattandance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hrms.hrms.R
import com.hrms.hrms.dtos.DutiesResponse
import com.hrms.hrms.presenter.attandance.DutyAttendanceView
import com.hrms.hrms.view.adapters.DutiesToBeStartedAdapter.DutyHolder

class StartedDutiesAdapter(private val duties: List<DutiesResponse>, private val view: DutyAttendanceView) :
    RecyclerView.Adapter<DutyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DutyHolder(LayoutInflater.from(parent.context).inflate(R.layout.attendance_duty_item, parent, false))

    override fun onBindViewHolder(holder: DutyHolder, position: Int) {
        val duty = duties[position]
        holder.bind(duty, view)
        // These are set after holder.bind, so they take effect last.
        holder.action.setText(R.string.end_duty)
        holder.action.setOnClickListener { view.attendEndDutyClickable(duty) }
    }

    override fun getItemCount() = duties.size
}
