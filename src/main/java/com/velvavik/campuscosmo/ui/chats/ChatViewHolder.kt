/*
 * Holds one chat row's views, looked up once when the holder is built, so binding code reuses them
 * instead of searching the layout each time.
 */
package com.velvavik.campuscosmo.ui.chats

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.campuscosmo.R

class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val name: TextView = itemView.findViewById(R.id.chatNameString)
    val lastMessage: TextView = itemView.findViewById(R.id.chatLastMessageString)
    val date: TextView = itemView.findViewById(R.id.chatDateString)
    val time: TextView = itemView.findViewById(R.id.chatTimeString)
    val imageView: ImageView = itemView.findViewById(R.id.chatImageView)
    /**
     * An image view used as the row's notification marker.
     */
    val notificationCircle: ImageView = itemView.findViewById(R.id.notificationCircle)
}
