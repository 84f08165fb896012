/*
 * Screen for creating or editing a group, with the working copy kept in updatedGroup and shared by
 * the form, the meeting-time list and the save path. onCreate fills the form from a Group in the
 * intent, or builds a new Group when none is passed. Edits to meeting times happen in
 * EditMeetingTimeActivity, and onActivityResult merges them back into updatedGroup and rebuilds
 * the list. Saving copies the text fields into updatedGroup, starts any picked image upload and
 * writes the group through groupRepo. Each exit shown here goes through onBackPressed, which
 * reports RESULT_OK to the caller.
 */
package com.velvavik.campuscosmo.ui.explore.groups.group

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.groups.GroupRepo
import com.velvavik.campuscosmo.db.groups.MeetingInstance
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking

class EditGroupActivity : AppCompatActivity(), MeetingTimeViewAdapter.MeetingTimeViewClickListener {

    /*
         PROPERTIES
      */
    lateinit var groupRepo: GroupRepo
    lateinit var profileRepo: ProfileRepo
    /**
     * Set only by a successful album pick; when non-null at save time, the image is uploaded and
     * the group is marked as having one.
     */
    var updatedImageURI: Uri? = null
    /**
     * Mutated in place by onActivityResult and performSaveActions; the adapter is built over this
     * same object, so its changes show once the adapter is rebuilt.
     */
    lateinit var updatedGroup: Group
    val tag = "EditGroupActivity"

    /*
      COMPANION OBJECT
    */
    companion object {
        /**
         * Request codes passed to startActivityForResult; only REQUEST_SELECT_IMAGE_IN_ALBUM with
         * RESULT_OK is handled separately in onActivityResult.
         */
        private const val REQUEST_TAKE_PHOTO = 0
        private const val REQUEST_SELECT_IMAGE_IN_ALBUM = 1
        private const val EDIT_MEETING_TIME = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_group)

        // setup repository
        val context = this
        groupRepo = GroupRepo(context)
        profileRepo = ProfileRepo(context)

        // get group to be edited
        val group = intent.getParcelableExtra<Group>("group")
        // Assigned synchronously so the lateinit property is set before the adapter below reads
        // it. The coroutine runs to its end before the adapter is built and, when no group was
        // passed, replaces it with a new Group whose first two fields share one random UUID and
        // whose lists start with currentUserID.
        updatedGroup = group ?: Group()
        runBlocking {
            val profile = profileRepo.returnUserProfile()
            val randomID = UUID.randomUUID().toString()
            updatedGroup = group ?: Group(randomID, randomID, Date(), Date(), Date(), "", "active", false, "", "", "",
                arrayListOf(), null, currentUserID, null, mutableListOf(currentUserID), mutableListOf(currentUserID),
                arrayListOf(), true)
        }

        // setup title
        title = if (group == null) "Create Group" else "Edit Group"

        // setup view
        if (group != null) {
            // Fields are prefilled only when editing; for a new group they start empty and save
            // whatever the user types.
            findViewById<TextInputEditText>(R.id.editGroupName).setText(group.name)
            findViewById<TextInputEditText>(R.id.editGroupDescription).setText(group.description)
            findViewById<TextInputEditText>(R.id.editGroupPlace).setText(group.meetingPlace)
            findViewById<TextInputEditText>(R.id.editGroupLink).setText(group.link)
            findViewById<TextInputEditText>(R.id.editGroupBrief).setText(group.brief)
        }

        // setup photo button
        findViewById<Button>(R.id.editGroupPhoto).setOnClickListener {
            // The photo button opens the gallery picker, not the camera.
            selectImageInAlbum()

        }

        // setup meeting time tableview
        val meetingTimeList = findViewById<RecyclerView>(R.id.editGroup_meeting_time_recyclerview)
        meetingTimeList.layoutManager = LinearLayoutManager(context)
        meetingTimeList.adapter = MeetingTimeViewAdapter(
            applicationContext,
            updatedGroup,
            null,
            this
        )
        meetingTimeList.isNestedScrollingEnabled = false

        // setup add meeting time button
        findViewById<Button>(R.id.editGroupAddMeetingTime).setOnClickListener {
            // A null instance tells the detail screen to create a new meeting time rather than
            // edit one.
            showMeetingTimeDetail(null)
        }

        // setup actionbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than save, including the home arrow, leaves without writing the group.
        when (item.itemId) { R.id.save_save -> performSaveActions() else -> onBackPressed() };
        return true
    }

    private fun performSaveActions() {
        // update local version of the updated group
        if (updatedImageURI != null) {
            // The upload is started but its result is not awaited, so hasImage and
            // lastUpdatedPhoto are set and the group is written even before the file finishes
            // uploading.
            updateGroupImage()
            updatedGroup.hasImage = true
            updatedGroup.lastUpdatedPhoto = Date()
        }
        updatedGroup.name = findViewById<TextInputEditText>(R.id.editGroupName).text.toString()
        updatedGroup.description = findViewById<TextInputEditText>(R.id.editGroupDescription).text.toString()
        updatedGroup.brief = findViewById<TextInputEditText>(R.id.editGroupBrief).text.toString()
        updatedGroup.meetingPlace = findViewById<TextInputEditText>(R.id.editGroupPlace).text.toString()
        updatedGroup.link = findViewById<TextInputEditText>(R.id.editGroupLink).text.toString()

        updatedGroup.lastEditedID = currentUserID
        // Drops empty-string entries, e.g. ["", "u1"] becomes ["u1"].
        updatedGroup.reportedByIDs = updatedGroup.reportedByIDs.filter { it != "" }.toMutableList()
        updatedGroup.lastUpdated = Date()

        // write group to repository
        groupRepo.updateGroup(updatedGroup)

        // go back
        onBackPressed()
    }

    private fun updateGroupImage() {
        val storage = FirebaseStorage.getInstance()
        // Path is <schoolID>/clubs/<documentID>, one file per group, so a new upload replaces the
        // group's earlier image at that path.
        val reference = storage.reference.child(returnSchoolIDFromUserEmail()).child("clubs").child(updatedGroup.documentID)
        Log.d(tag, reference.path)
        if (updatedImageURI != null) {
            updatedImageURI?.let { reference.putFile(it) }
        }
    }

    override fun onBackPressed() {
        // The result is OK with an empty intent whether or not the group was saved.
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /*
        CHOOSE PHOTO
     */
    private fun selectImageInAlbum() {
        val getIntent = Intent(Intent.ACTION_GET_CONTENT)
        getIntent.type = "image/*"
        // resolveActivity returns null when no app can handle the intent, and then the picker
        // simply does not open.
        getIntent.resolveActivity(packageManager)?.also {
            startActivityForResult(getIntent, EditGroupActivity.REQUEST_SELECT_IMAGE_IN_ALBUM)
        }
    }

    fun takePhoto() {
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePhotoIntent.resolveActivity(packageManager)?.also {
            startActivityForResult(takePhotoIntent, EditGroupActivity.REQUEST_TAKE_PHOTO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // A cancelled pick has a non-OK result and falls to the else branch; with null data
            // both extras are null, so the list is only rebuilt.
            resultCode == Activity.RESULT_OK && requestCode == EditGroupActivity.REQUEST_SELECT_IMAGE_IN_ALBUM -> {
                if (data != null) {
                    updatedImageURI = data.data
                }
            }
            else -> {
                val receivedGroupInstance = data?.getParcelableExtra<MeetingInstance>("groupInstance")
                val receivedGroupInstanceOriginal = data?.getParcelableExtra<MeetingInstance>("groupOriginalInstance")
                Log.d(tag, updatedGroup.meetingInstances.toString())
                if (receivedGroupInstanceOriginal != null) {
                    // Removal happens in two steps: first an element equal to the original, then
                    // the last element whose id matches. This drops the old entry even if the
                    // list's copy differs from the returned original in other fields.
                    updatedGroup.meetingInstances.remove(receivedGroupInstanceOriginal)
                    var originalIndex = -1
                    // originalIndex keeps the last matching index; -1 means no element with that
                    // id remains.
                    updatedGroup.meetingInstances.forEachIndexed { index, it ->
                        if (it.id == receivedGroupInstanceOriginal.id) {
                            originalIndex = index
                        }
                    }
                    if (originalIndex != -1) {
                        updatedGroup.meetingInstances.removeAt(originalIndex)
                    }
                }
                if (receivedGroupInstance != null) {
                    // The edited or new instance is appended at the end, so an edited meeting time
                    // moves to the bottom of the list.
                    updatedGroup.meetingInstances.add(receivedGroupInstance)
                }
                // A fresh adapter over updatedGroup is built next instead of notifying the old
                // one.
                Log.d(tag, updatedGroup.meetingInstances.size.toString())
                // setup meeting time tableview
                findViewById<RecyclerView>(R.id.editGroup_meeting_time_recyclerview).adapter = MeetingTimeViewAdapter(
                    applicationContext,
                    updatedGroup,
                    null,
                    this
                )
            }
        }
    }

    /**
     * Called by the adapter when a row is tapped; opens the detail screen for that instance.
     */
    override fun listItemClicked(specificInstance: MeetingInstance) {
        showMeetingTimeDetail(specificInstance)
    }

    private fun showMeetingTimeDetail(specificInstance: MeetingInstance?) {
        val intent = Intent(applicationContext, EditMeetingTimeActivity::class.java)
        // The whole working group goes along with the instance; the returned intent is read in
        // onActivityResult under the keys groupInstance and groupOriginalInstance.
        intent.putExtra("group", updatedGroup)
        intent.putExtra("groupInstance", specificInstance)
        startActivityForResult(intent, EDIT_MEETING_TIME)
    }
}
