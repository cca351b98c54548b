/*
 * Lists past or future duties read-only, each row showing its time range and post instructions.
 */
package com.hrms.hrms.view.duties

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hrms.hrms.R
import com.hrms.hrms.dtos.DutiesResponse

class DutyHistoryAdapter(private val duties: List<DutiesResponse>) :
    RecyclerView.Adapter<DutyHistoryAdapter.Holder>() {

    /**
     * Views are looked up once per holder, not on every bind.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val time: TextView = itemView.findViewById(R.id.duty_time)
        val instructions: TextView = itemView.findViewById(R.id.duty_instructions)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.duty_history_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val duty = duties[position]
        // duty_from_to is filled with the start and end time strings.
        holder.time.text = holder.itemView.context.getString(R.string.duty_from_to, duty.startTimeStr, duty.endTimeStr)
        holder.instructions.text = duty.postInstructions
    }

    override fun getItemCount(): Int = duties.size
}
