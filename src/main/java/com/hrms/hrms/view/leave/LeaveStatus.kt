/*
 * Shows the details of one leave request passed in the intent: its type, reason, status, approver
 * and comments, plus its start and end dates reformatted for display. Each date string is parsed
 * as dd-MM-yyyy, turned back into text through Date.toString, split on spaces and rebuilt as
 * day-month-year. The status text then picks the color of the status field.
 */
package com.hrms.hrms.view.leave

import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import com.hrms.hrms.BaseApplication
import com.hrms.hrms.R
import com.hrms.hrms.presenter.leaves.LeavesObject
import com.hrms.hrms.util.BaseActivity
import java.text.ParseException
import java.text.SimpleDateFormat

class LeaveStatus : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leave_status)
        toolbarTitle(resources.getString(R.string.leave_status))

        val leave_typ = findViewById<TextView>(R.id.leave_typ)
        val start_date = findViewById<TextView>(R.id.start_date)
        val end_date = findViewById<TextView>(R.id.end_date)
        val reason_text = findViewById<TextView>(R.id.reason_text)
        val submit_by = findViewById<TextView>(R.id.submit_by)
        val leave_appr = findViewById<TextView>(R.id.leave_appr)
        val coments_by = findViewById<TextView>(R.id.coments_by)
        // The extra must be present, since the next line dereferences it with !!.
        val leavesObject = intent.getParcelableExtra<Parcelable>("INTENT_LEAVE_OBJECT") as LeavesObject?
        leave_typ.text = leavesObject!!.typeStr
        reason_text.text = leavesObject.comments
        leave_appr.text = leavesObject.statusStr
        submit_by.text = leavesObject.approverUserDetails
        coments_by.text = leavesObject.approverComments
        val pattern = "dd-MM-yyyy"
        try {
            val dtStart: String? = leavesObject.fromDateStr
            val fmt = SimpleDateFormat(pattern)
            // Example: "05-03-2024" parses to a Date whose text splits into Tue, Mar, 05,
            // 00:00:00, the zone name and 2024.
            val startDateText = fmt.parse(dtStart).toString()

            // Date.toString() gives "EEE MMM dd HH:mm:ss zzz yyyy"; index 5 is the year
            val startParts = startDateText.split(" ").toTypedArray()
            val startYear: Int = startParts[5].toInt()
            // Years after 2000 lose their century, so 2024 becomes 24 and the field shows
            // 05-Mar-24, while any other year keeps all four digits.
            if (startYear > 2000) {
                val startShortYear = Integer.toString(startYear.minus(2000))
                start_date.text = startParts[2] + "-" + startParts[1] + "-" + startShortYear
            } else {
                start_date.text = startParts[2] + "-" + startParts[1] + "-" + startParts[5]
            }


            // Same conversion as the start date, reusing the same formatter.
            val dtEnd: String? = leavesObject.toDateStr
            val endDateText = fmt.parse(dtEnd).toString()
            val endParts = endDateText.split(" ").toTypedArray()
            val endYear: Int = endParts[5].toInt()
            if (endYear > 2000) {
                val endShortYear = Integer.toString(endYear.minus(2000))
                end_date.text = endParts[2] + "-" + endParts[1] + "-" + endShortYear

            } else {
                end_date.text = endParts[2] + "-" + endParts[1] + "-" + endParts[5]
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Matching ignores case through toUpperCase, any other status keeps the default color, and
        // a null status throws.
        when (leavesObject.statusStr!!.toUpperCase()) {
            "APPROVED" -> {
                leave_appr.setTextColor(BaseApplication.mContext!!.resources.getColor(R.color.previous_leave_text))
            }
            "REJECTED" -> {
                leave_appr.setTextColor(BaseApplication.mContext!!.resources.getColor(R.color.red_circle_clr))
            }
            "PENDING" -> {
                leave_appr.setTextColor(BaseApplication.mContext!!.resources.getColor(R.color.new_notific))
            }

        }
    }

}
