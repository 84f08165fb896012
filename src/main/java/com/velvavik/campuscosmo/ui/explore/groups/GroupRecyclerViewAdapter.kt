/*
 * Binds a list of groups to rows that show a name, an optional brief and a thumbnail, and passes
 * each row tap to the listener. A thumbnail is read from internal storage when its save time, kept
 * in the "last_updated_times" SharedPreferences, is later than the group's lastUpdatedPhoto.
 * Otherwise, if the group has an image, a 200x200 copy is fetched from Firebase Storage, saved
 * locally and timestamped. Results arrive through callbacks, possibly after a download, so each
 * bound row is tagged with its documentID to drop late results.
 */
package com.velvavik.campuscosmo.ui.explore.groups

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import com.velvavik.campuscosmo.ui.explore.people.profile.SquareDrawable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GroupRecyclerViewAdapter(val groups: List<Group>, private val clickListener: GroupRecyclerViewClickListener, private val context: Context): RecyclerView.Adapter<GroupViewHolder>() {

    val tag = "GroupRVAdapter"
    /**
     * Used by setImage and downloadThumbImage, which read and save the thumbnail under the same
     * "thumb_<documentID>" name.
     */
    private val imageManager = ImageManager(context)

    /**
     * Implemented by the host, which receives the Group of the tapped row.
     */
    interface GroupRecyclerViewClickListener {
        fun listItemClicked(group: Group)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.group_list_view_holder, parent, false))
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        holder.name.text = group.name
        // Only an exactly empty brief hides the view; a brief of spaces is still shown.
        if (group.brief == "") {
            // Setting height to 0 to not display
            holder.brief.height = 0
        } else {
            holder.brief.text = group.brief
            // A recycled holder gets the layout's two lines back.
            holder.brief.maxLines = 2
        }
        // The callback may run later, after the download finishes, when the holder may show another
        // group; it then sets nothing. A null bitmap shows a magenta square with the group name.
        holder.itemView.tag = group.documentID
        setImage(position) { bitmap ->
            if (holder.itemView.tag != group.documentID) return@setImage
            if (bitmap != null) {
                holder.imageView.setImageBitmap(bitmap)
            } else {
                holder.imageView.setImageDrawable(SquareDrawable(Color.MAGENTA, Color.MAGENTA, 75F, group.name))
            }
        }
        holder.itemView.setOnClickListener {
            clickListener.listItemClicked(groups[position])
        }
    }

    override fun getItemCount() = groups.size

    /**
     * Finds the thumbnail for groups[index] in storage or on the network and passes it, or null,
     * to the callback, either at once or after a download.
     */
    private fun setImage(index: Int, callback: (Bitmap?) -> Unit) {
        Log.d(tag, "setImage")
        var bitmap = imageManager.getImageFromInternalStorage("thumb_${groups[index].documentID}")
        val lastUpdated = getLastUpdatedGroupThumbDate(groups[index].documentID)

        // No stored thumbnail, or one saved before the group's photo last changed: download it if
        // the group has an image, else callback with 'no image'
        if (bitmap == null || (lastUpdated == null || lastUpdated <= groups[index].lastUpdatedPhoto)) {
            if (groups[index].hasImage) {
                downloadThumbImage(groups[index].documentID) {
                    Log.d(tag, "downloaded Image")
                    bitmap = it
                    callback(bitmap)
                }
            } else {
                callback(null)
            }
        }
        // Otherwise use the stored thumbnail
        else {
            callback(bitmap)
        }
    }

    /**
     * Fetches <schoolID>/clubs/<groupID>_200x200. On success it stores the bitmap and its save
     * time before the callback, so the next bind of this group can read from storage.
     */
    private fun downloadThumbImage(groupID: String, callback: (Bitmap?) -> Unit) {
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
        val imageRef =
            storageRef.child(returnSchoolIDFromUserEmail()).child("clubs").child("${groupID}_200x200")
        Log.d(tag, imageRef.path)

        // getBytes caps the download at 1,048,576 bytes; a larger file fails the task and the
        // callback gets null.
        imageRef.getBytes(1024 * 1024).addOnCompleteListener {
            if (it.isSuccessful && it.result != null) {
                val bitmap = BitmapFactory.decodeByteArray(it.result, 0, it.result!!.size)
                val filename = "thumb_$groupID"
                // Save file to internal storage
                imageManager.saveToInternalStorage(bitmap, filename)
                // Save date last updated to device
                setLastUpdatedGroupThumbDate(groupID)
                callback(bitmap)
            } else {
                callback(null)
            }
        }
    }

    /**
     * Returns null when no time was saved for this group or the stored text fails to parse, and
     * setImage then downloads again.
     */
    private fun getLastUpdatedGroupThumbDate(groupID: String): Date? {
        val sharedPreferences : SharedPreferences = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        val dateString = sharedPreferences.getString("lastUpdated1_thumb_$groupID", null)
        if (dateString != null) {
            return getDateFromString(dateString)
        }
        return null
    }

    /**
     * The pattern must match the one in setLastUpdatedGroupThumbDate; a parse error is logged and
     * gives null instead of throwing.
     */
    private fun getDateFromString(dateStr: String): Date? {
        return try {
            val mDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            val mDate = mDateFormat.parse(dateStr)
            Log.e("mDate", mDate.toString())
            mDate
        } catch (e: Exception) {
            Log.e("mDate", e.toString())
            null
        }
    }

    private fun setLastUpdatedGroupThumbDate(groupID: String) {
        // Records the current device time as the thumbnail's save time; apply writes it
        // asynchronously.
        val date = Date()

        val dateString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).format(date)
        // Get a SharedPreferences object
        val sharedPreferences : SharedPreferences = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        val key = "lastUpdated1_thumb_$groupID"
        val editor : SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString(key, dateString)
        editor.apply()
    }
}
