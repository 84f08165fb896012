package com.velvavik.campuscosmo.ui.explore.events

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.events.Event
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Shows a fixed list; a filter change builds a new adapter. Day headers assume the list is sorted
 * by start time, as EventsFragment does.
 */
class EventRecyclerViewAdapter(
    val events: List<Event>, private val clickListener: EventRecyclerViewClickListener, private val context: Context)
    : RecyclerView.Adapter<EventViewHolder>() {
    val tag = "EventRVAdapter"
    private val imageManager = ImageManager(context)
    /**
     * Receives clicks on the event cells.
     */
    interface EventRecyclerViewClickListener {
        fun listItemClicked(event: Event)
    }

    /**
     * Inflate our just the event_view_holder when our view holders are created in
     * the recycler view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return EventViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.event_view_holder, parent, false)
        )
    }

    /**
     * Place the values in the cell components.
     */
    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = events[position]

        holder.name.text = event.name
        holder.description.text = event.description
        // A recycled holder gets the layout's two lines back when the event has a description.
        if (event.description == "") holder.description.height = 0 else holder.description.maxLines = 2
        holder.timeString.text = returnEventDateStringFromDates(event.startTimeDate, event.endTimeDate)
        holder.specialUserNotes.height = 0

        holder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.purple_500))
        if (event.category == "Educational") holder.imageView.setImageResource(R.drawable.ic_round_educational_24)
        else if (event.category == "Other") holder.imageView.setImageResource(R.drawable.ic_round_other_24)
        else if (event.category == "Social") holder.imageView.setImageResource(R.drawable.ic_round_social_24)
        else if (event.category == "Sports") holder.imageView.setImageResource(R.drawable.ic_round_sports_24)
        // Checked after category, so a clubMeet or classMeet type replaces the category icon.
        if (event.type == "clubMeet") holder.imageView.setImageResource(R.drawable.ic_baseline_group_24)
        else if (event.type == "classMeet") holder.imageView.setImageResource(R.drawable.ic_baseline_class_24)

        // A header appears only on the first row of each day. For example, if rows 0 and 1 fall on
        // one day and row 2 on the next, rows 0 and 2 get headers.
        val stringForHeader = returnDateForHeader(position)
        if (stringForHeader != null) {
            holder.dayHeaderText.text = stringForHeader
            // Undoes the zero height a recycled holder may carry from a later row of a day.
            holder.dayHeaderText.maxLines = Int.MAX_VALUE
        } else {
            holder.dayHeaderText.height = 0
        }

        holder.itemView.setOnClickListener {
            clickListener.listItemClicked(events[position])
        }
    }

    /**
     * Get the total number of rows we are going to show the user.
     */
    override fun getItemCount(): Int {
        return events.size
    }

    private fun returnDateForHeader(eventIndex: Int): String? {
        // Uses the device's default locale and time zone, so day boundaries follow the device's
        // time zone.
        val dateFormat = SimpleDateFormat("E, MMM d")
        val dateStringForItem = dateFormat.format(events[eventIndex].startTimeDate)
        return if (eventIndex == 0 || dateStringForItem != dateFormat.format(events[eventIndex - 1].startTimeDate)) dateStringForItem else null
    }

    /**
     * Gives the start time alone when start and end are the same instant, otherwise "start - end"
     * such as "3:00 PM - 5:00 PM". The end date is added before the end time when the end falls on
     * a later day than the start.
     */
    private fun returnEventDateStringFromDates(startDateTime: Date, endDateTime: Date) : String {
        val timeFormat = SimpleDateFormat("h:mm a")
        var timeString = timeFormat.format(startDateTime)
        val endTimeString = timeFormat.format(endDateTime)

        // Year first, so that the strings compare in date order.
        val dateFormat = SimpleDateFormat("yy.MM.dd")
        val startDateString = dateFormat.format(startDateTime)
        val endDateString = dateFormat.format(endDateTime)

        val dayAfterStartCalendar = Calendar.getInstance()
        dayAfterStartCalendar.time = startDateTime
        dayAfterStartCalendar.add(Calendar.DATE, 1)
        val dayAfterStartString = dateFormat.format(dayAfterStartCalendar.time)
        val endDateText = SimpleDateFormat("dd.MM.yy").format(endDateTime)


        if (startDateTime == endDateTime) { /* don't add anything when start and end are the same instant */}
        else if (startDateString != endDateString && dayAfterStartString <= endDateString) timeString += " - $endDateText, $endTimeString"
        else timeString += " - $endTimeString"

        return timeString
    }
}
