/*
 * Looks up one event row's child views once, when the holder is built, so each bind in
 * EventRecyclerViewAdapter only sets text, image and heights on them.
 */
package com.velvavik.campuscosmo.ui.explore.events

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R

/**
 * This class holds the cell to display each event.
 */
class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.eventNameString)
    val description: TextView = itemView.findViewById(R.id.eventDescriptionString)
    val timeString: TextView = itemView.findViewById(R.id.eventTimeString)
    val imageView: ImageView = itemView.findViewById(R.id.view_event_profileimage)

    /**
     * Zero-height unless the row is the first of its day.
     */
    val dayHeaderText: TextView = itemView.findViewById(R.id.optionalEventHeaderText)
    val specialUserNotes: TextView = itemView.findViewById(R.id.specialEventTextForUser)
}
