/*
 * Binds a list of profiles to rows that show a name, an optional major and class year, a thumbnail
 * and a leader or selection label. Thumbnails come from an internal-storage cache keyed by profile
 * ID. They are fetched again from Firebase Storage when there is no cached copy, or when the time
 * it was saved is not after the profile's lastUpdatedPhoto. Each download saves the bitmap and
 * records the current time in SharedPreferences, so later binds can compare against it. Row clicks
 * go to the listener and, when makeSelectable is set, also toggle a "Selected" label.
 */
package com.velvavik.campuscosmo.ui.explore.people

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import com.velvavik.campuscosmo.ui.explore.people.profile.CircleDrawable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows are read from profiles by position. A null group means no row is labelled as a leader.
 */
class PeopleRecyclerViewAdapter(
    val profiles: List<Profile>,
    val group: Group?,
    val makeSelectable: Boolean,
    private val clickListener: PeopleRecyclerViewClickListener,
    private val context: Context
) : RecyclerView.Adapter<PeopleViewHolder>() {

    val tag = "PeopleRVAdapter"
    private val imageManager = ImageManager(context)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeopleViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.people_list_view_holder,
                parent,
                false
            )
        return PeopleViewHolder(view)
    }

    override fun onBindViewHolder(holder: PeopleViewHolder, position: Int) {
        holder.name.text = profiles[position].returnProfileDisplayName()

        // A holder reused from a row that hid a line gets the layout's height back when it shows it.
        if (profiles[position].major != null && profiles[position].major != "") {
            holder.major.maxHeight = Int.MAX_VALUE
            holder.major.text = context.getString(R.string.majoring_in, profiles[position].major!!)
        } else {
            holder.major.height = 0
        }

        // A gradClass of -1 counts as unset, the same as null.
        if (profiles[position].gradClass != null && profiles[position].gradClass != -1) {
            holder.classOf.maxHeight = Int.MAX_VALUE
            holder.classOf.text = context.getString(R.string.class_of, profiles[position].gradClass!!)
        } else {
            holder.classOf.height = 0
        }

        // The callback may run later, after a thumbnail download finishes, rather than during this
        // bind. The holder's tag names its profile, so a late image for a profile it no longer
        // shows is dropped.
        holder.itemView.tag = profiles[position].documentID
        setImage(position){img ->
            if (holder.itemView.tag != profiles[position].documentID) return@setImage

            if (img != null) {
                holder.imageView.setImageBitmap(img)
            } else {
                holder.imageView.setImageDrawable(
                    CircleDrawable(Color.MAGENTA, Color.MAGENTA, 75f, profiles[position].returnProfileDisplayName())
                )
            }
        }

        // Comparing with true makes a null group or a null leaderIDs list count as not a leader.
        if (group?.leaderIDs?.contains(profiles[position].documentID) == true) {
            holder.extraText.maxHeight = Int.MAX_VALUE
            holder.extraText.text = "Group Leader"
        } else {
            holder.extraText.height = 0
            holder.extraText.text = ""
        }

        holder.itemView.setOnClickListener {
            clickListener.listItemClicked(profiles[position])
            // Toggle the "Selected" marker when the list allows selection
            if (makeSelectable) {
                // Selection exists only in the label text, so rebinding a non-leader row clears it
                // again.
                if (holder.extraText.text == "") {
                    holder.extraText.height = 50
                    holder.extraText.text = "Selected"
                } else {
                    holder.extraText.height = 0
                    holder.extraText.text = ""
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return profiles.size
    }

    interface PeopleRecyclerViewClickListener {
        fun listItemClicked(profile: Profile)
    }

    /**
     * The callback runs at once on a cache hit or when the profile has no image. After a download
     * it runs later, from the Firebase completion listener.
     */
    private fun setImage(index: Int, callback: (img: Bitmap?) ->Unit) {
        Log.d(tag, "setImage")
        // The key matches the name that downloadThumbImage saves under.
        val imgThumb = imageManager.getImageFromInternalStorage("thumb_" + profiles[index].documentID)

        val lastDate = getLastUpdatedProfileThumbDate(profiles[index].documentID)

        // Download when there is no cached thumbnail or the cached one predates the last photo update
        if (imgThumb == null || (lastDate == null || lastDate.compareTo(profiles[index].lastUpdatedPhoto) <= 0)) {
            // A null callback makes the bind draw a CircleDrawable in place of a photo.
            if (profiles[index].hasImage) {
                downloadThumbImage(profiles[index].documentID) {
                    Log.d(tag, "downloaded Image")
                    callback(it)
                }
            } else{
                callback(null)
            }

        } else {
            callback(imgThumb)
        }
    }

    /**
     * The object is read from <schoolID>/profiles/<profileID>_200x200. getBytes fails if the
     * object is larger than the 1 MB limit, which ends in callback(null).
     */
    private fun downloadThumbImage(profileID: String, callback: (img: Bitmap?) ->Unit) {
        val storage = FirebaseStorage.getInstance()

        val storageRef = storage.reference.child(returnSchoolIDFromUserEmail()).child("profiles")
            .child(
                "${profileID}_200x200"
            )
        Log.d(tag, storageRef.path)


        val oneMegabyte: Long = 1024 * 1024
        storageRef.getBytes(oneMegabyte).addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                val bytes = task.result
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes!!.size)
                imageManager.saveToInternalStorage(bmp, "thumb_$profileID")
                // The time is written only after a successful download, so a failed one leaves the
                // old record and the next bind tries again.
                setLastUpdatedProfileThumbDate(profileID)
                callback(bmp)
            } else {
                callback(null)
            }
        }
    }


    //SharedPreferences Functions
    private fun getLastUpdatedProfileThumbDate(profileID: String): Date? {
        // The prefs file and the "lastUpdated1_thumb_" key match the ones
        // setLastUpdatedProfileThumbDate writes.
        val sharedPrefs = context.getSharedPreferences(
            "last_updated_times", Context.MODE_PRIVATE
        )
        val stringDate = sharedPrefs.getString("lastUpdated1_thumb_$profileID", null)

        return if (stringDate != null) {
            getDateFromString(stringDate)
        } else null

    }

    private fun getDateFromString(dateStr: String): Date? {


        return try {
            // The writer uses the same pattern and the default time zone, so the stored text
            // parses back to the same instant. Text that can't be parsed returns null, which
            // setImage treats as stale.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            val date = sdf.parse(dateStr)
            Log.e("mDate", date.toString())

            date
        } catch (e: Exception) {
            Log.e("mDate", e.toString())
            null
        }
    }

    private fun setLastUpdatedProfileThumbDate(profileID: String) {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        // The stored time is when the download happened, not when the photo was last updated.
        val currentDate = sdf.format(Date())

        val sharedPrefs = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        sharedPrefs.edit{
            putString("lastUpdated1_thumb_$profileID", currentDate)
        }
    }
}
