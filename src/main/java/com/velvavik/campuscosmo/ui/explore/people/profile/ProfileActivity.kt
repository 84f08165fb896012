/*
 * Shows one user's profile, taken from the launching intent, with an optional Group for leader
 * promotion. onCreate shows a cached thumbnail or a name-based circle first, then asks
 * downloadLargeImage for the full picture, whose callback swaps the image in or falls back to the
 * circle. Each optional text field is filled when set, or collapsed to zero height so it leaves no
 * gap. The options menu gives editing for the signed-in user's own profile and reporting for
 * anyone else. Back and up navigation both pass through onBackPressed, which sets RESULT_OK before
 * finishing.
 */
package com.velvavik.campuscosmo.ui.explore.people.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.groups.GroupRepo
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import com.velvavik.campuscosmo.ui.account.EditProfileActivity

import java.util.Locale

class ProfileActivity : AppCompatActivity() {
    val tag = "ProfileActivity"
    /**
     * Assigned in onCreate, and onCreateOptionsMenu and every click handler read it afterwards, so
     * it must be set before any of them run.
     */
    lateinit var profile : Profile
    /**
     * Only non-null when the caller passed a "group" extra; it decides whether the
     * promote-to-leader text is offered.
     */
    var group : Group? = null
    /**
     * Serves both the cached thumbnail lookup in onCreate and the rotation of downloaded bitmaps.
     */
    private val imageManager : ImageManager = ImageManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        title = ""

        // The non-null assertion means starting this screen without a "profile" extra throws here.
        profile = intent.getParcelableExtra<Profile>("profile")!!
        group = intent.getParcelableExtra<Group>("group")

        // Check if we already have a thumbnail stored from a previous download
        val tempImage = imageManager.getImageFromInternalStorage("thumb_" + profile.documentID)

        // If we have no image, set it to the default picture based on the user's display name
        if (tempImage == null && !profile.hasImage) {
            // Fallback avatar: a magenta circle of size 200F drawn with the display name, used
            // when there is neither a cache nor a stored image.
            findViewById<ShapeableImageView>(R.id.profileImageView3).setImageDrawable(CircleDrawable(Color.MAGENTA, Color.MAGENTA, 200F, profile.returnProfileDisplayName()))
        } else { // Show the stored thumbnail, if any, until we can download a higher resolution image
            // tempImage can still be null here when hasImage is true, which leaves the view empty
            // until the download callback sets something.
            findViewById<ShapeableImageView>(R.id.profileImageView3).setImageBitmap(tempImage)
            // The download runs asynchronously; the callback either shows the decoded image or
            // falls back to the same circle as above.
            downloadLargeImage(profile.documentID!!) {bitmap ->
                if (bitmap != null){
                    findViewById<ShapeableImageView>(R.id.profileImageView3).setImageBitmap(bitmap)
                } else {
                    findViewById<ShapeableImageView>(R.id.profileImageView3).setImageDrawable(CircleDrawable(Color.MAGENTA, Color.MAGENTA, 200F, profile.returnProfileDisplayName()))
                }
            }
        }
        if (profile.returnProfileDisplayName() == profile.email!!.lowercase(Locale.getDefault())) {
            findViewById<TextView>(R.id.displayName).text = profile.returnProfileDisplayName()
            findViewById<TextView>(R.id.email).height = 0
        } else {
            findViewById<TextView>(R.id.displayName).text = profile.returnProfileDisplayName()
            findViewById<TextView>(R.id.email).text = profile.email
        }

        // Each optional field below follows one rule: null or empty text collapses the view to
        // zero height instead of showing a blank line.
        if (profile.description != null && profile.description != "") {
            findViewById<TextView>(R.id.description).text = profile.description
        } else {
            findViewById<TextView>(R.id.description).height = 0
        }
        // -1 is treated like null, meaning no graduation year was set.
        if (profile.gradClass != null && profile.gradClass != -1) {
            findViewById<TextView>(R.id.classOf).text = getString(R.string.class_of, profile.gradClass!!)
        } else {
            findViewById<TextView>(R.id.classOf).height = 0
        }

        if (profile.major != null && profile.major != "") {
            findViewById<TextView>(R.id.major).text = getString(R.string.majoring_in, profile.major!!)
        } else {
            findViewById<TextView>(R.id.major).height = 0
        }

        if (profile.from != null && profile.from != "") {
            findViewById<TextView>(R.id.from).text = getString(R.string.from_place, profile.from!!)
        } else {
            findViewById<TextView>(R.id.from).height = 0
        }

        if (profile.pronouns != null && profile.pronouns != "") {
            findViewById<TextView>(R.id.pronouns).text = profile.pronouns
        } else {
            findViewById<TextView>(R.id.pronouns).height = 0
        }

        if (profile.relationshipStatus != null && profile.relationshipStatus != "") {
            findViewById<TextView>(R.id.relationshipStatus).text = profile.relationshipStatus
        } else {
            findViewById<TextView>(R.id.relationshipStatus).height = 0
        }

        if (profile.sexualOrientation != null && profile.sexualOrientation != "") {
            findViewById<TextView>(R.id.sexualOrientation).text = profile.sexualOrientation
        } else {
            findViewById<TextView>(R.id.sexualOrientation).height = 0
        }

        // The promote option appears only in a group context and only when this profile is not
        // already in leaderIDs.
        if (group != null && !group!!.leaderIDs.contains(profile.documentID!!)) {
            findViewById<TextView>(R.id.detailProfileExtraText).text = "Add as group leader"
            findViewById<TextView>(R.id.detailProfileExtraText).setOnClickListener {
                GroupRepo(this).addUserAsLeader(group!!, profile.documentID!!)
                // Collapsing the text right after the call stops a second tap from issuing the
                // same request on this screen.
                findViewById<TextView>(R.id.detailProfileExtraText).height = 0
                Toast.makeText(this, "User was added as a leader", Toast.LENGTH_SHORT).show()
            }
        } else {
            findViewById<TextView>(R.id.detailProfileExtraText).height = 0
        }

        if (profile.instagram != null && profile.instagram != "") {
            findViewById<MaterialButton>(R.id.instagramButton).setOnClickListener{
                // The handle is appended raw to the web address, so the stored value must already
                // be a bare username.
                startActivity(
                    Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://instagram.com/" + profile.instagram))
                )
            }
        } else {
            // Zero width and height as well as INVISIBLE, so the missing button takes no space
            // next to the other one.
            findViewById<MaterialButton>(R.id.instagramButton).visibility = View.INVISIBLE
            findViewById<MaterialButton>(R.id.instagramButton).height = 0
            findViewById<MaterialButton>(R.id.instagramButton).width = 0
        }
        if (profile.snapchat != null && profile.snapchat != "") {
            findViewById<MaterialButton>(R.id.snapchatButton).setOnClickListener{
                startActivity(
                    Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.snapchat.com/add/" + profile.snapchat))
                )
            }
        } else {
            findViewById<MaterialButton>(R.id.snapchatButton).visibility = View.INVISIBLE
            findViewById<MaterialButton>(R.id.snapchatButton).height = 0
            findViewById<MaterialButton>(R.id.snapchatButton).width = 0
        }

        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        // Comparing against the signed-in user's ID picks the edit menu for one's own profile and
        // the report menu for anyone else.
        if (profile.documentID == currentUserID) {
            inflater.inflate(R.menu.edit_menu, menu)
        } else {
            inflater.inflate(R.menu.report_menu, menu)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.getItemId()) {
            R.id.account_edit -> {
                startActivity(Intent(this, EditProfileActivity::class.java))
                true
            }
            // Asks for confirmation; Yes only shows a toast, and No just dismisses the dialog.
            R.id.report_report -> {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Report User")
                    .setMessage("Would you like to report this user?" )
                    .setPositiveButton("Yes" ) { _, _ ->
                        Toast.makeText(this, "User was reported", Toast.LENGTH_SHORT).show()

                    }
                    .setNegativeButton("No") { dialog, which ->
                    }
                    .show()

                true
            }
            else -> {
                // Every other item, including the action bar's home/up item, is handled as a back
                // press.
                onBackPressed()
                true
            }
        }
    }

    override fun onBackPressed() {
        // Setting the result before super.onBackPressed ensures the caller receives RESULT_OK with
        // an empty Intent on every back or up exit.
        setResult(RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Fetches <school ID>/profiles/<profileID> from Firebase Storage and always calls back exactly
     * once: with a bitmap on success, with null on failure.
     */
    private fun downloadLargeImage(profileID : String, callback : (Bitmap?) -> Unit) {
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
        val imageRef: StorageReference? = profileID.let {
            storageRef.child(returnSchoolIDFromUserEmail()).child("profiles").child(
                it)
        }

        Log.d(tag, imageRef!!.path)
        // Cap of 100,000,000 bytes; a larger object makes getBytes fail, which ends in
        // callback(null).
        val MAX_DOWNLOAD_BYTES: Long = 100000000
        imageRef.getBytes(MAX_DOWNLOAD_BYTES).addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                // decodeByteArray yields null when the bytes are not a decodable image.
                var bitmap = BitmapFactory.decodeByteArray(task.result!!, 0, task.result!!.size)
                // Rotate the bitmap to the orientation stored in the downloaded image data
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    bitmap =
                        imageManager.rotateBitmap(bitmap, imageManager.returnPictureOrientation(task.result!!))
                }
                callback(bitmap)
            } else {
                // A failed task or a null result reaches the caller as null, which onCreate
                // answers with the default circle avatar.
                callback(null)
            }
        }
    }

}
