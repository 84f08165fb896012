/*
 * Shows one chat image downloaded from Firebase Storage under the school ID, "chats", the chat ID
 * and the image ID, where both IDs come from the launching intent. onCreate sets up pinch zoom and
 * starts the download. The completion listener decodes the bytes, rotates them on API 24 and
 * above, then shows the bitmap and hides the progress bar. Touches feed a ScaleGestureDetector
 * that keeps a running zoom factor, and Back and Up both finish with RESULT_OK.
 */
package com.velvavik.campuscosmo.ui

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail

class ImageActivity : AppCompatActivity() {

    companion object {
        const val INTENT_IMAGE_ID_KEY = "imageIDKey"
        const val INTENT_CHAT_ID_KEY = "chatIDKey"
    }

    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private var scaleFactor = 1.0f

    private lateinit var imageID: String
    private lateinit var chatID: String

    val tag = "ImageActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // These are used to control the ability to zoom in on the image
        scaleGestureDetector = ScaleGestureDetector(this, ScaleListener())

        //Get the ID of the image that the user selected
        imageID = intent.getStringExtra(INTENT_IMAGE_ID_KEY)!!
        // Both extras are required, because the double-bang throws if the launcher left either key
        // out.
        chatID = intent.getStringExtra(INTENT_CHAT_ID_KEY)!!

        downloadImage()

    }

    private fun downloadImage() {
        //Get reference to image
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
            .child(returnSchoolIDFromUserEmail()).child("chats")
        val chatRef = storageRef.child(chatID)
        val imageRef = chatRef.child(imageID)
        Log.d(tag, imageRef.path)

        //Download image from Firebase
        val MAX_DOWNLOAD_BYTES: Long = 100000000 // 100 MB in bytes
        // The task fails if the stored object is larger than this limit, and that failure takes
        // the else branch, so the image stays empty.
        imageRef.getBytes(MAX_DOWNLOAD_BYTES).addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                val bytes = task.result!!
                var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                // Correct the orientation of the image on API 24 and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val imageHandler = ImageManager(this)
                    // Orientation is read from the raw downloaded bytes, not from the decoded
                    // bitmap.
                    val orientation = imageHandler.returnPictureOrientation(bytes = task.result!!)
                    bitmap = imageHandler.rotateBitmap(bitmap, orientation)
                }

                //Add the image to the ImageView and stop the progress bar animation
                val image = findViewById<ImageView>(R.id.activityFullImage)
                image.setImageBitmap(bitmap)
                val progressBar = findViewById<ProgressBar>(R.id.detailImageProgressBar)
                progressBar.visibility = View.INVISIBLE
            } else {
                //Stop the progress bar animation
                val progressBar = findViewById<ProgressBar>(R.id.detailImageProgressBar)
                progressBar.visibility = View.INVISIBLE
            }
        }
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(motionEvent)
        // Returning true claims every touch, so the detector keeps getting the later events of a
        // pinch.
        return true
    }

    override fun onBackPressed() {
        val data = Intent()
        // The result carries only the code; the intent holds no extras.
        setResult(Activity.RESULT_OK, data)
        super.onBackPressed()
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener(){
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            // The factor multiplies across scale events and is clamped to 0.1–10; for example, 8 ×
            // 1.5 = 12 becomes 10, and 0.2 × 0.25 = 0.05 becomes 0.1.
            scaleFactor *= scaleGestureDetector.scaleFactor
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 10.0f))

            val image = findViewById<ImageView>(R.id.activityFullImage)
            // Setting the same factor on both axes keeps the image's aspect ratio while zooming.
            image.scaleX = scaleFactor
            image.scaleY = scaleFactor
            return true
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
