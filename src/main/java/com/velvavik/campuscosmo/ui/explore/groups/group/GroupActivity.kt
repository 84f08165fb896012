/*
 * Shows one group's details and keeps them current by observing the group that GroupRepo returns
 * for its ID. The group starts as the parcelled extra or a placeholder, and each update replaces
 * the shared group field, refills every view, rebinds the button listeners and has the options
 * menu rebuilt. Images come in two steps: a cached thumbnail from ImageManager first, then the
 * full picture from Firebase Storage through downloadLargeImage. Leaders get edit and delete menu
 * items and everyone else gets report. Every exit goes through onBackPressed, which sets
 * RESULT_OK.
 */
package com.velvavik.campuscosmo.ui.explore.groups.group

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
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.groups.GroupRepo
import com.velvavik.campuscosmo.db.groups.MeetingInstance
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import com.velvavik.campuscosmo.ui.explore.people.profile.PeopleListActivity
import com.velvavik.campuscosmo.ui.explore.people.profile.SquareDrawable

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GroupActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before anything reads it, so the observer and the delete action see a
     * ready repo.
     */
    lateinit var groupRepo: GroupRepo
    /**
     * Shared by the observer, the menu and the edit and delete actions, so each of them works on
     * the latest emitted group.
     */
    lateinit var group: Group
    val tag = "GroupActivity"
    /**
     * Created when the activity is constructed, with the activity passed in; used for cached
     * thumbnails and for rotating downloaded bitmaps.
     */
    internal val imageManager = ImageManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group)

        groupRepo = GroupRepo(this)

        title = ""

        // May be null; the placeholder below then gets an empty ID.
        val groupID = intent.getStringExtra("groupID")

        var intentGroup = intent.getParcelableExtra<Group>("group")
        // Without a parcelled group, a placeholder keyed only by the ID stands in. The observer
        // below replaces it with the live group and has the menu built again.
        if (intentGroup == null) {
            // Placeholder built from the ID until the live group data arrives
            intentGroup = Group(groupID.orEmpty(), groupID.orEmpty(), Date(), Date(), Date(),
            "","",false, "","","",
                arrayListOf(),null,"",null,
                arrayListOf(), arrayListOf(), arrayListOf(),true
            )
        }
        group = intentGroup

        // Runs on every emission, so each branch below sets both states of its view (text,
        // visibility, listener) rather than only changing what differs.
        val groupObserver = object: Observer<Group?> {
            override fun onChanged(updatedGroup: Group?) {
                if (updatedGroup == null) {
                    Log.d(tag, "updatedGroup is null")
                    return
                }
                group = updatedGroup
                invalidateOptionsMenu()

                findViewById<TextView>(R.id.detailGroupName).text = updatedGroup.name
                findViewById<TextView>(R.id.detailGroupDescription).text = updatedGroup.description
                findViewById<TextView>(R.id.detailGroupLocation).text = updatedGroup.meetingPlace
                findViewById<TextView>(R.id.detailGroupMeetingTimes).text = returnMeetingDateText(updatedGroup)
                findViewById<TextView>(R.id.detailGroupBrief).text = updatedGroup.brief

                //Get image from storage
                val loadedImage = imageManager.getImageFromInternalStorage("thumb_"+group.documentID)
                // The generated square is shown only when nothing is cached and the group has no
                // image. Otherwise the cached bitmap, which may be null, is shown while the full
                // image downloads.
                if (loadedImage == null && !updatedGroup.hasImage) {
                    findViewById<ShapeableImageView>(R.id.detailGroupImageView).setImageDrawable(
                        SquareDrawable(Color.MAGENTA, Color.MAGENTA, 200f, updatedGroup.name)
                    )
                }
                else {
                    findViewById<ShapeableImageView>(R.id.detailGroupImageView).setImageBitmap(loadedImage)

                    // A failed download replaces the thumbnail with the generated square.
                    downloadLargeImage(updatedGroup.documentID) { remoteLoadedImage ->
                        if (remoteLoadedImage != null) {
                            findViewById<ShapeableImageView>(R.id.detailGroupImageView).setImageBitmap(remoteLoadedImage)
                        }
                        else {
                            findViewById<ShapeableImageView>(R.id.detailGroupImageView).setImageDrawable(
                                SquareDrawable(Color.MAGENTA, Color.MAGENTA, 200f, updatedGroup.name)
                            )
                        }
                    }
                }

                // Only a count of exactly one is singular: 1 gives "1 Member", while 0 and 2 give
                // "0 Members" and "2 Members".
                if (updatedGroup.memberIDs.size == 1) {
                    findViewById<MaterialButton>(R.id.detailGroupMembersButton).text = updatedGroup.memberIDs.size.toString() + " Member"
                }
                else {
                    findViewById<MaterialButton>(R.id.detailGroupMembersButton).text = updatedGroup.memberIDs.size.toString() + " Members"
                }
                // The listener is replaced on each update, so it always sends the latest member
                // list.
                findViewById<MaterialButton>(R.id.detailGroupMembersButton).setOnClickListener {
                    val intent = Intent(
                        this@GroupActivity,
                        PeopleListActivity::class.java
                    )
                    // The member IDs are copied into an ArrayList because putStringArrayListExtra
                    // takes only that type.
                    val profilesStringList = arrayListOf<String>()
                    profilesStringList.addAll(updatedGroup.memberIDs)
                    intent.putStringArrayListExtra("profileList", profilesStringList)
                    intent.putExtra("group", group)

                    startActivity(intent)
                }

                // The label follows membership in this emission, and the click listener below
                // checks the same captured list.
                if (updatedGroup.memberIDs.contains(currentUserID)) {
                    findViewById<Button>(R.id.detailGroupJoinButton).text = "Leave Group"
                }
                else {
                    findViewById<Button>(R.id.detailGroupJoinButton).text = "Join Group"
                }

                if (updatedGroup.link != null && updatedGroup.link != "") {
                    findViewById<TextView>(R.id.detailGroupLink).text = updatedGroup.link
                    // Undoes the zero height an earlier update without a link left.
                    findViewById<TextView>(R.id.detailGroupLink).maxLines = Int.MAX_VALUE
                    findViewById<TextView>(R.id.detailGroupLink).setOnClickListener {
                        // A link typed without a scheme, such as "www.example.com", opens as http;
                        // one that no app handles only shows a toast.
                        val link = if (Uri.parse(updatedGroup.link).scheme == null) "http://${updatedGroup.link}" else updatedGroup.link
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(this@GroupActivity, "No app can open this link", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                else {
                    // Zero height hides the link row while keeping it in the layout.
                    findViewById<TextView>(R.id.detailGroupLink).height = 0
                }

                // Join or leave runs in GlobalScope, so it is not cancelled when the activity
                // closes. The decision uses the group captured at this emission.
                findViewById<Button>(R.id.detailGroupJoinButton).setOnClickListener {
                    if (updatedGroup.memberIDs.contains(currentUserID)) {
                        GlobalScope.launch {
                            groupRepo.leaveGroup(updatedGroup)
                        }
                    }
                    else {
                        GlobalScope.launch {
                            groupRepo.joinGroup(updatedGroup)
                        }
                    }
                }
            }
        }

        Log.d(tag, "groupObserver with id ${group.documentID}")
        // The activity is the lifecycle owner, so the observer follows its lifecycle. The ID is
        // taken from the group field, which is the intent's group or the placeholder built from
        // the extra ID.
        groupRepo.returnGroupFromID(group.documentID).observe(
            this, groupObserver
        )

        // With the Up arrow enabled, taps reach onSupportNavigateUp, which routes to
        // onBackPressed.
        if(supportActionBar != null){
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }
    /**
     * This uses the latest group: the one from the intent or the placeholder, then each update,
     * which builds the menu again.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Leaders can edit or delete the group, everyone else can report it
        if (group.leaderIDs.contains(currentUserID)) {
            menuInflater.inflate(R.menu.edit_delete_menu, menu)
        }
        else {
            menuInflater.inflate(R.menu.report_menu, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The else branch catches the home item and any other unknown ID, so each of them goes
        // back.
        when (item.itemId) {
            R.id.editDelete_edit -> {
                val intent = Intent(this, EditGroupActivity::class.java)
                intent.putExtra("group", group)
                startActivity(intent)
            }
            R.id.editDelete_delete -> {

                MaterialAlertDialogBuilder(this)
                    .setTitle("Delete Group")
                    .setMessage("Would you like to delete this group?")
                    .setPositiveButton(
                        "Yes"
                    ) { dialog, _ ->
                        Toast.makeText(this, "Group was deleted", Toast.LENGTH_SHORT).show()
                        // The deletion is started and the screen is left right away, with the
                        // toast shown first.
                        groupRepo.deleteGroup(this.group)
                        onBackPressed()
                    }
                    .setNegativeButton(
                        "No"
                    ) { dialog, _ ->

                    }
                    .show()
            }
            // Confirming a report only shows a toast.
            R.id.report_report -> {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Report Group")
                    .setMessage("Would you like to report this group?")
                    .setPositiveButton(
                        "Yes"
                    ) { dialog, _ ->
                        Toast.makeText(this, "Group was reported", Toast.LENGTH_SHORT).show()

                    }
                    .setNegativeButton(
                        "No"
                    ) { dialog, _ ->

                    }
                    .show()
            }
            else -> {
                onBackPressed()
            }
        }
        return true
    }

    override fun
            onBackPressed() {
        // The result intent has no extras. RESULT_OK is set whether or not anything changed.
        val resultIntent = Intent()
        setResult(Activity.RESULT_OK, resultIntent)
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean{
        onBackPressed()
        return true
    }

    private fun returnTimeFromDate(date: Date): String {
        // Formats in the default locale, for example "3:05 PM". A new formatter is made on each
        // call.
        return SimpleDateFormat("h:mm a").format(date)
    }

    private fun returnDayFromDate(date: Date): String {
        // Month name and day without the year, for example "March 4".
        return SimpleDateFormat("MMMM d").format(date)
    }

    /**
     * Joins the days with ", " and drops the last two characters: ["Mon", "Wed"] builds "Mon, Wed,
     * " and returns "Mon, Wed". An empty list returns "".
     */
    private fun getMeetDaysString(meetingInstance: MeetingInstance): String {
        var meetDaysString = ""
        for (day in meetingInstance.daysOfWeek) {
            meetDaysString += day + ", "
        }
        return meetDaysString.dropLast(2)
    }

    /**
     * Builds one sentence per meeting instance and joins them with ". ". A meeting is treated as
     * recurring when its start and end dates differ to the millisecond.
     */
    internal fun returnMeetingDateText(group: Group): String {
        var dateText = ""
        for (meeting in group.meetingInstances) {
            if (meeting.startDate != meeting.endDate) {
                val startDayText = returnDayFromDate(meeting.startDate)
                val endDayText = returnDayFromDate(meeting.endDate)
                // Gives, for example, "Weekly on Mon, Wed from 3:00 PM to 4:00 PM (March 4 - May
                // 1)", with the frequency unit printed as stored.
                dateText += "${meeting.frequencyUnit} on ${getMeetDaysString(meeting)} from ${returnTimeFromDate(meeting.startTime)} to ${returnTimeFromDate(meeting.endTime)} ($startDayText - $endDayText)"
            }
            else {
                // For a single meeting, the day comes from startTime, not startDate.
                val dateMeetingText = returnDayFromDate(meeting.startTime)
                dateText += "${getMeetDaysString(meeting)} $dateMeetingText from ${returnTimeFromDate(meeting.startTime)} to ${returnTimeFromDate(meeting.endTime)}"
            }
            // Each entry ends with ". ", and the dropLast(1) below removes only the final space.
            // Two meetings read "A. B." and no meetings give "".
            dateText += ". "
        }
        return dateText.dropLast(1)
    }


    /**
     * The callback gets the decoded bitmap, or null when the download fails or returns nothing.
     */
    internal fun downloadLargeImage(groupID: String, callback: (Bitmap?) -> Unit){
        // Create a storage reference from our app
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference

        // The image path is school ID, then "clubs", then the group ID, for example
        // "<school>/clubs/abc".
        val imageRef = storageRef.child(returnSchoolIDFromUserEmail()).child("clubs").child(groupID)
        Log.d(tag, imageRef.path)

        // getBytes fails for files over 100,000,000 bytes, and that failure reaches the callback
        // as null. The listener runs on the main thread, so the callback can touch views.
        imageRef.getBytes(100000000).addOnCompleteListener { imageData ->
            if (imageData.isSuccessful && imageData.result != null) {
                Log.d("IMAGE", "SUCCESSFUL123")

                val imageByteArray = imageData.result!!

                // decodeByteArray returns null when the bytes are not a decodable image.
                var bitmapImage =
                    BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)
                // The bitmap is rotated only on API 24 and above, using the orientation that
                // ImageManager reads from the raw bytes. On older versions the bitmap is passed on
                // as decoded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    bitmapImage = imageManager.rotateBitmap(
                        bitmapImage,
                        imageManager.returnPictureOrientation(imageData.result!!)
                    )
                }
                callback(bitmapImage)
            } else {
                callback(null)
            }
        }
    }
}
