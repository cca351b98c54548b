/*
 * Lists the user's previous leaves and opens a detail screen for a tapped one. callLeaves, run
 * from onActivityCreated, builds a PreviousLeavePresenter, attaches this fragment and requests the
 * leaves of userId; previousResponse then fills the list or shows the empty message. A tap goes to
 * leaveItemClick, which asks the same presenter for that leave, and LeaveIdResponse starts
 * LeaveStatus with the first leave returned.
 */
package com.hrms.hrms.view.leave

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.hrms.hrms.R
import com.hrms.hrms.databinding.FragmentPrevLeavesBinding
import com.hrms.hrms.presenter.leaves.LeavesObject
import com.hrms.hrms.presenter.leaves.LeavesResponse
import com.hrms.hrms.presenter.leaves.PreviousLeavePresenter
import com.hrms.hrms.presenter.leaves.PreviousLeaveView
import com.hrms.hrms.util.BaseFragment

class PrevLeavesFragment : BaseFragment(),
    PreviousLeaveView
    , LeavesAdapter.LeavesClick {

    private lateinit var binding: FragmentPrevLeavesBinding
    // Set in onAttach; callLeaves does nothing while it is null, and it is the context for the
    // layout manager, toast and intent.
    var pContext: Context? = null
    // Only set by callLeaves; leaveItemClick relies on it having been created.
    private var previousLeavePresenter: PreviousLeavePresenter?= null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_prev_leaves,
            container,
            false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        callLeaves()
    }

    // An empty answer and a successful answer with no leaves both show noPreLeavesTv; a status
    // other than "true" leaves the views as they were.
    override fun previousResponse(result: String?) {

        if (result!!.isEmpty()) {
            binding.noPreLeavesTv.visibility = View.VISIBLE
            binding.prevLeaveRecycle.visibility = View.GONE
        } else {
            val response = Gson().fromJson(result, LeavesResponse::class.java)
            if (response != null && response.status.equals("true", ignoreCase = true)) {
                if (response.response != null && response.response.size > 0) {

                    binding.noPreLeavesTv.visibility = View.GONE
                    binding.prevLeaveRecycle.visibility = View.VISIBLE
                    // Visibility is toggled on prevLeaveRecycle, while the layout manager and
                    // adapter go on leavesRecycler.
                    binding.leavesRecycler.layoutManager = LinearLayoutManager(pContext)
                    binding.leavesRecycler.adapter = LeavesAdapter(response.response, this)

                } else {
                    binding.noPreLeavesTv.visibility = View.VISIBLE
                    binding.prevLeaveRecycle.visibility = View.GONE
                }
            }
        }
    }

    override fun LeaveIdResponse(result: String?) {
        if (result!!.isEmpty()) {
            Toast.makeText(pContext, R.string.server_unreachable, Toast.LENGTH_SHORT).show()
        } else {

            val response = Gson().fromJson<LeavesResponse>(result, LeavesResponse::class.java)

            // An answer that comes after the user has left the screen opens nothing.
            if (response != null && response.status.equals("true", ignoreCase = true)
                && response.response.isNotEmpty() && isAdded) {
                val intent = Intent(pContext, LeaveStatus::class.java)
                // Only the first leave of the answer is passed on, under the key
                // INTENT_LEAVE_OBJECT.
                intent.putExtra("INTENT_LEAVE_OBJECT", response.response[0])
                startActivity(intent)
                // Called right after startActivity so the enter and exit animations apply to that
                // transition.
                activity!!.overridePendingTransition(
                    R.anim.enter, R.anim.exit
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pContext = context
    }
    fun callLeaves() {
        if (pContext!= null) {
            previousLeavePresenter = PreviousLeavePresenter()
            previousLeavePresenter!!.attachView(this)
            previousLeavePresenter!!.getPreviousLeaves(userId)
        }
    }

    override fun leaveItemClick(leavesObject: LeavesObject?) {
        // The id is turned into an Int and then into its decimal text before it is sent with
        // userId.
        previousLeavePresenter!!.getLeaveDetails(userId,leavesObject!!.id.toInt().toString())

    }

}
