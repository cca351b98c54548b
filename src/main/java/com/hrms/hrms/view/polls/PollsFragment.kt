/*
 * Lists polls and sends the user's vote on one. callPolls, run from onActivityCreated once the
 * fragment is attached, creates a PollsPresenter that fetches the polls and hands the text to
 * pollsResponse, which fills the list or shows the empty message. A click reaches pollItemClick,
 * which builds a PollSendModel and posts it through the same presenter. sendPollsResponse then
 * confirms with a toast and reloads the fragment, so the list is fetched again.
 */
package com.hrms.hrms.view.polls

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.hrms.hrms.R
import com.hrms.hrms.databinding.FragmentPollsBinding
import com.hrms.hrms.util.BaseActivity
import com.hrms.hrms.util.BaseFragment

class PollsFragment : BaseFragment(),
    PollsView, PollsAdapter.PollsViewClick {

    private lateinit var binding: FragmentPollsBinding
    /**
     * Set in onAttach; callPolls does nothing while it is null, and pollItemClick casts it to
     * BaseActivity, so the host activity must be one.
     */
    var pContext: Context? = null

    /**
     * Only set by callPolls; pollItemClick relies on it having been created.
     */
    private var pollsPresenter: PollsPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_polls, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        callPolls()
    }

    private fun callPolls() {

        if (pContext!= null) {

            pollsPresenter = PollsPresenter()
            pollsPresenter!!.attachView(this@PollsFragment)
            pollsPresenter!!.getPollsData()

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pContext = context
    }

    /**
     * An empty answer or a successful one with no polls shows noPollsTv; a status other than
     * "true" leaves the views unchanged.
     */
    override fun pollsResponse(result: String?) {

        if (result!!.isEmpty()) {
            binding.noPollsTv.visibility = View.VISIBLE
            binding.pollsRecycle.visibility = View.GONE
        }
        else {
            val response = Gson().fromJson(result, PollResponse::class.java)
            if (response != null && response.status.equals("true", ignoreCase = true)) {

                if (response.response != null && response.response.size > 0) {

                    binding.noPollsTv.visibility = View.GONE
                    binding.pollsRecycle.visibility = View.VISIBLE
                    // Visibility is toggled on pollsRecycle, while the layout manager and adapter
                    // go on pollsRecycler.
                    binding.pollsRecycler.layoutManager =
                        LinearLayoutManager(pContext)
                    binding.pollsRecycler.adapter = PollsAdapter(response.response, this)

                } else {
                    binding.noPollsTv.visibility = View.VISIBLE
                    binding.pollsRecycle.visibility = View.GONE
                }
            }
        }
    }

    override fun sendPollsResponse(result: String?) {
        val response: PollSendResponse? = Gson().fromJson(result, PollSendResponse::class.java)
        if (response != null && response.status.equals("true", ignoreCase = true)) {
            Toast.makeText(context , resources.getString(R.string.updated_ur_vote) , Toast.LENGTH_SHORT).show()
            // Reload current fragment
            // Detaching and reattaching recreates the view, so onActivityCreated calls callPolls
            // again and the poll list is fetched anew.
            val ft: FragmentTransaction = fragmentManager!!.beginTransaction()
            ft.detach(this).attach(this).commit()

        } else {
            // On failure the server's error text is shown as is; an empty answer means the server
            // could not be reached.
            Toast.makeText(context , response?.error ?: resources.getString(R.string.server_unreachable) , Toast.LENGTH_SHORT).show()
        }
    }

    override fun pollItemClick(pollObjectData: PollModel? , value: Int) {

        // Without write privilege a click is ignored and no vote is sent.
        if ((pContext as BaseActivity).pollsWritePrivilege()) {

            // A value of 100 sends nothing and asks the user to choose an option; any other value
            // is an index into options, so 2 sends the id of the third option.
            if (value == 100) {
                Toast.makeText(context , resources.getString(R.string.choose_opt), Toast.LENGTH_SHORT).show()
            } else {

                val pollSendModel = PollSendModel()
                pollSendModel.pollId = pollObjectData!!.id
                pollSendModel.optionId = pollObjectData.options[value].id
                // The user id goes into the model as an Integer next to the poll and option ids.
                pollSendModel.userId = Integer.valueOf(userId)
                pollsPresenter!!.sendPollToServer(pollSendModel)

            }

        }

    }
}
