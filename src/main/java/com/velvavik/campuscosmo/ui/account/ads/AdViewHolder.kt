/*
 * Holds the views of one ad row, looked up once by id when the holder is created, so binding code
 * can set the name, description, click counts and image directly.
 */
package com.velvavik.campuscosmo.ui.account.ads

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.campuscosmo.R

class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val name: TextView = itemView.findViewById(R.id.myAdName)
    val description: TextView = itemView.findViewById(R.id.myAdDescription)
    val adClicks: TextView = itemView.findViewById(R.id.myAdClicks)
    val linkClicks: TextView = itemView.findViewById(R.id.myAdLinkClicks)
    val imageView: ImageView = itemView.findViewById(R.id.myAdImageView)

}
