/*
 * Caches a meeting-time row's two TextViews, found once, so the adapter can set the time text and
 * the edit click on each bind.
 */
package com.velvavik.campuscosmo.ui.explore.groups.group

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.campuscosmo.R

class MeetingTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val timeText: TextView = itemView.findViewById(R.id.meetingTimeText)
    val editText: TextView = itemView.findViewById(R.id.meetingTimeEdit)
}
