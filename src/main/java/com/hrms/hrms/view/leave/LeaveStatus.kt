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
        // The leave must be passed as a LeavesObject under this key, or the !! below throws.
        val leavesObject = intent.getParcelableExtra<Parcelable>("INTENT_LEAVE_OBJECT") as LeavesObject?
        leave_typ.text = leavesObject!!.typeStr
        reason_text.text = leavesObject!!.comments
        leave_appr.text = leavesObject!!.statusStr
        submit_by.text = leavesObject!!.approverUserDetails
        coments_by.text = leavesObject!!.approverComments
        // Both dates must match this pattern. A ParseException skips the rest of the block, so
        // later date fields stay unset.
        val formatter = "dd-MM-yyyy"
        try {
            val dtStart: String? = leavesObject!!.fromDateStr
            val fmt = SimpleDateFormat(formatter)
            val dateSt = fmt.parse(dtStart).toString()

            // Date.toString() gives "EEE MMM dd HH:mm:ss zzz yyyy"; index 5 is the year
            val startdat = dateSt.split(" ").toTypedArray()
            val yer: Int = startdat.get(5)!!.toInt()
            // Years after 2000 are shown as two digits: "15-03-2023" parses and displays as
            // "15-Mar-23".
            if (yer > 2000) {
                val year = Integer.toString(yer.minus(2000))
                // In Date.toString() output, index 2 is the day and index 1 the English month
                // abbreviation.
                start_date.text = startdat[2] + "-" + startdat[1] + "-" + year
            } else {
                start_date.text = startdat[2] + "-" + startdat[1] + "-" + startdat[5]
            }


            // Parsed and formatted the same way as the start date.
            val dtStartEnd: String? = leavesObject!!.toDateStr
            val fmte = SimpleDateFormat(formatter)
            val dateEt = fmte.parse(dtStartEnd).toString()
            val stopdat = dateEt.split(" ").toTypedArray()
            val eyer: Int = stopdat[5]!!.toInt()
            if (eyer > 2000) {
                val eyear = Integer.toString(eyer.minus(2000))
                end_date.text = stopdat[2] + "-" + stopdat[1] + "-" + eyear

            } else {
                end_date.text = stopdat[2] + "-" + stopdat[1] + "-" + stopdat[5]
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // The status is matched in upper case, so any letter case works. Other values keep the
        // layout's default colour.
        when (leavesObject!!.statusStr!!.toUpperCase()) {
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
