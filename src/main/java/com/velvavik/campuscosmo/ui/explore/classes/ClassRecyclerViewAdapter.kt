package com.velvavik.campuscosmo.ui.explore.classes

import android.content.Context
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
import com.velvavik.campuscosmo.db.classes.MyClass
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import com.velvavik.campuscosmo.ui.explore.people.profile.SquareDrawable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ClassRecyclerViewAdapter (val classes:List<MyClass>, private val clickListener: ClassRecyclerViewClickListener, private val context: Context):
    RecyclerView.Adapter<ClassViewHolder>()
{

    val tag = "ClassRVAdapter"
    private val imageManager = ImageManager(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassViewHolder
    {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.class_list_view_holder, parent, false)
        return ClassViewHolder(view)
    }

    override fun onBindViewHolder(holder: ClassViewHolder, position: Int)
    {
        // assigning values to recyclerview objects
        val mc = classes[position]
        holder.name.text = mc.name
        // An empty brief or teacher name collapses that view to zero height instead of leaving a
        // blank line; a holder reused for a class that has one gets the layout's height back.
        if (mc.brief == "")
            holder.brief.height = 0
        else {
            holder.brief.maxLines = 2
            holder.brief.text = mc.brief
        }

        if (mc.teacherName == "")
            holder.teacher.height = 0
        else {
            holder.teacher.maxHeight = Int.MAX_VALUE
            holder.teacher.text = mc.teacherName
        }

        // The image arrives through a callback, possibly after a download finishes. Without an
        // image, a magenta square labelled with the class name is drawn. The holder's tag names
        // its class, so a late image for a class it no longer shows is dropped.
        holder.itemView.tag = mc.documentID
        setImage(position) { image ->
            if (holder.itemView.tag != mc.documentID) return@setImage
            if(image != null) holder.imageView.setImageBitmap(image)
            else holder.imageView.setImageDrawable(SquareDrawable(Color.MAGENTA, Color.MAGENTA, 75.0f, mc.name))
        }

        holder.itemView.setOnClickListener{clickListener.listItemClicked(classes[position])}
    }

    override fun getItemCount(): Int
    {
        return classes.size
    }

    private fun setImage(index: Int, callback: (Bitmap?) -> Unit)
    //reception of the callback image
    {
        Log.d(tag, "setImage")
        var imageBitmap = imageManager.getImageFromInternalStorage("thumb_" + classes[index].documentID)
        val lastUpdatedClassThumbDate = getLastUpdateClassThumbDate(classes[index].documentID)


        // A cached thumbnail is used as is. If none is cached but the stored thumbnail date is
        // newer than lastUpdatedPhoto, the callback gets null and no download starts.
        if(imageBitmap != null || (lastUpdatedClassThumbDate != null && lastUpdatedClassThumbDate > classes[index].lastUpdatedPhoto))
        {
            callback(imageBitmap)
        }
        else
        {
            //a condition to check if class has an image

            if(classes[index].hasImage)
            {
                downloadThumbImage(classes[index].documentID) { bitmap ->
                    Log.d(tag, "downloaded Image")
                    callback(bitmap)
                }
            }
            else{

                callback(null)

            }

        }
    }

    // download thumbs at back  storage
    private fun downloadThumbImage(classID: String, callback: (Bitmap?) -> Unit)
    {
        //finding image thumb in firebase storage
        val storageRef = FirebaseStorage.getInstance().reference
        // Thumbnails are stored under the school ID, then "classes", with the name
        // "<classID>_200x200".
        var imageRef = storageRef.child("${returnSchoolIDFromUserEmail()}").child("classes").child("${classID}_200x200")

        Log.d(tag, imageRef.path)

        // getBytes fails for files over this limit, and any failure ends in callback(null).
        val ONE_MEGABYTE: Long = 1024 * 1024
        imageRef.getBytes(ONE_MEGABYTE).addOnCompleteListener {
            if (it.isSuccessful && it.result != null) {
                val imageByteArray: ByteArray? = it.result
                val bitImage = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray!!.size)
                // Saving the bitmap and stamping the date lets later binds of this class skip the
                // download.
                imageManager.saveToInternalStorage(bitImage, "thumb_$classID")
                setLastUpdatedClassThumbDate(classID)
                callback(bitImage)
            } else {
                callback(null)
            }
        }
    }

    private fun getLastUpdateClassThumbDate(classID: String): Date?
    {
        val sharedPref = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)

        // This key must match the one written in setLastUpdatedClassThumbDate.
        val dateStr = sharedPref.getString("lastUpdated1_thumb_$classID", null)
        return if (dateStr != null)
            getDateFromString(dateStr)
        else
            null
    }


    private fun getDateFromString(dateStr: String): Date?
    {

        return try {
            // A stored value that does not parse returns null, so setImage treats the thumbnail
            // date as unknown.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).parse(dateStr)
                .also { Log.e("mDate", "$it") }
        }
        catch (e:Exception)
        {
            Log.e("mDate", "$e")
            null
        }

    }

    private fun setLastUpdatedClassThumbDate(classID: String) {

        // getting now date
        val dateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).format(Date())

        // saving the thumbnail's last updated date
        val sharedPref = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        with(sharedPref?.edit())
        {
            this!!.putString("lastUpdated1_thumb_$classID", dateTime)
            this.apply()
        }
    }

    //interface
    interface ClassRecyclerViewClickListener {
        fun listItemClicked(myClass: MyClass)
    }
}
