/*
 * Fills one recycler row per Ad with its name, brief, click counts and a thumbnail, and reports
 * row taps to the listener. Binding starts the image path: setImage either answers null at once or
 * calls downloadThumbImage, which fetches the schoolID/ads/<id>_200x200 file from Firebase Storage
 * and decodes it. The decoded bitmap, or null, comes back through two callbacks to
 * onBindViewHolder. There, the row tag decides whether the result still belongs on that row, and
 * null becomes a placeholder drawable.
 */
package com.velvavik.campuscosmo.ui.account.ads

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
import com.velvavik.campuscosmo.db.ads.Ad
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import com.velvavik.campuscosmo.ui.explore.people.profile.SquareDrawable

class AdRecyclerViewAdapter(val ads: List<Ad>,
                            private val clickListener: AdRecyclerViewClickListener,
                            private val context: Context
) :
    RecyclerView.Adapter<AdViewHolder>() {

    private val imageManager = ImageManager(context)
    val tag = "AdRVAdapter"

    /**
     * Gets the Ad bound to the tapped row; the adapter does nothing else with the tap.
     */
    interface AdRecyclerViewClickListener{
        fun listItemClicked(ad: Ad)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ad_view_holder, parent, false)
        return AdViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        val ad = ads[position]

        //Populate the TextViews
        holder.name.text = ad.name
        holder.description.text = ad.brief
        // A recycled row gets the layout's own height back (wrap content, at most two lines).
        if (ad.brief == ""){
            // setHeight pins both the minimum and the maximum height, so the other branch clears
            // the minimum and swaps the maximum for a two-line limit.
            holder.description.height = 0
        } else {
            holder.description.minHeight = 0
            holder.description.maxLines = 2
        }

        // Populate the click counts
        if (ad.interestedUsers.size == 1){
            holder.adClicks.text = "1 person clicked this ad"
        }
        else{
            holder.adClicks.text = "${ad.interestedUsers.size} people clicked this ad"
        }

        // Only a null link hides the row; an empty link string still shows the count.
        if (ad.link != null){
            holder.linkClicks.minHeight = 0
            // Lifts the maximum height that an earlier height = 0 on this recycled view left
            // behind.
            holder.linkClicks.maxLines = Int.MAX_VALUE
            if (ad.usersWithActions.size == 1){
                holder.linkClicks.text = "1 person clicked the link in your ad"
            }
            else{
                holder.linkClicks.text = "${ad.usersWithActions.size} people clicked the link in your ad"
            }
        }
        else{
            holder.linkClicks.height = 0
        }

        // Get and Populate the image, only while the holder still shows this ad: a fast scroll
        // may have rebound it before the download finished.
        holder.itemView.tag = ad.documentID
        setImage(position, onComplete = { thumbImage ->
            if (holder.itemView.tag != ad.documentID){
                return@setImage
            }
            if (thumbImage != null){
                holder.imageView.setImageBitmap(thumbImage)
            }
            else{
                // Used both for ads without an image and for failed downloads.
                holder.imageView.setImageDrawable(SquareDrawable(Color.MAGENTA, Color.MAGENTA, 75f, ad.name))
            }
        })

        holder.itemView.setOnClickListener {
            clickListener.listItemClicked(ad)
        }
    }

    override fun getItemCount(): Int {
        return ads.size
    }

    /**
     * index must still be valid in ads; the list is read again here, not the Ad captured at bind
     * time.
     */
    private fun setImage(index: Int, onComplete: (thumbImage: Bitmap?) -> Unit){
        if (ads[index].hasImage){
            downloadThumbImage(ads[index].documentID, onComplete = { thumbImage ->
                Log.d(tag, "downloaded Image")
                onComplete(thumbImage)
            })
        }
        else{
            onComplete(null)
        }

    }

    private fun downloadThumbImage(adID: String, onComplete: (thumbImage: Bitmap?) -> Unit){

        val storage = FirebaseStorage.getInstance()
        // Create a storage reference from our app
        val storageRef = storage.reference

        // Create a reference with a child file
        val imageRef = storageRef.child(returnSchoolIDFromUserEmail()).child("ads").child("${adID}_200x200")
        Log.d(tag, imageRef.path)

        // The limit is 1 MiB; a larger file fails the task and so reaches the null branch.
        imageRef.getBytes(1048576).addOnCompleteListener { task ->
            if(!task.isSuccessful || task.result == null){

                //if there's an error downloading the picture, set the imageview with default image
                onComplete(null)
            }
            else{

                // decodeByteArray itself returns null for bytes it cannot decode, which also leads
                // to the placeholder.
                val bmp = BitmapFactory.decodeByteArray(task.result, 0, task.result!!.size)

                onComplete(bmp)
            }
        }
    }
}
