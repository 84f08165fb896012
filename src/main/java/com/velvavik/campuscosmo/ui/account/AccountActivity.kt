/*
 * Shows the user's own profile and account screen. The view model supplies the profile as live
 * data, and each emission fills the text fields, the two social-link buttons and the avatar. The
 * avatar shows a cached thumbnail first, then is replaced by the full image fetched from cloud
 * storage under the school's profiles folder. Buttons open the ads list, an email chooser and
 * settings, and the options menu opens profile editing. Sign-out passes the device's messaging
 * token to the profile repository's token update and then signs out of authentication, while the
 * screen has already opened sign-up and finished.
 */
package com.velvavik.campuscosmo.ui.account

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import com.velvavik.campuscosmo.ui.account.ads.MyAdsActivity
import com.velvavik.campuscosmo.ui.authentication.SignUpActivity
import com.velvavik.campuscosmo.ui.explore.people.profile.CircleDrawable
import java.util.Locale

class AccountActivity : AppCompatActivity() {

    /**
     * Obtained through the viewModels delegate, so the same model and its profile live data
     * survive configuration changes such as rotation.
     */
    private val viewModel: AccountActivityModel by viewModels()

    /**
     * Reads cached thumbnails from internal storage and corrects the rotation of downloaded
     * images.
     */
    val imageManager = ImageManager(this)
    val tag = "AccountActivity"

    companion object {
        const val INTENT_IMAGE_KEY = "imageKey"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_account)

        // Runs on every profile emission while the activity is active, so all views below are
        // rewritten and click listeners replaced each time the stored profile changes.
        val profileObserver = Observer<Profile?> { profile ->
            if (profile == null) {
                Log.d(tag, "profile is null")
            } else {
                // Looks for a cached thumbnail named thumb_ followed by the document ID, where
                // null means nothing is cached.
                val currentProfileBitmap = imageManager.getImageFromInternalStorage("thumb_${profile.documentID}")
                // no stored thumbnail and no uploaded image, so show a placeholder circle
                if (currentProfileBitmap == null && !profile.hasImage) {
                    findViewById<ShapeableImageView>(R.id.eventImageView).setImageDrawable(
                        CircleDrawable(
                            Color.MAGENTA,
                            Color.MAGENTA,
                            200F,
                            profile.returnProfileDisplayName()
                        )
                    )
                } else {
                    // set the thumbnail
                    findViewById<ShapeableImageView>(R.id.eventImageView).setImageBitmap(currentProfileBitmap)
                    // download and set the large profile image
                    downloadLargeImage(profile.documentID) { image ->
                        if (image != null) {
                            findViewById<ShapeableImageView>(R.id.eventImageView).setImageBitmap(image)
                        } else {
                            // A failed or empty download falls back to the same display-name
                            // placeholder, replacing any thumbnail already shown.
                            findViewById<ShapeableImageView>(R.id.eventImageView).setImageDrawable(
                                CircleDrawable(
                                    Color.MAGENTA,
                                    Color.MAGENTA,
                                    200F,
                                    profile.returnProfileDisplayName()
                                )
                            )
                        }
                    }
                }

                // When the display name equals the lowercased email, only the title is set so the
                // email is not shown twice; otherwise the email also gets its own line.
                if (profile.returnProfileDisplayName() == profile.email!!.lowercase(Locale.getDefault())) {
                    findViewById<TextView>(R.id.titleAccount).text = profile.returnProfileDisplayName()
                } else {
                    findViewById<TextView>(R.id.titleAccount).text = profile.returnProfileDisplayName()
                    findViewById<TextView>(R.id.emailAccount).text = profile.email
                }
                // Optional fields are written only when present, with an empty string counting as
                // absent, and in that case the view keeps whatever text it already had.
                if (profile.description != null && profile.description != "") {

                    findViewById<TextView>(R.id.descriptionAccount).text = profile.description
                }
                // A value of -1 is treated like null, meaning no graduation class; any other
                // number is formatted into the class_of string.
                if (profile.gradClass != null && profile.gradClass != -1) {
                    findViewById<TextView>(R.id.classOfAccount).text = getString(R.string.class_of, profile.gradClass)
                }
                if (profile.major != null && profile.major != "") {
                    findViewById<TextView>(R.id.majorAccount).text = getString(R.string.majoring_in, profile.major)
                }
                if (profile.from != null && profile.from != "") {
                    findViewById<TextView>(R.id.fromAccount).text = getString(R.string.from_place, profile.from)
                }
                // These three are set unconditionally, so a null value leaves the view empty.
                findViewById<TextView>(R.id.pronounsAccount).text = profile.pronouns
                findViewById<TextView>(R.id.relationshipStatusAccount).text = profile.relationshipStatus
                findViewById<TextView>(R.id.sexualOrientationAccount).text = profile.sexualOrientation
                // INVISIBLE hides the button but keeps its space, so the surrounding layout does
                // not shift.
                if (profile.instagram == null || profile.instagram == "") {
                    findViewById<MaterialButton>(R.id.instagram_button).visibility = View.INVISIBLE
                } else {
                    findViewById<MaterialButton>(R.id.instagram_button).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.instagram_button).setOnClickListener {
                        // The stored handle is appended to the profile URL and opened with
                        // ACTION_VIEW, so an installed app or a browser can handle it.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/${profile.instagram}"))
                        startActivity(intent)
                    }
                }
                if (profile.snapchat == null || profile.snapchat == "") {
                    findViewById<MaterialButton>(R.id.snapchat_button).visibility = View.INVISIBLE
                } else {
                    findViewById<MaterialButton>(R.id.snapchat_button).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.snapchat_button).setOnClickListener {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.snapchat.com/add/${profile.snapchat}"))
                        startActivity(intent)
                    }
                }
            }
        }
        viewModel.profile.observe(this, profileObserver)
        findViewById<Button>(R.id.my_ads).setOnClickListener {
            val intent = Intent(this, MyAdsActivity::class.java)
            startActivity(intent)
        }

        findViewById<Button>(R.id.contact_us).setOnClickListener {
            // The mailto selector limits the chooser to email apps, while the SEND intent carries
            // the recipient and the subject.
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.data = Uri.parse("mailto:")

            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Question About CampusCosmo Android")
            emailIntent.selector = selectorIntent
            startActivity(Intent.createChooser(emailIntent, "Send email..."))
        }

        findViewById<Button>(R.id.settings).setOnClickListener {
            val intent = Intent(applicationContext, SettingsActivity::class.java)
            startActivity(intent)
        }

        // May be null, and the null email is then passed straight into the format string.
        val currentUser = FirebaseAuth.getInstance().currentUser

        findViewById<TextView>(R.id.accountEmail).text = getString(R.string.account_email, currentUser?.email)

        // A NameNotFoundException is only printed, and the version line then keeps its layout
        // text.
        try {
            // Gets the version name from the manifest
            val versionName: String? = this.packageManager.getPackageInfo(this.packageName, 0).versionName
            findViewById<TextView>(R.id.versionNumber).text = getString(R.string.version_string, versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
        }
        // Signs out once the token removal is issued (see performOnSignOutActions), then opens
        // sign-up and finishes, so back cannot return to this screen.
        findViewById<MaterialButton>(R.id.signOutButton).setOnClickListener {
            performOnSignOutActions()
            startActivity(Intent(this, SignUpActivity::class.java))
            finish()
        }
    }
    /**
     * The token lookup is asynchronous and completes after this activity has finished. The call
     * passes null as the first argument and the current token as the second, while the user is
     * still signed in; the sign-out follows it.
     */
    private fun performOnSignOutActions() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            // A failed lookup (e.g. offline) has no token to remove; the sign-out still follows.
            val token = if (task.isSuccessful) task.result else null
            val profileRepo = ProfileRepo(this)
            profileRepo.updateUserNotificationTokens(null, token)
            FirebaseAuth.getInstance().signOut()
        })
    }

    override fun onBackPressed() {
        // Callers that started this screen for a result always receive RESULT_OK, whether the user
        // leaves by back, the up arrow or a menu item.
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    /**
     * Routes the toolbar's up arrow through onBackPressed so it returns the same result as back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        Log.d("", "CREATING USER OPTIONS MENU")
        // Supplies the edit item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.edit_menu, menu)
        return true

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d("onOptionsItemSelected", "onOptionsItemSelected ${item.title}")
        // Any item other than edit, including the home arrow, is treated as back, and the method
        // returns true for every item so none falls through to default handling.
        when (item.itemId) {
            R.id.account_edit -> {
                startActivity(Intent(applicationContext, EditProfileActivity::class.java))
            }
            else -> {
                onBackPressed()
            }
        }
        return true
    }

    /**
     * Fetches the full image at the school ID, then profiles, then profileID in cloud storage, and
     * passes it to callback when the task completes, or null if the download fails or yields no
     * bytes; undecodable bytes give a null bitmap from the decoder.
     */
    fun downloadLargeImage(profileID: String, callback: (Bitmap?) -> Unit) {
        val imageReference = FirebaseStorage.getInstance().reference.child(returnSchoolIDFromUserEmail())
            .child("profiles").child(profileID)
        Log.d(tag, imageReference.path)
        // getBytes fails the task when the stored object is larger than this limit of 100,000,000
        // bytes, which sends null to the callback.
        val MAX_IMAGE_BYTES: Long = 100000000
        imageReference.getBytes(MAX_IMAGE_BYTES).addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                var bitmap = BitmapFactory.decodeByteArray(task.result!!, 0, task.result!!.size)
                // Orientation is read from the raw bytes and applied only on API 24 and newer, so
                // older devices get the bitmap exactly as decoded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val orientation = imageManager.returnPictureOrientation(task.result!!)
                    bitmap = imageManager.rotateBitmap(bitmap, orientation)
                }
                callback(bitmap)
            } else {
                callback(null)
            }
        }
    }
}
