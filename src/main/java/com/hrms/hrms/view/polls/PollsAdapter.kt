/*
 * Shows a list of polls in a RecyclerView, where each item has a title, an end time and up to ten
 * options, and each option sits in a row with its own radio button. onCreateViewHolder inflates
 * polls_item, and MyHolder looks up its views once. onBindViewHolder then fills those views from
 * response[position], hides the rows past the option count and sets the radio and submit
 * listeners. The ten click handlers keep a single choice by hand: each one checks its own button
 * and clears the other nine. A tap on view_click turns the checked radio into a zero-based index
 * and sends it, with the poll, to the PollsViewClick held by the adapter.
 */
package com.hrms.hrms.view.polls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hrms.hrms.R

/**
 * The second argument is declared as PollsFragment but stored as PollsViewClick, so this only
 * compiles while PollsFragment implements that interface. The adapter calls nothing on it except
 * pollItemClick.
 */
class PollsAdapter(response: List<PollModel>, pollsViewClick: PollsFragment) :
    RecyclerView.Adapter<PollsAdapter.MyHolder>() {
    /**
     * Read by position on every bind and on every submit tap. Assigning a new list does not redraw
     * anything by itself; RecyclerView has to be told through one of its notify calls before rows
     * change.
     */
    var response: List<PollModel> = response
    /**
     * Receives every submit from view_click, and it is the only path by which a chosen option
     * leaves the adapter.
     */
    var pollsViewClick: PollsViewClick = pollsViewClick

    /**
     * Holds the views of one inflated polls_item, so findViewById runs once per created holder and
     * not on every bind. RecyclerView reuses a holder for other positions, so each field may still
     * show the last poll bound to it until onBindViewHolder overwrites it.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set to the poll's name on each bind.
         */
        var question: TextView = itemView.findViewById(R.id.indual_quation_count)
        /**
         * optionN receives options[N-1].option. Text in rows that end up hidden is not cleared; it
         * stays from an earlier bind but is not shown.
         */
        var option1: TextView = itemView.findViewById(R.id.option1)
        var option2: TextView = itemView.findViewById(R.id.option2)
        var option3: TextView = itemView.findViewById(R.id.option3)
        var option4: TextView = itemView.findViewById(R.id.option4)
        var option5: TextView = itemView.findViewById(R.id.option5)
        var option6: TextView = itemView.findViewById(R.id.option6)
        var option7: TextView = itemView.findViewById(R.id.option7)
        var option8: TextView = itemView.findViewById(R.id.option8)
        var option9: TextView = itemView.findViewById(R.id.option9)
        var option10: TextView = itemView.findViewById(R.id.option10)
        /**
         * Set on bind to the label built from endDayStr and endTime.
         */
        var end: TextView = itemView.findViewById(R.id.end)
        /**
         * rowN is VISIBLE only when the poll has at least N options. row1 is GONE only when the
         * poll has no options at all.
         */
        var row1: TableRow = itemView.findViewById(R.id.row1)
        var row2: TableRow = itemView.findViewById(R.id.row2)
        var row3: TableRow = itemView.findViewById(R.id.row3)
        var row4: TableRow = itemView.findViewById(R.id.row4)
        var row5: TableRow = itemView.findViewById(R.id.row5)
        var row6: TableRow = itemView.findViewById(R.id.row6)
        var row7: TableRow = itemView.findViewById(R.id.row7)
        var row8: TableRow = itemView.findViewById(R.id.row8)
        var row9: TableRow = itemView.findViewById(R.id.row9)
        var row10: TableRow = itemView.findViewById(R.id.row10)
        /**
         * One radio per row. On submit, a checked rrowN is reported as index N-1.
         */
        var rrow1: RadioButton = itemView.findViewById(R.id.rrow1)
        var rrow2: RadioButton = itemView.findViewById(R.id.rrow2)
        var rrow3: RadioButton = itemView.findViewById(R.id.rrow3)
        var rrow4: RadioButton = itemView.findViewById(R.id.rrow4)
        var rrow5: RadioButton = itemView.findViewById(R.id.rrow5)
        var rrow6: RadioButton = itemView.findViewById(R.id.rrow6)
        var rrow7: RadioButton = itemView.findViewById(R.id.rrow7)
        var rrow8: RadioButton = itemView.findViewById(R.id.rrow8)
        var rrow9: RadioButton = itemView.findViewById(R.id.rrow9)
        var rrow10: RadioButton = itemView.findViewById(R.id.rrow10)
        /**
         * Tapping this sends the bound poll and the index of its checked radio to pollsViewClick.
         */
        var view_click: LinearLayout = itemView.findViewById(R.id.view_click)

    }

    /**
     * attachToRoot is false because RecyclerView adds the item view itself. parent is still passed
     * so the root's layout params are resolved against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.polls_item, parent, false)
        return MyHolder(view)
    }

    /**
     * Binds one poll: its title, its end time, one row per option, and the radio and submit click
     * handlers. Listeners are reassigned on every bind, so a reused holder never keeps handlers
     * that point at an older position. The radios are cleared, so no choice carries over to
     * another poll.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {

        // Every read below goes through response[position], so the whole bind uses the list held
        // at bind time.
        holder.question.text = response[position].name
        // The parts are joined with single spaces and no formatting; endDayStr "Monday" with
        // endTime "17:00" reads "Ends on Monday 17:00".
        holder.end.text = "Ends on " + response[position].endDayStr + " " + response[position].endTime
        // The submit handler reads these flags directly. If one stayed checked from another poll,
        // a submit here would send that poll's index for this one.
        listOf(holder.rrow1, holder.rrow2, holder.rrow3, holder.rrow4, holder.rrow5,
            holder.rrow6, holder.rrow7, holder.rrow8, holder.rrow9, holder.rrow10).forEach { it.isChecked = false }

        // isNullOrEmpty treats a null list and an empty list alike, and every options!! use in the
        // branches below relies on this check.
        if (!response[position].options.isNullOrEmpty()) {
            // a recycled holder may have had row1 hidden by a poll without options
            holder.row1.visibility = View.VISIBLE
            // Option N is always shown in rowN. The layout has ten rows, so a poll of more than
            // ten options shows its first ten.
            if (response[position].options!!.size == 1) {
                // With one option only row1 shows. For example, options holding "Yes" puts Yes in
                // option1, and rows 2 to 10 are set GONE.
                holder.option1.text = response[position].options!![0].option
                holder.row2.visibility = View.GONE
                holder.row3.visibility = View.GONE
                holder.row4.visibility = View.GONE
                holder.row5.visibility = View.GONE
                holder.row6.visibility = View.GONE
                holder.row7.visibility = View.GONE
                holder.row8.visibility = View.GONE
                holder.row9.visibility = View.GONE
                holder.row10.visibility = View.GONE

            } else if (response[position].options!!.size == 2) {
                holder.option1.text = response[position].options!![0].option
                holder.option2.text = response[position].options!![1].option
                holder.row2.visibility = View.VISIBLE
                holder.row3.visibility = View.GONE
                holder.row4.visibility = View.GONE
                holder.row5.visibility = View.GONE
                holder.row6.visibility = View.GONE
                holder.row7.visibility = View.GONE
                holder.row8.visibility = View.GONE
                holder.row9.visibility = View.GONE
                holder.row10.visibility = View.GONE

            } else if (response[position].options!!.size == 3) {
                holder.row2.visibility = View.VISIBLE
                holder.row3.visibility = View.VISIBLE
                holder.row4.visibility = View.GONE
                holder.row5.visibility = View.GONE
                holder.row6.visibility = View.GONE
                holder.row7.visibility = View.GONE
                holder.row8.visibility = View.GONE
                holder.row9.visibility = View.GONE
                holder.row10.visibility = View.GONE
                holder.option1.text = response[position].options!![0].option
                holder.option2.text = response[position].options!![1].option
                holder.option3.text = response[position].options!![2].option

            } else if (response[position].options!!.size == 4) {
                holder.row2.visibility = View.VISIBLE
                holder.row3.visibility = View.VISIBLE
                holder.row4.visibility = View.VISIBLE
                holder.row5.visibility = View.GONE
                holder.row6.visibility = View.GONE
                holder.row7.visibility = View.GONE
                holder.row8.visibility = View.GONE
                holder.row9.visibility = View.GONE
                holder.row10.visibility = View.GONE
                holder.option1.text = response[position].options!![0].option
                holder.option2.text = response[position].options!![1].option
                holder.option3.text = response[position].options!![2].option
                holder.option4.text = response[position].options!![3].option

            } else if (response[position].options!!.size == 5) {
                holder.row2.visibility = View.VISIBLE
                holder.row3.visibility = View.VISIBLE
                holder.row4.visibility = View.VISIBLE
                holder.row5.visibility = View.VISIBLE
                holder.row6.visibility = View.GONE
                holder.row7.visibility = View.GONE
                holder.row8.visibility = View.GONE
                holder.row9.visibility = View.GONE
                holder.row10.visibility = View.GONE
                holder.option1.text = response[position].options!![0].option
                holder.option2.text = response[position].options!![1].option
                holder.option3.text = response[position].options!![2].option
                holder.option4.text = response[position].options!![3].option
                holder.option5.text = response[position].options!![4].option

            } else if (response[position].options!!.size == 6) {
                holder.row2.visibility = View.VISIBLE
                holder.row3.visibility = View.VISIBLE
                holder.row4.visibility = View.VISIBLE
                holder.row5.visibility = View.VISIBLE
                holder.row6.visibility = View.VISIBLE
                holder.row7.visibility = View.GONE
                holder.row8.visibility = View.GONE
                holder.row9.visibility = View.GONE
                holder.row10.visibility = View.GONE
                holder.option1.text = response[position].options!![0].option
                holder.option2.text = response[position].options!![1].option
                holder.option3.text = response[position].options!![2].option
                holder.option4.text = response[position].options!![3].option
                holder.option5.text = response[position].options!![4].option
                holder.option6.text = response[position].options!![5].option
            } else if (response[position].options!!.size == 7) {
                holder.row2.visibility = View.VISIBLE
                holder.row3.visibility = View.VISIBLE
                holder.row4.visibility = View.VISIBLE
                holder.row5.visibility = View.VISIBLE
                holder.row6.visibility = View.VISIBLE
                holder.row7.visibility = View.VISIBLE
                holder.row8.visibility = View.GONE
                holder.row9.visibility = View.GONE
                holder.row10.visibility = View.GONE
                holder.option1.text = response[position].options!![0].option
                holder.option2.text = response[position].options!![1].option
                holder.option3.text = response[position].options!![2].option
                holder.option4.text = response[position].options!![3].option
                holder.option5.text = response[position].options!![4].option
                holder.option6.text = response[position].options!![5].option
                holder.option7.text = response[position].options!![6].option
            } else if (response[position].options!!.size == 8) {
                holder.row2.visibility = View.VISIBLE
                holder.row3.visibility = View.VISIBLE
                holder.row4.visibility = View.VISIBLE
                holder.row5.visibility = View.VISIBLE
                holder.row6.visibility = View.VISIBLE
                holder.row7.visibility = View.VISIBLE
                holder.row8.visibility = View.VISIBLE
                holder.row9.visibility = View.GONE
                holder.row10.visibility = View.GONE
                holder.option1.text = response[position].options!![0].option
                holder.option2.text = response[position].options!![1].option
                holder.option3.text = response[position].options!![2].option
                holder.option4.text = response[position].options!![3].option
                holder.option5.text = response[position].options!![4].option
                holder.option6.text = response[position].options!![5].option
                holder.option7.text = response[position].options!![6].option
                holder.option8.text = response[position].options!![7].option
            } else if (response[position].options!!.size == 9) {
                holder.row2.visibility = View.VISIBLE
                holder.row3.visibility = View.VISIBLE
                holder.row4.visibility = View.VISIBLE
                holder.row5.visibility = View.VISIBLE
                holder.row6.visibility = View.VISIBLE
                holder.row7.visibility = View.VISIBLE
                holder.row8.visibility = View.VISIBLE
                holder.row9.visibility = View.VISIBLE
                holder.row10.visibility = View.GONE
                holder.option1.text = response[position].options!![0].option
                holder.option2.text = response[position].options!![1].option
                holder.option3.text = response[position].options!![2].option
                holder.option4.text = response[position].options!![3].option
                holder.option5.text = response[position].options!![4].option
                holder.option6.text = response[position].options!![5].option
                holder.option7.text = response[position].options!![6].option
                holder.option8.text = response[position].options!![7].option
                holder.option9.text = response[position].options!![8].option
            } else if (response[position].options!!.size >= 10) {
                holder.row2.visibility = View.VISIBLE
                holder.row3.visibility = View.VISIBLE
                holder.row4.visibility = View.VISIBLE
                holder.row5.visibility = View.VISIBLE
                holder.row6.visibility = View.VISIBLE
                holder.row7.visibility = View.VISIBLE
                holder.row8.visibility = View.VISIBLE
                holder.row9.visibility = View.VISIBLE
                holder.row10.visibility = View.VISIBLE
                holder.option1.text = response[position].options!![0].option
                holder.option2.text = response[position].options!![1].option
                holder.option3.text = response[position].options!![2].option
                holder.option4.text = response[position].options!![3].option
                holder.option5.text = response[position].options!![4].option
                holder.option6.text = response[position].options!![5].option
                holder.option7.text = response[position].options!![6].option
                holder.option8.text = response[position].options!![7].option
                holder.option9.text = response[position].options!![8].option
                holder.option10.text = response[position].options!![9].option
            }
        } else {
            // When options is null or empty, all ten rows are hidden, including row1. The options
            // branch makes row1 visible again when this holder is reused.
            holder.row1.visibility = View.GONE
            // With every row GONE there is no radio to tap, because a GONE view takes no touches.
            // A submit from such a poll therefore sends 100.
            holder.row2.visibility = View.GONE
            holder.row3.visibility = View.GONE
            holder.row4.visibility = View.GONE
            holder.row5.visibility = View.GONE
            holder.row6.visibility = View.GONE
            holder.row7.visibility = View.GONE
            holder.row8.visibility = View.GONE
            holder.row9.visibility = View.GONE
            holder.row10.visibility = View.GONE
        }

        // Each of these ten handlers captures this holder rather than a position, sets its own
        // button and clears the other nine, so at most one radio is checked at any time.
        holder.rrow1.setOnClickListener {
            holder.rrow1.isChecked = true
            holder.rrow2.isChecked = false
            holder.rrow3.isChecked = false
            holder.rrow4.isChecked = false
            holder.rrow5.isChecked = false
            holder.rrow6.isChecked = false
            holder.rrow7.isChecked = false
            holder.rrow8.isChecked = false
            holder.rrow9.isChecked = false
            holder.rrow10.isChecked = false
        }
        // Same pattern for the second radio: rrow2 becomes the only checked button, whichever one
        // was checked before.
        holder.rrow2.setOnClickListener {
            holder.rrow1.isChecked = false
            holder.rrow2.isChecked = true
            holder.rrow3.isChecked = false
            holder.rrow4.isChecked = false
            holder.rrow5.isChecked = false
            holder.rrow6.isChecked = false
            holder.rrow7.isChecked = false
            holder.rrow8.isChecked = false
            holder.rrow9.isChecked = false
            holder.rrow10.isChecked = false
        }
        holder.rrow3.setOnClickListener {
            holder.rrow1.isChecked = false
            holder.rrow2.isChecked = false
            holder.rrow3.isChecked = true
            holder.rrow4.isChecked = false
            holder.rrow5.isChecked = false
            holder.rrow6.isChecked = false
            holder.rrow7.isChecked = false
            holder.rrow8.isChecked = false
            holder.rrow9.isChecked = false
            holder.rrow10.isChecked = false
        }
        holder.rrow4.setOnClickListener {
            holder.rrow1.isChecked = false
            holder.rrow2.isChecked = false
            holder.rrow3.isChecked = false
            holder.rrow4.isChecked = true
            holder.rrow5.isChecked = false
            holder.rrow6.isChecked = false
            holder.rrow7.isChecked = false
            holder.rrow8.isChecked = false
            holder.rrow9.isChecked = false
            holder.rrow10.isChecked = false
        }
        // Tapping a radio that is already checked runs its handler again and leaves it checked.
        // Only a tap on another radio or a new bind clears a choice.
        holder.rrow5.setOnClickListener {
            holder.rrow1.isChecked = false
            holder.rrow2.isChecked = false
            holder.rrow3.isChecked = false
            holder.rrow4.isChecked = false
            holder.rrow5.isChecked = true
            holder.rrow6.isChecked = false
            holder.rrow7.isChecked = false
            holder.rrow8.isChecked = false
            holder.rrow9.isChecked = false
            holder.rrow10.isChecked = false
        }
        holder.rrow6.setOnClickListener {
            holder.rrow1.isChecked = false
            holder.rrow2.isChecked = false
            holder.rrow3.isChecked = false
            holder.rrow4.isChecked = false
            holder.rrow5.isChecked = false
            holder.rrow6.isChecked = true
            holder.rrow7.isChecked = false
            holder.rrow8.isChecked = false
            holder.rrow9.isChecked = false
            holder.rrow10.isChecked = false
        }
        holder.rrow7.setOnClickListener {
            holder.rrow1.isChecked = false
            holder.rrow2.isChecked = false
            holder.rrow3.isChecked = false
            holder.rrow4.isChecked = false
            holder.rrow5.isChecked = false
            holder.rrow6.isChecked = false
            holder.rrow7.isChecked = true
            holder.rrow8.isChecked = false
            holder.rrow9.isChecked = false
            holder.rrow10.isChecked = false
        }
        holder.rrow8.setOnClickListener {
            holder.rrow1.isChecked = false
            holder.rrow2.isChecked = false
            holder.rrow3.isChecked = false
            holder.rrow4.isChecked = false
            holder.rrow5.isChecked = false
            holder.rrow6.isChecked = false
            holder.rrow7.isChecked = false
            holder.rrow8.isChecked = true
            holder.rrow9.isChecked = false
            holder.rrow10.isChecked = false
        }
        holder.rrow9.setOnClickListener {
            holder.rrow1.isChecked = false
            holder.rrow2.isChecked = false
            holder.rrow3.isChecked = false
            holder.rrow4.isChecked = false
            holder.rrow5.isChecked = false
            holder.rrow6.isChecked = false
            holder.rrow7.isChecked = false
            holder.rrow8.isChecked = false
            holder.rrow9.isChecked = true
            holder.rrow10.isChecked = false
        }
        // The last handler of the set; adding an eleventh row would need a new handler here and a
        // false line added to each of the others.
        holder.rrow10.setOnClickListener {
            holder.rrow1.isChecked = false
            holder.rrow2.isChecked = false
            holder.rrow3.isChecked = false
            holder.rrow4.isChecked = false
            holder.rrow5.isChecked = false
            holder.rrow6.isChecked = false
            holder.rrow7.isChecked = false
            holder.rrow8.isChecked = false
            holder.rrow9.isChecked = false
            holder.rrow10.isChecked = true
        }

        // 100 means no option is selected
        holder.view_click.setOnClickListener {
            // Starts at 100 and keeps it unless one of the ten checks below matches.
            var pos = 100
            // The chain tests rrow1 first and stops at the first checked radio. After a tap on
            // rrow3, rrow1 and rrow2 are false, so pos becomes 2, which is the same index whose
            // text the bind put in option3.
            if (holder.rrow1.isChecked) {
                pos = 0
            } else if (holder.rrow2.isChecked) {
                pos = 1
            } else if (holder.rrow3.isChecked) {
                pos = 2
            } else if (holder.rrow4.isChecked) {
                pos = 3
            } else if (holder.rrow5.isChecked) {
                pos = 4
            } else if (holder.rrow6.isChecked) {
                pos = 5
            } else if (holder.rrow7.isChecked) {
                pos = 6
            } else if (holder.rrow8.isChecked) {
                pos = 7
            } else if (holder.rrow9.isChecked) {
                pos = 8
            } else if (holder.rrow10.isChecked) {
                pos = 9
            } else pos = 100
            // position is the value captured when this listener was set on bind. The poll passed
            // is read from the current response at tap time, at that index.
            pollsViewClick.pollItemClick(response[position], pos)
        }

    }

    /**
     * An empty response gives zero items, so onBindViewHolder is not called at all.
     */
    override fun getItemCount(): Int {
            return response.size
        }

    /**
     * Implemented by whatever receives submit taps. value is 0 to 9 for a checked row, or 100 when
     * no radio is checked. The adapter always passes a list element, even though the parameter
     * type allows null.
     */
    interface PollsViewClick {
        fun pollItemClick(pollObjectData: PollModel?, value: Int)
    }
}
