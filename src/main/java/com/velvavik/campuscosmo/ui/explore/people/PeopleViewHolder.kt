package com.velvavik.campuscosmo.ui.explore.people

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.campuscosmo.R

/**
 * Looks up child views once per holder. The lookups throw if the layout lacks these ids or uses
 * other view types.
 */
class PeopleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.nameString)
    val major: TextView = itemView.findViewById(R.id.majorString)
    val classOf: TextView = itemView.findViewById(R.id.classOfString)

    val imageView: ImageView = itemView.findViewById(R.id.peopleImageView)

    val extraText: TextView = itemView.findViewById(R.id.listExtraString)
}
