package com.velvavik.campuscosmo.ui.explore.classes.class_

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.classes.ClassRepo
import com.velvavik.campuscosmo.db.classes.MyClass
import com.velvavik.campuscosmo.db.groups.MeetingInstance
import com.velvavik.campuscosmo.db.profile.getCurrentUserID
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import com.velvavik.campuscosmo.ui.explore.people.profile.PeopleListActivity
import com.velvavik.campuscosmo.ui.explore.people.profile.SquareDrawable

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ClassActivity : AppCompatActivity() {

    lateinit var classRepo: ClassRepo;
    val tag = "ClassActivity"
    internal val imageManager = ImageManager(this)

    lateinit var myClass: MyClass

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class)

        classRepo = ClassRepo(this)

        title = ""

        // a class ID may be passed as a string extra
        val classID = intent.getStringExtra("classID")

        // a whole class may be passed as a parcelable extra, since MyClass is parcelable
        val parcelledClass = intent.getParcelableExtra<MyClass>("class")
            ?: // if no class object was passed we build an empty class from the ID
            MyClass(classID?:"", classID?:"", Date(), Date(), Date(), "", "", "", false, "", "",
                "", arrayListOf(), null,
                "", null, arrayListOf(), arrayListOf(), 0f, "", "", "")

        // With neither extra present, this is a placeholder class whose ID fields come from the
        // "classID" extra. The observed LiveData then supplies the real fields.
        myClass = parcelledClass

        // observe the liveData of the class and update the UI accordingly
        val classObserver = { updatedClass: MyClass? ->
            if (updatedClass == null) {
                Log.d(tag, "updatedClass is null")
            } else {
                myClass = updatedClass
                invalidateOptionsMenu()
                findViewById<TextView>(R.id.detailClassName).text = updatedClass.name
                findViewById<TextView>(R.id.detailClassDescription).text = updatedClass.description
                findViewById<TextView>(R.id.detailClassLocation).text = updatedClass.meetingPlace
                findViewById<TextView>(R.id.detailClassMeetingTimes).text = returnMeetingDateText(updatedClass)
                findViewById<TextView>(R.id.detailClassBrief).text = updatedClass.brief
                findViewById<TextView>(R.id.detailClassTeacher).text = updatedClass.teacherName
                findViewById<TextView>(R.id.detailClassCredits).text = "Credits: ${updatedClass.credits}"


                // we try to get the image bitmap from local storage (if it doesn't exist we'll return null)
                val image = imageManager.getImageFromInternalStorage("thumb_${myClass.documentID}")
                // The placeholder drawable is used only when there is no local thumbnail and the
                // class reports no image. If hasImage is true but no thumbnail is stored, the view
                // gets a null bitmap until the download callback replaces it.
                if (image == null && !updatedClass.hasImage) {
                    // if there isn't an image associated with this class, we'll create a custom drawable based on
                    // the class name
                    findViewById<ShapeableImageView>(R.id.detailClassImageView).setImageDrawable(
                        SquareDrawable(
                            Color.MAGENTA,
                            Color.MAGENTA, 200f, updatedClass.name)
                    )

                } else {
                    // set the local thumbnail bitmap
                    findViewById<ShapeableImageView>(R.id.detailClassImageView).setImageBitmap(image)

                    // next we try to get an image from Firebase Storage
                    downloadLargeImage(updatedClass.documentID) {
                        // our callback will be a nullable bitmap that will represent the result from Firebase Storage
                        if (it != null) {
                            // if it successfully downloads, you'll set the bitmap to this large image
                            findViewById<ShapeableImageView>(R.id.detailClassImageView).setImageBitmap(it)
                        } else {
                            // if it doesn't succeed, you'll replace the current bitmap with a custom drawable
                            findViewById<ShapeableImageView>(R.id.detailClassImageView).setImageDrawable(
                                SquareDrawable(
                                    Color.MAGENTA,
                                    Color.MAGENTA, 200f,
                                    updatedClass.name)
                            )
                        }
                    }
                }

                // Exactly one member uses the singular "Student"; zero or several use "Students".
                if (updatedClass.memberIDs.size == 1) {
                    findViewById<MaterialButton>(R.id.detailClassMembersButton).text = "${updatedClass.memberIDs.size} Student"
                } else {
                    findViewById<MaterialButton>(R.id.detailClassMembersButton).text = "${updatedClass.memberIDs.size} Students"
                }

                findViewById<MaterialButton>(R.id.detailClassMembersButton).setOnClickListener {
                    val intent = Intent(this, PeopleListActivity::class.java)
                    val listOfIds = arrayListOf<String>()
                    // putStringArrayListExtra needs an ArrayList, so the member IDs are copied
                    // into one.
                    listOfIds.addAll(updatedClass.memberIDs)
                    intent.putStringArrayListExtra("profileList", listOfIds)
                    startActivity(intent)

                }

                // the button can have different functions based on whether the user has already joined
                if (updatedClass.memberIDs.contains(getCurrentUserID())) {
                    findViewById<Button>(R.id.detailClassJoinButton).text = "Leave Class"
                } else {
                    findViewById<Button>(R.id.detailClassJoinButton).text = "Join Class"
                }

                if (updatedClass.link == null || updatedClass.link == "") {
                    // A height of 0 hides the link row when there is no link.
                    findViewById<TextView>(R.id.detailClassLink).height = 0
                } else {
                    // A link added by an edit gets back the height an earlier emission took away.
                    findViewById<TextView>(R.id.detailClassLink).maxHeight = Int.MAX_VALUE
                    findViewById<TextView>(R.id.detailClassLink).text = updatedClass.link
                    findViewById<TextView>(R.id.detailClassLink).setOnClickListener {
                        // A link typed without a scheme, such as "bio.example", opens as http;
                        // one that no app handles only shows a toast.
                        val link = if (Uri.parse(updatedClass.link).scheme == null) "http://${updatedClass.link}" else updatedClass.link
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(this@ClassActivity, "No app can open this link", Toast.LENGTH_SHORT).show()
                        }
                    }
                }


                // when the user clicks on the join button, we'll either join or leave the class,
                // depending on the user's current status, using a fire-and-forget coroutine
                findViewById<Button>(R.id.detailClassJoinButton).setOnClickListener {
                    // Membership is checked at click time against the class from this emission.
                    // Each new emission replaces the listener, so it follows the latest data.
                    if (updatedClass.memberIDs.contains(getCurrentUserID())) {
                        // GlobalScope is not tied to this activity, so the join or leave call
                        // keeps running after the screen closes.
                        GlobalScope.launch {
                            classRepo.leaveClass(updatedClass)
                        }
                    } else {
                        GlobalScope.launch {
                            classRepo.joinClass(updatedClass)
                        }
                    }
                }


            }
        }

        Log.d(tag, "ClassObserver with id ${myClass.documentID}")
        // The observer is bound to this activity's lifecycle and re-runs the whole UI setup on
        // every emission.
        classRepo.returnClassFromID(myClass.documentID).observe(this, Observer { classObserver(it) })

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is chosen from myClass and rebuilt on each observed update, so it follows the
        // live class's members.
        if (myClass.memberIDs.contains(getCurrentUserID())) {
            // members can edit or delete the class
            val inflater = menuInflater
            inflater.inflate(R.menu.edit_delete_menu, menu)
        } else {
            // non-members can only report the class
            val inflater = menuInflater
            inflater.inflate(R.menu.report_menu, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.editDelete_delete -> {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Delete Class")
                    .setMessage("Would you like to delete this class?")
                    .setPositiveButton("Yes") { dialog, which ->
                        // Respond to positive button press
                        Toast.makeText(this, "Class was deleted", Toast.LENGTH_SHORT).show()
                        // The delete is started before navigating back, and onBackPressed also
                        // sets RESULT_OK.
                        classRepo.deleteClass(myClass)
                        onBackPressed()
                    }
                    .setNegativeButton("No") { dialog, which ->
                    }
                    .show()
            }
            R.id.editDelete_edit -> {
                val intent = Intent(this, EditClassActivity::class.java)
                intent.putExtra("class", myClass)
                startActivity(intent)
            }
            R.id.report_report -> {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Report Class")
                    .setMessage("Would you like to report this class?")
                    .setPositiveButton("Yes") { dialog, which ->
                        // Respond to positive button press
                        Toast.makeText(this, "Class was reported", Toast.LENGTH_SHORT).show()

                    }
                    .setNegativeButton("No") { dialog, which ->
                    }
                    .show()
            }
            else -> {
                // any other item (such as the up button) navigates back
                onBackPressed()
            }
        }

        return true
    }

    override fun onBackPressed() {
        // Every exit through back, up or an unhandled menu item returns RESULT_OK with an empty
        // Intent.
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the up arrow through onBackPressed so it reports the same result as back.
        onBackPressed()
        return true
    }

    /**
     * Builds one sentence per meeting instance, e.g. "<unit> on Mon, Wed from 9:00 AM to 10:15 AM
     * (January 10 - May 5)". Each is followed by ". ", and dropLast(1) trims only the final space,
     * so the text ends with a period. No instances gives "".
     */
    internal fun returnMeetingDateText(myClass: MyClass): String {
        var meetingDateText = ""
        for (instance in myClass.meetingInstances) {
            // Date equality compares exact milliseconds. Only identical start and end dates take
            // the single-occurrence format, whose day is read from startTime rather than
            // startDate.
            if (instance.startDate != instance.endDate) {
                meetingDateText += "${instance.frequencyUnit} on ${getMeetDaysString(instance)} from ${returnTimeFromDate(instance.startTime)} to ${returnTimeFromDate(instance.endTime)} (${returnDayFromDate(instance.startDate)} - ${returnDayFromDate(instance.endDate)})"
            } else {
                meetingDateText += "${getMeetDaysString(instance)} ${returnDayFromDate(instance.startTime)} from ${returnTimeFromDate(instance.startTime)} to ${returnTimeFromDate(instance.endTime)}"
            }
            meetingDateText += ". "
        }
        return meetingDateText.dropLast(1)
    }

    private fun getMeetDaysString(instance: MeetingInstance): String {
        var daysOfWeekText: String = ""
        for (day in instance.daysOfWeek) {
            daysOfWeekText += "$day, "
        }
        // Drops the trailing ", " so days read "Mon, Wed". With no days this is still "", because
        // dropLast on a short string returns "".
        return daysOfWeekText.dropLast(2)
    }

    private fun returnTimeFromDate(date: Date): String {
        // SimpleDateFormat uses the device's default locale and time zone, e.g. "9:05 AM". A new
        // one is made per call rather than shared.
        val sdf = SimpleDateFormat("h:mm a")

        return sdf.format(date)
    }

    private fun returnDayFromDate(date: Date): String {
        // Formats as full month name and day, e.g. "March 4".
        val sdf = SimpleDateFormat("MMMM d")

        return sdf.format(date)
    }

    /**
     * Grab the large resolution image from Firebase Storage; when the download completes,
     * it will run a [callback] function with the Bitmap, or null if the download failed
     */
    internal fun downloadLargeImage(classID: String, callback: (Bitmap?) -> Unit) {

        val mStorage = FirebaseStorage.getInstance();
        val storageRef = mStorage.reference
        // Storage path is <schoolID>/classes/<classID>, with the school ID taken from the
        // signed-in user's email.
        val imageRef =
            storageRef.child(returnSchoolIDFromUserEmail())
                .child("classes").child(classID)
        val fullPath = imageRef.path
        Log.d(tag, fullPath)

        // getBytes fails the task for anything over 100,000,000 bytes (about 100 MB), which ends
        // in callback(null).
        val MAX_DOWNLOAD_BYTES: Long = 100000000
        // Without an executor the Task listener runs on the main thread, so the callback may touch
        // views directly.
        imageRef.getBytes(MAX_DOWNLOAD_BYTES).addOnCompleteListener {
            if (it.isSuccessful) {
                if (it.result != null) {
                    Log.d("IMAGE", "SUCCESSFUL123")
                    val decodedBitmap =
                        BitmapFactory.decodeByteArray(it.result, 0, it.result!!.size)
                    // on Nougat and above, correct the bitmap using the orientation read from the image data
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        callback(
                            imageManager.rotateBitmap(
                                decodedBitmap,
                                imageManager.returnPictureOrientation(it.result!!)
                            )
                        )
                    } else {
                        // below Nougat the decoded bitmap is returned as is
                        callback(decodedBitmap)
                    }
                } else {
                    callback(null)
                }
            } else {
                callback(null)
            }
        }
    }




}
