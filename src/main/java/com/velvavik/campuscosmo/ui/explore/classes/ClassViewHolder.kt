/*
 * Holds the four views of one class list row, looked up once when the row is inflated, so binding
 * can set the name, brief, teacher and image directly.
 */
package com.velvavik.campuscosmo.ui.explore.classes

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R

class ClassViewHolder (itemView: View): RecyclerView.ViewHolder(itemView)
{
    val name: TextView = itemView.findViewById(R.id.classNameString)
    val brief: TextView = itemView.findViewById(R.id.classBriefString)
    val teacher: TextView = itemView.findViewById(R.id.classTeacherString)
    val imageView: ImageView = itemView.findViewById(R.id.classImageView)

}
