package com.velvavik.campuscosmo.ui.explore.people

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.campuscosmo.R

/**
 * Looks up child views once per holder. The casts throw if the layout lacks these ids or uses
 * other view types.
 */
class PeopleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name = itemView.findViewById<View>(R.id.nameString) as TextView
    val major = itemView.findViewById<View>(R.id.majorString) as TextView
    val classOf = itemView.findViewById<View>(R.id.classOfString) as TextView

    val imageView = itemView.findViewById<View>(R.id.peopleImageView) as ImageView

    val extraText = itemView.findViewById<View>(R.id.listExtraString) as TextView
}
