/*
 * Holds the name, brief and image views of one inflated group row, looked up once so the adapter's
 * binding can set them directly.
 */
package com.velvavik.campuscosmo.ui.explore.groups

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R

class GroupViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    val name: TextView = itemView.findViewById(R.id.groupNameString)
    val brief: TextView = itemView.findViewById(R.id.groupBriefString)
    val imageView: ImageView = itemView.findViewById(R.id.groupImageView)

}
