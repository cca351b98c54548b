/*
 * Both requests start when the view is created and answer independently, in either order. Each
 * answer is parsed with Gson into Duties and fills its own list and empty-text pair.
 */
package com.hrms.hrms.view.duties

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.hrms.hrms.R
import com.hrms.hrms.dtos.Duties
import com.hrms.hrms.util.BaseFragment

/**
 * The signed-in user's previous duties and future duties, each in its own list.
 */
class PreviousDutiesFragment : BaseFragment(), PreviousDutiesView {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_previous_duties, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new presenter for each created view; the requests use the stored user id.
        val presenter = PreviousDutyPresenter()
        presenter.attachView(this)
        presenter.getPreviousDuties(userId)
        presenter.getFutureDuties(userId)
    }

    override fun previousResponse(response: String?) {
        showDuties(response, R.id.previous_duties_list, R.id.no_previous_duties)
    }

    override fun futureResponse(response: String?) {
        showDuties(response, R.id.future_duties_list, R.id.no_future_duties)
    }

    // Anything but a "true" answer with duties shows the list's empty text.
    private fun showDuties(response: String?, listId: Int, emptyId: Int) {
        // An answer arriving after the view is destroyed is dropped.
        val root = view ?: return
        // Gson returns null for a null answer, which the next line treats as no duties.
        val duties = Gson().fromJson(response, Duties::class.java)
        val items = if (duties != null && duties.status.equals("true", ignoreCase = true)) duties.response.orEmpty() else emptyList()
        val list: RecyclerView = root.findViewById(listId)
        // A new layout manager and adapter are set on each answer, replacing whatever the list
        // showed.
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = DutyHistoryAdapter(items)
        root.findViewById<TextView>(emptyId).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }
}
