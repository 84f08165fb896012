/*
 * Shows the meeting times of a group or a class in a RecyclerView, one row per MeetingInstance.
 * The group's list is used whenever it is non-null, otherwise the class's list. getItemCount and
 * onBindViewHolder pick the same list, so the count and the positions agree. Tapping a row's edit
 * view hands that row's instance to the click listener.
 */
package com.velvavik.campuscosmo.ui.explore.groups.group

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.classes.MyClass
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.groups.MeetingInstance

import java.text.SimpleDateFormat
import java.util.Date

class MeetingTimeViewAdapter(val context: Context, val group: Group?, val myClass: MyClass?, val clickListener: MeetingTimeViewClickListener): RecyclerView.Adapter<MeetingTimeViewHolder>() {
    interface MeetingTimeViewClickListener {
        fun listItemClicked(specificInstance: MeetingInstance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeetingTimeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.meeting_time_view_holder, parent, false)

        return MeetingTimeViewHolder(view)
    }

    override fun onBindViewHolder(holder: MeetingTimeViewHolder, position: Int) {
        // The class is used only when the group or its list is null; if both lists are null the !!
        // throws, so one of them must hold meeting instances.
        val instance = group?.meetingInstances?.get(position) ?: myClass?.meetingInstances!![position]
        val date = returnMeetingDateText(instance)

        holder.timeText.text = date
        holder.editText.setOnClickListener {
            clickListener.listItemClicked(instance)
        }
    }

    override fun getItemCount(): Int {
        if(group?.meetingInstances != null) {
            return group.meetingInstances.size
        }
        return myClass?.meetingInstances!!.size
    }

    private fun returnMeetingDateText(instance: MeetingInstance): String {
        // Differing start and end dates give the recurring form '<frequencyUnit> on <days> from
        // <start time> to <end time> (<start day> - <end day>)'. Equal dates give '<days> <day>
        // from <start time> to <end time>'.
        return if (instance.startDate != instance.endDate) {
            "${instance.frequencyUnit} on ${getMeetDaysString(instance)} from ${
                returnTimeFromDate(
                    instance.startTime
                )
            } to ${returnTimeFromDate(instance.endTime)} (${
                returnDayFromDate(
                    instance.startDate
                )
            } - ${returnDayFromDate(instance.endDate)})"
        } else {
            "${getMeetDaysString(instance)} ${returnDayFromDate(instance.startTime)} from ${
                returnTimeFromDate(
                    instance.startTime
                )
            } to ${returnTimeFromDate(instance.endTime)}"
        }
    }

    private fun getMeetDaysString(instance: MeetingInstance): String {
        var days = ""
        for (day in instance.daysOfWeek) {
            days += "$day, "
        }
        // Each day is followed by ', ', so dropping two characters removes the trailing separator.
        // Days A and B give 'A, B, ' and then 'A, B', and no days give an empty string.
        return days.dropLast(2)
    }

    private fun returnTimeFromDate(date: Date): String {
        // Both formatters use the default locale and time zone: 'h:mm a' gives, for example, 9:05
        // AM, and 'MMMM d' gives September 3.
        val sdf = SimpleDateFormat("h:mm a")
        return sdf.format(date)
    }

    private fun returnDayFromDate(date: Date): String {
        val format = SimpleDateFormat("MMMM d")
        return format.format(date)
    }
}
