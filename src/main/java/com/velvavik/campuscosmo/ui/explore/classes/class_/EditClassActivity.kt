/*
 * Lets the user create a class, or edit one passed in under the "class" extra, and keeps every
 * change in updatedClass until it is saved. onCreate fills the form and the category spinner and
 * lists the class's meeting times; the list's adapter calls back into listItemClicked. Each
 * meeting time is edited in EditMeetingTimeActivity and merged back into updatedClass in
 * onActivityResult, while a picked image is only held as a URI. Saving copies the form into
 * updatedClass, starts the image upload to Firebase Storage, writes the class through ClassRepo
 * and leaves through onBackPressed, which reports RESULT_OK whether or not anything was saved.
 */
package com.velvavik.campuscosmo.ui.explore.classes.class_

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.classes.ClassRepo
import com.velvavik.campuscosmo.db.classes.MyClass
import com.velvavik.campuscosmo.db.groups.MeetingInstance
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.getCurrentUserID
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import com.velvavik.campuscosmo.ui.explore.groups.group.EditMeetingTimeActivity
import com.velvavik.campuscosmo.ui.explore.groups.group.MeetingTimeViewAdapter
import kotlinx.coroutines.runBlocking
import java.io.InputStream
import java.util.Date
import java.util.UUID

class EditClassActivity : AppCompatActivity(),
    MeetingTimeViewAdapter.MeetingTimeViewClickListener {

    /**
     * The working copy of the class. Meeting-time edits change it as they return, and
     * performSaveActions overwrites its form fields just before it is written.
     */
    lateinit var updatedClass: MyClass

    lateinit var classRepo: ClassRepo
    lateinit var profileRepo: ProfileRepo

    /**
     * Set only by a successful album pick. performSaveActions reads it to decide whether to upload
     * an image and mark the class as having one.
     */
    var updatedImageURI: Uri? = null

    val tag = "EditClassActivity"
    /**
     * Request codes passed to startActivityForResult. onActivityResult checks only
     * REQUEST_SELECT_IMAGE_IN_ALBUM, and it treats every other result as a meeting-time result.
     */
    companion object {
        private const val REQUEST_TAKE_PHOTO = 0
        private const val REQUEST_SELECT_IMAGE_IN_ALBUM = 1
        private const val EDIT_MEETING_TIME = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_class)

        classRepo = ClassRepo(this)
        profileRepo = ProfileRepo(this)

        // A missing extra means create mode. That choice drives the title, whether the form is
        // prefilled and whether runBlocking builds a fresh MyClass.
        val class_ = intent.getParcelableExtra<MyClass>("class")
        if (class_ == null) {
            updatedClass = MyClass()
        } else {
            updatedClass = class_
        }
        // For an existing class this reassigns the same instance; for a new one it replaces the
        // placeholder with an active MyClass, created by and holding the current user, whose first
        // two fields share one random UUID. It runs to its end before the adapter is built, so no
        // meeting time or save meets the placeholder.
        runBlocking {
            val profile = profileRepo.returnUserProfile()
            val randomUUID = UUID.randomUUID().toString()
            updatedClass = class_ ?: MyClass(
                randomUUID, randomUUID, Date(), Date(),
                Date(), "", "active", "", false, "",
                "", "", arrayListOf(), null,
                getCurrentUserID(), null, arrayListOf(getCurrentUserID()), arrayListOf(),
                0f, "", "", ""
            )

        }

        val title = if (class_ == null) {
            "Create Class"
        } else {
            "Edit Class"
        }
        setTitle(title)

        if (class_ != null) {
            findViewById<TextInputEditText>(R.id.editClassName).setText(class_.name)
            findViewById<TextInputEditText>(R.id.editClassDescription).setText(class_.description)
            findViewById<TextInputEditText>(R.id.editClassPlace).setText(class_.meetingPlace)
            findViewById<TextInputEditText>(R.id.editClassLink).setText(class_.link)
            findViewById<TextInputEditText>(R.id.editClassBrief).setText(class_.brief)
            findViewById<TextInputEditText>(R.id.editClassTeacher).setText(class_.teacherName)

            // A credits value of -1f means the class has no credits, so the field is collapsed to
            // zero height instead of showing "-1.0". On save, an empty field turns back into -1f.
            if (class_.credits != -1f) {
                findViewById<TextInputEditText>(R.id.editClassCredits).setText("${class_.credits}")
            } else {
                findViewById<TextInputEditText>(R.id.editClassCredits).height = 0
            }
        }

        setClassSubCategoryOptions(class_)

        //Option to change class photo
        findViewById<Button>(R.id.editClassPhoto).setOnClickListener {
            selectImageInAlbum()
        }

        //Times the Class Meets
        findViewById<RecyclerView>(R.id.editClass_meeting_time_recyclerview).layoutManager = LinearLayoutManager(this)
        // The adapter is built from updatedClass. onActivityResult replaces it with a new one,
        // rather than notifying it, after each meeting-time change.
        findViewById<RecyclerView>(R.id.editClass_meeting_time_recyclerview).adapter = MeetingTimeViewAdapter(
            applicationContext, null, updatedClass, this
        )
        findViewById<RecyclerView>(R.id.editClass_meeting_time_recyclerview).isNestedScrollingEnabled = false
        
        
        findViewById<Button>(R.id.editClassAddMeetingTime).setOnClickListener {
            showMeetingTimeDetail(null)
        }
        
        //Show back arrow in action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setClassSubCategoryOptions(class_: MyClass?) {
        // The category list is loaded as a classpath resource. If the file cannot be found, the !!
        // below throws and onCreate fails.
        val inputStream: InputStream? = Thread.currentThread().contextClassLoader.getResourceAsStream("assets/classCategories.txt")
        var lines: MutableList<String> = ArrayList()
        var categories: MutableList<String> = ArrayList()
        var skip: MutableList<String> = ArrayList()
        inputStream!!.bufferedReader().forEachLine { lines.add(it) }
        for (i in lines) {
            // Lines containing "//" anywhere, and blank lines, are dropped. Lines with a colon are
            // set aside, and every other line becomes a spinner entry. For example, "Math" is
            // listed, "STEM: Math" is set aside and "// notes" is ignored.
            if (i.contains("//") || i == "") {

            } else if (i.contains(":")) {
                skip.add(i)
            } else {
                categories.add(i)
            }
        }
        // The sort is plain, case-sensitive string order, so the spinner's indexes match this
        // sorted list and not the file's order.
        categories = categories.sorted().toMutableList()
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, categories)
        findViewById<Spinner>(R.id.editClassCategorySelector).adapter = adapter

        if (class_ != null) {
            //get index of class's category
            var index: Int = 0
            for (i in categories) {
                // Only the class's own category is selected, not one that merely contains it
                // ("Math" does not select a later "Math II"); an empty one selects none.
                if (i == class_.subCategory && class_.subCategory != "") {
                    findViewById<Spinner>(R.id.editClassCategorySelector).setSelection(index)
                }
                index += 1
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        //Show Menu item to save edit
        menuInflater.inflate(R.menu.save_menu, menu)
        return true
    }

    /**
     * Any item other than save, including the home arrow when it is routed here, leaves the screen
     * without saving.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save_save -> {
                performSaveActions()
            }
            else -> {
                onBackPressed()
            }
        }
        return true
    }

    /**
     * The image is uploaded before the text fields are read. The upload task is only started and
     * is not waited for before updateClass runs and the screen closes.
     */
    private fun performSaveActions() {
        // Updating data on app and on Firebase
        if (updatedImageURI != null) {
            updateClassImage()
            updatedClass.hasImage = true
            updatedClass.lastUpdatedPhoto = Date()
        }
        updatedClass.name = findViewById<TextInputEditText>(R.id.editClassName).text.toString()
        updatedClass.description = findViewById<TextInputEditText>(R.id.editClassDescription).text.toString()
        updatedClass.brief = findViewById<TextInputEditText>(R.id.editClassBrief).text.toString()
        updatedClass.meetingPlace = findViewById<TextInputEditText>(R.id.editClassPlace).text.toString()
        updatedClass.link = findViewById<TextInputEditText>(R.id.editClassLink).text.toString()
        updatedClass.teacherName = findViewById<TextInputEditText>(R.id.editClassTeacher).text.toString()
        // Text that is not a plain number is stored as -1f, the no-credits value.
        updatedClass.credits = findViewById<TextInputEditText>(R.id.editClassCredits).text.toString().toFloatOrNull() ?: -1f
        updatedClass.lastEditedID = getCurrentUserID()
        // Empty strings are removed from the reporter list before saving, so a blank entry is
        // never stored as a reporter ID.
        updatedClass.reportedByIDs.removeAll { it == "" }

        // The category is always taken from the spinner. A new class therefore gets whichever
        // sorted entry is selected by default, which is the first one.
        updatedClass.subCategory = findViewById<Spinner>(R.id.editClassCategorySelector).selectedItem.toString()

        updatedClass.lastUpdated = Date()
        classRepo.updateClass(updatedClass)
        onBackPressed()
    }

    private fun updateClassImage() {
        val storage = FirebaseStorage.getInstance()
        // The image is stored at <school ID>/classes/<documentID>. Because it is keyed by the
        // class's document ID, a later upload for the same class replaces the earlier one.
        val storageRef = storage.reference.child(returnSchoolIDFromUserEmail()).child("classes")
        val reference = storageRef.child(updatedClass.documentID)
        Log.d(tag, reference.path)
        if (updatedImageURI != null) {
            reference.putFile(updatedImageURI!!)
        }
    }

    /**
     * Every exit, saved or not, sets RESULT_OK with an empty Intent, so the caller cannot tell a
     * save from a cancel by the result code.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        //what to do when back is pressed in action bar
        onBackPressed()
        return true
    }

    /**
     * Select an image from the gallery
     */

    private fun selectImageInAlbum() {
        val selectPictureIntent = Intent(Intent.ACTION_GET_CONTENT)
        selectPictureIntent.type = "image/*"
        // Only show choices that respond to the intent
        if (selectPictureIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(selectPictureIntent, REQUEST_SELECT_IMAGE_IN_ALBUM)
        }
    }

    /**
     * Take a photo
     */

    fun takePhoto() {
        // The result of this capture arrives with REQUEST_TAKE_PHOTO, which falls into
        // onActivityResult's meeting-time branch. It has no meeting extras there, so the only
        // effect is that the adapter is rebuilt.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Only show choices that respond to intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
        }
    }

    // Process the result of selecting a photo or editing a meeting time
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful album pick sets the image. A cancelled pick goes to the else branch,
        // where both extras are null.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_IMAGE_IN_ALBUM) {
            if (data != null) {
                updatedImageURI = data.data
            }
        } else {
            //This handles the meeting time views
            val classInstance = data?.getParcelableExtra<MeetingInstance>("groupInstance")
            val classOriginalInstance = data?.getParcelableExtra<MeetingInstance>("groupOriginalInstance")
            Log.d(tag, updatedClass.meetingInstances.toString())
            // The old instance is first removed by equality. Any entry left with the same id is
            // then removed too; if several match, the last match is the one removed. An edited
            // time is appended afterwards, so it moves to the end of the list. With the original
            // set and no new instance, the meeting time is simply deleted.
            if (classOriginalInstance != null) {
                updatedClass.meetingInstances.remove(classOriginalInstance)
                var index = -1
                var count = 0
                for (i in updatedClass.meetingInstances) {
                    if (i.id == classOriginalInstance.id) {
                        index = count
                    }
                    count += 1
                }
                if (index != -1) {
                    updatedClass.meetingInstances.removeAt(index)
                }
            }
            // With no original, this is a newly added meeting time, and it is just appended.
            if (classInstance != null) {
                updatedClass.meetingInstances.add(classInstance)
            }
            Log.d(tag, updatedClass.meetingInstances.size.toString())
            // The list is rebuilt from the changed meetingInstances, so added, edited and deleted
            // times show at once. They are not persisted until save.
            findViewById<RecyclerView>(R.id.editClass_meeting_time_recyclerview).adapter = MeetingTimeViewAdapter(
                applicationContext, null, updatedClass, this
            )

        }
    }

    /**
     * This is called by MeetingTimeViewAdapter when a row is tapped, and it opens that instance
     * for editing.
     */
    override fun listItemClicked(specificInstance: MeetingInstance) {
        showMeetingTimeDetail(specificInstance)
    }

    /**
     * A null instance opens the editor for a new meeting time. A non-null one is sent so the
     * editor can return it as the original, which is then replaced.
     */
    private fun showMeetingTimeDetail(specificInstance: MeetingInstance?) {
        val intent = Intent(applicationContext, EditMeetingTimeActivity::class.java)
        // The result is read back under "groupInstance" and "groupOriginalInstance" in
        // onActivityResult.
        intent.putExtra("class", updatedClass)
        intent.putExtra("groupInstance", specificInstance)
        startActivityForResult(intent, EDIT_MEETING_TIME)
    }
}
