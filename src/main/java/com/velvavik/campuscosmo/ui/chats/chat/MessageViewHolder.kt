/*
 * Holds the views of one chat message row, looked up once when the holder is built so an adapter
 * can bind them without searching again. Each id must exist in the inflated layout, because a
 * missing view makes its non-null property throw at construction.
 */
package com.velvavik.campuscosmo.ui.chats.chat

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R

class MessageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.messageNameString)
    val message: TextView = itemView.findViewById(R.id.messageTextView)
    val dateTime: TextView = itemView.findViewById(R.id.messageTimeDateString)
    val currentUserDateTime: TextView = itemView.findViewById(R.id.currentUserMessageTimeDateString)
    val imageView: ImageView = itemView.findViewById(R.id.messageImageView)
    val verticalMessageAlignment: LinearLayout = itemView.findViewById(R.id.messageViewVerticalAlignment)
    val messageTextViewHolder: LinearLayout = itemView.findViewById(R.id.messageTextViewHolder)
}
