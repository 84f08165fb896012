package com.velvavik.campuscosmo.ui.account.ads

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.ads.Ad
import com.velvavik.campuscosmo.db.ads.AdRepo
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail

/**
 * Shows one ad passed in the "Ad" extra and keeps it current from the repo. The creator gets the
 * edit/delete menu and everyone else gets report.
 */
class AdActivity : AppCompatActivity() {
    val tag = "AdActivity"
    lateinit var adRepo: AdRepo

    lateinit var ad: Ad
    private val imageManager = ImageManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad)
        adRepo = AdRepo(this)

        title = ""

        //get selected ad
        ad = intent.getParcelableExtra<Ad>("Ad")!!

        //increment the selections for this ad with current user.  If the user is the ad poster, don't add
        if (ad.creatorID != currentUserID){
            // This runs on every onCreate. Views by the ad's creator are never counted.
            adRepo.incrementUsersClickedAd(ad)
        }

        // Create the observer which updates the UI and sets onClickListeners
        val currentAdObserver = Observer<Ad> { updatedAd ->

            if (updatedAd == null){
                // A null emission leaves the screen and the ad field as they were.
                Log.d(tag, "updatedAd is null")
            }
            else{
                // Update the class value ad
                ad = updatedAd

                // Update the UI
                findViewById<TextView>(R.id.detailAdName).text = ad.name
                findViewById<TextView>(R.id.detailAdBrief).text = ad.brief
                findViewById<TextView>(R.id.detailAdDescription).text = ad.description
                // A new download starts on every emission. A failed download leaves whatever image
                // is already shown.
                downloadLargeImage(ad.documentID, onComplete = { adImage ->
                    if (adImage != null){
                        findViewById<ShapeableImageView>(R.id.detailAdImageView).setImageBitmap(adImage)
                    }
                })

                // An empty string is treated like null, so the link row collapses to zero height.
                if (ad.link != null && ad.link != ""){
                    findViewById<TextView>(R.id.detailAdLink).text = ad.link
                    //Add on Click Listener for link
                    findViewById<TextView>(R.id.detailAdLink).setOnClickListener {
                        //if the current user is not the creator, increment the usersClickedLink data

                        if (ad.creatorID != currentUserID){
                            // The listener reads the field at click time, so it uses the latest ad
                            // from the observer, not the one from the intent.
                            adRepo.incrementUsersClickedLink(ad)
                        }

                        // A link typed without a scheme, such as "shop.example", opens as http;
                        // one that no app handles only shows a toast, as on the event page.
                        val link = if (Uri.parse(ad.link).scheme == null) "http://${ad.link}" else ad.link
                        val openLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        try {
                            startActivity(openLinkIntent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(this, "No app can open this link", Toast.LENGTH_SHORT).show()
                        } }
                }
                else{
                    //if there isn't a link, set the link textView height = 0
                    findViewById<TextView>(R.id.detailAdLink).height = 0
                }


            }

        }
        // Bound to this activity's lifecycle, so updates stop once it is destroyed.
        adRepo.returnAdFromID(ad.documentID).observe(this, currentAdObserver)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    /**
     * Relies on ad having been set in onCreate, which runs before the menu is built.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        //check if the current user is the ad's creator.  If so, show the edit/delete menu.
        //If not, show the report button
        if (ad.creatorID == currentUserID){
            menuInflater.inflate(R.menu.edit_delete_menu, menu)
        }
        else{
            menuInflater.inflate(R.menu.report_menu, menu)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Any item not matched below, including the Up arrow, falls through to going back.
        when(item.itemId) {
            R.id.editDelete_edit ->
            {
            }
            R.id.editDelete_delete ->
            {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Delete Ad")
                    .setMessage("Would you like to delete this ad?")
                    // Add action buttons
                    .setPositiveButton("Yes") { _, _ ->
                        // Respond to positive button press
                        Toast.makeText(this, "Ad was deleted", Toast.LENGTH_SHORT).show()
                        // Deletes, then leaves through onBackPressed, so the caller still gets
                        // RESULT_OK.
                        adRepo.deleteAd(ad)
                        this.onBackPressed()
                    }
                    .setNegativeButton("No") { _, _ ->
                        //do nothing
                    }
                    .show()
            }
            R.id.report_report -> {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Report Ad")
                    .setMessage("Would you like to report this ad?")
                    // Add action buttons
                    .setPositiveButton("Yes") { _, _ ->
                        // Respond to positive button press
                        Toast.makeText(this, "Ad was reported", Toast.LENGTH_SHORT).show()
                    }
                    .setNegativeButton("No") { _, _ ->
                        //do nothing
                    }
                    .show()
            }
            else ->
            {
                //kickoff back button.
                this.onBackPressed()
            }
        }
        return true
    }

    override fun onBackPressed() {

        // Every exit (back, Up, or after delete) reports RESULT_OK with an empty intent.
        this.setResult(RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through onBackPressed so it sets the same result.
        onBackPressed()
        return true
    }

    /**
     * Loads the full image from schoolID/ads/adID. onComplete gets null if the download fails or
     * returns no bytes.
     */
    fun downloadLargeImage(adID: String, onComplete: (Bitmap?) -> Unit){

        val storage = FirebaseStorage.getInstance()
        // Create a storage reference from our app
        val storageRef = storage.reference

        // Create a reference with a child file
        val imageRef = storageRef.child(returnSchoolIDFromUserEmail()).child("ads").child(adID)
        Log.d(tag, imageRef.path)

        // The limit is 100,000,000 bytes (about 95 MB). A larger file makes the task fail, so
        // onComplete gets null.
        imageRef.getBytes(100000000).addOnCompleteListener { task ->
            if(!task.isSuccessful || task.result == null){
                onComplete(null)
            }
            else{

                // decodeByteArray returns null for bytes it can't decode. Below Android N that
                // null reaches onComplete and no image is set.
                val bmp = BitmapFactory.decodeByteArray(task.result, 0, task.result!!.size)

                //rotate the bitmap if necessary
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Below Android N the bitmap is passed on as decoded, without any rotation.
                    val orientation = imageManager.returnPictureOrientation(task.result!!)
                    val rotatedBitmap = imageManager.rotateBitmap(bmp, orientation)
                    onComplete(rotatedBitmap)
                } else {

                    onComplete(bmp)
                }
            }
        }
    }
}
