/*
 * Shows events from the view model as a filtered list sorted by start time, and opens a detail
 * activity for a tapped row. Data arrives through the view model's LiveData and is stored in
 * events. Each update, and each call to setSearchText or setEventCategory, reruns setEvents, which
 * filters the stored list afresh and installs a new adapter. Filters set before the view or the
 * data exist are kept in fields and applied on the next run.
 */
package com.velvavik.campuscosmo.ui.explore.events

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.ui.explore.events.event.EventActivity
import java.util.Date
import java.util.Locale

class EventsFragment : Fragment(), EventRecyclerViewAdapter.EventRecyclerViewClickListener {

    private var events: List<Event> = listOf()
    private val viewModel: EventsViewModel by viewModels()

    private var eventCategory: String? = null
    private var searchText: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // LiveData calls back only while the view lifecycle is started, which is after the layout
        // below is returned, so requireView inside the callback finds it.
        viewModel.events.observe(viewLifecycleOwner) { eventsData ->
            if (eventsData == null) {
                Log.d(tag, "events is null")
            } else {
                this.events = eventsData
                requireView().findViewById<RecyclerView>(R.id.event_recyclerview).layoutManager = LinearLayoutManager(
                    context
                )
                setEvents()
            }
        }
        return inflater.inflate(R.layout.event_list_view, container, false)
    }

    /**
     * Null clears the search. Before the view exists, the text is kept for the first list.
     */
    fun setSearchText(optionalString: String?) {
        this.searchText = optionalString
        setEvents()
    }

    /**
     * Null shows every category. Like setSearchText, it may be called before the view exists.
     */
    fun setEventCategory(category: String?) {
        this.eventCategory = category
        setEvents()
    }

    private fun setEvents() {
        // The adapter's day headers compare each row's day with the row before, so sorting keeps a
        // day's events together.
        var eventsToSet = events.sortedBy { it.startTimeDate }

        // Drops events that have already ended; one ending exactly now is kept.
        eventsToSet = eventsToSet.filter {it.endTimeDate >= Date()}
        eventsToSet = eventsToSet.filter { it.status == "active" }
        // Hides events reported by two or more IDs.
        eventsToSet = eventsToSet.filter { it.reportedByIDs.size <= 1 }

        // Matches name or description as a case-insensitive substring, in the default locale.
        if (searchText != null) eventsToSet = eventsToSet.filter {
            it.name.lowercase(Locale.getDefault()).contains(searchText!!.lowercase(Locale.getDefault())) ||
            it.description.lowercase(Locale.getDefault()).contains(searchText!!.lowercase(Locale.getDefault()))
        }

        if (eventCategory != null) eventsToSet = eventsToSet.filter { it.category == eventCategory }

        // Before the view exists the filtered list is dropped; the observer's next run rebuilds it
        // from the stored filters.
        if (view?.findViewById<RecyclerView>(R.id.event_recyclerview) != null) {
            requireView().findViewById<RecyclerView>(R.id.event_recyclerview).adapter = EventRecyclerViewAdapter(eventsToSet, this, requireContext())
        }
    }

    /**
     * Handle taps from the RecyclerView.
     */
    override fun listItemClicked(event: Event) {
        showEventDetail(event)
    }

    /**
     * Start the event activity to show the event.
     */
    private fun showEventDetail(event: Event) {
        val eventDetailsIntent = Intent(context, EventActivity::class.java)
        eventDetailsIntent.putExtra(INTENT_EVENT_KEY, event)
        startActivity(eventDetailsIntent)
    }

    companion object {
        const val INTENT_EVENT_KEY = "event"
        const val INTENT_EVENT_IS_PUBLIC_KEY = "eventIsPublic"
        const val INTENT_EVENT_IMAGE_KEY = "eventImage"
    }
}
