/*
 * The arrow buttons cycle through the leave_types array, and each step writes the shown type into
 * leaveObject. Each date row opens a picker that writes its date into a text view and checks that
 * row's active radio. The server's answer becomes a toast: unreachable, applied, or the server's
 * error text.
 */
package com.hrms.hrms.view.leave

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import com.hrms.hrms.R
import com.hrms.hrms.databinding.FragmentLeaveApplyBinding
import com.hrms.hrms.dtos.LeaveObject
import com.hrms.hrms.presenter.leaves.ApplyLeavePresenter
import com.hrms.hrms.presenter.leaves.ApplyLeaveView
import com.hrms.hrms.util.BaseFragment
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The apply-for-leave form: a leave type stepped with the arrow buttons and two picked dates, which
 * the binding carries into the LeaveObject that the presenter sends.
 */
class ApplyLeaveFragment : BaseFragment(), ApplyLeaveView {

    private lateinit var binding: FragmentLeaveApplyBinding
    /**
     * Lives as long as the fragment; the binding and showType both write into this same object.
     */
    private val leaveObject = LeaveObject()
    /**
     * Starts at 0, so the first type in leave_types is shown and set before any tap.
     */
    private var typeIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLeaveApplyBinding.inflate(inflater, container, false)
        val presenter = ApplyLeavePresenter()
        presenter.attachView(this)
        binding.presenter = presenter
        binding.leaveObect = leaveObject
        // Installs the text watchers now, so a date picked before the first frame still reaches
        // leaveObject.
        binding.executePendingBindings()

        // leave_types must be non-empty: showType indexes it and the % below would divide by zero.
        val types = resources.getStringArray(R.array.leave_types)
        showType(types)
        binding.leftSwipeBtn.setOnClickListener {
            // Adding the size keeps the result non-negative, since Kotlin's % keeps the dividend's
            // sign. With 4 types, index 0 steps to (0 + 3) % 4 = 3, the last type.
            typeIndex = (typeIndex + types.size - 1) % types.size
            showType(types)
        }
        binding.rightSwipeBtn.setOnClickListener {
            // With 4 types, index 3 wraps to 0.
            typeIndex = (typeIndex + 1) % types.size
            showType(types)
        }
        binding.fromRadio.setOnClickListener { pickDate(binding.fromDateTv, binding.fromRadioActive) }
        binding.toRadio.setOnClickListener { pickDate(binding.toDateTv, binding.toRadioActive) }
        return binding.root
    }

    private fun showType(types: Array<String>) {
        binding.causelLv.text = types[typeIndex]
        leaveObject.typeStr = types[typeIndex]
    }

    private fun pickDate(target: TextView, active: RadioButton) {
        // The picker opens on today.
        val calendar = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day)
            // The same dd-MM-yyyy form as BaseActivity.setDateFor; Locale.US keeps the digits
            // ASCII.
            target.text = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(calendar.time)
            active.isChecked = true
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    override fun applyLeaveResponse(result: String?) {
        // A null or empty answer is taken as the server being unreachable.
        val message = if (result.isNullOrEmpty()) {
            getString(R.string.server_unreachable)
        } else {
            val json = JSONObject(result)
            if (json.optString("status").equals("true", ignoreCase = true)) getString(R.string.leave_applied)
            else json.optString("error")
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
