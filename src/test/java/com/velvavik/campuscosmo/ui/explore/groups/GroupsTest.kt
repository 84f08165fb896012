/*
 * Exercises groups end to end under Robolectric: the Explore list, GroupActivity,
 * EditGroupActivity and its meeting-time editor, the people and profile screens, and
 * GroupRecyclerViewAdapter's rows. Tests write group and chat documents straight to the fake store
 * under schools/<school>, open screens from the intents the previous screen queued, and call
 * settle after each action. Assertions read the store back with fields, and also check list texts,
 * calendar entries, toasts and uploaded photos. Every test gets a new school; realSpinners is
 * switched on in setUp and off in tearDown.
 */
package com.velvavik.campuscosmo.ui.explore.groups

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.velvavik.campuscosmo.ui.explore.people.profile.SquareDrawable
import org.robolectric.annotation.GraphicsMode
import java.io.File
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.app
import com.velvavik.campuscosmo.TestSupport.newSchool
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.groups.GroupRepo
import com.velvavik.campuscosmo.db.groups.MeetingInstance
import com.velvavik.campuscosmo.db.groups.SpecificMeet
import com.velvavik.campuscosmo.ui.explore.ExploreFragment
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.addMeeting
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.calendarMeetings
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.calendarTabDays
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.moveMeetingToTuesday
import com.velvavik.campuscosmo.TestSupport.parcelled
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.choose
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.confirm
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.doc
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.fields
import com.velvavik.campuscosmo.TestSupport.newUser
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.openExplore
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.openMeeting
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.pick
import com.velvavik.campuscosmo.TestSupport.pickPhoto
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.realSpinners
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.returnMeeting
import com.velvavik.campuscosmo.TestSupport.rows
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.texts
import com.velvavik.campuscosmo.ui.explore.groups.group.EditGroupActivity
import com.velvavik.campuscosmo.ui.explore.groups.group.GroupActivity
import com.velvavik.campuscosmo.ui.explore.people.profile.PeopleListActivity
import com.velvavik.campuscosmo.ui.explore.people.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.Date

// Groups on Explore page 1
@RunWith(RobolectricTestRunner::class)
class GroupsTest {
    /**
     * Set to a fresh school in setUp, so all document paths in a test sit under one school.
     */
    private lateinit var school: String

    @Before
    fun setUp() {
        TestSupport.reset()
        school = newSchool()
        // Paired with realSpinners(false) in tearDown, so the setting lasts only for this class's
        // tests.
        realSpinners(true)
    }

    @After
    fun tearDown() = realSpinners(false)

    /**
     * Writes a Group whose document ID and name are both name. Its third field is Date(created),
     * which fixes the "Newest" order, and its description is "About <name>". The first leader, or
     * "" when there are no leaders, is also passed on its own. reported holds the IDs of users who
     * reported it.
     */
    private fun seed(name: String, members: List<String>, leaders: List<String> = listOf(), created: Long = 0,
                     status: String = "active", reported: List<String> = listOf(), meets: List<MeetingInstance> = listOf()) =
        doc("schools/$school/clubs/$name").set(Group(name, name, Date(created), Date(), Date(), name, status, false, "",
            "About $name", "Hall", meets.toMutableList(), null, leaders.firstOrNull() ?: "", null,
            leaders.toMutableList(), members.toMutableList(), reported.toMutableList(), true))

    /**
     * The chat's ID is "chat_<name>". The join, leave and rename tests read it back at that path.
     */
    private fun seedChat(name: String, members: List<String>) =
        doc("schools/$school/chats/chat_$name").set(Chat().apply { documentID = "chat_$name"; this.name = name; userIDs = members.toMutableList() })

    private fun list(explore: ExploreFragment) = explore.adapter.groupsFragment.requireView().findViewById<RecyclerView>(R.id.groups_recyclerview)

    /** Opens the first listed group. */
    private fun openGroup(explore: ExploreFragment): GroupActivity {
        // Clicking row 0 only queues an intent on the Explore activity. The group page is built
        // from that intent and settled, so its data has loaded.
        rows(list(explore))[0].performClick()
        return Robolectric.buildActivity(GroupActivity::class.java, shadowOf(explore.requireActivity()).nextStartedActivity).setup().get().also { settle() }
    }

    @Test
    fun browseSearchAndSortGroups() {
        // ann is the only user, and she belongs only to Chess.
        val me = newUser("ann", school)
        seed("Chess", listOf(me), created = 3000)
        seed("Rowing", listOf("x", "y", "z"), created = 1000)
        seed("Art", listOf("x", "y"), created = 2000)
        seed("Gone", listOf("x", "y", "z", "w"), status = "deleted")
        seed("Spam", listOf("x", "y", "z", "w"), reported = listOf("x", "y"))
        val explore = openExplore(1)
        val names = { texts(list(explore), R.id.groupNameString) }
        // The default order puts Rowing (3 members) before Art (2) and Chess (1). Gone (status
        // "deleted") and Spam (reported by x and y) are left out even though each has four
        // members.
        assertEquals(listOf("Rowing", "Art", "Chess"), names())
        choose(explore, "Alphabetical")
        assertEquals(listOf("Art", "Chess", "Rowing"), names())
        choose(explore, "Newest")
        // Newest sorts by the created time, descending: 3000, 2000, 1000.
        assertEquals(listOf("Chess", "Art", "Rowing"), names())
        choose(explore, "My Groups")
        // "My Groups" keeps only the groups whose members include me.
        assertEquals(listOf("Chess"), names())
        choose(explore, "Member Count")
        // Switching back to Member Count clears the "My Groups" filter. The query then matches
        // case-insensitively against "About Rowing" but not "About Art" or "About Chess".
        explore.searchView.setQuery("ABOUT r", false)
        assertEquals(listOf("Rowing"), names())
    }

    @Test
    fun viewGroupAndItsMembers() {
        val bob = newUser("bob", school)
        val me = newUser("ann", school)
        seed("Chess", listOf(me, bob))
        val group = openGroup(openExplore(1))
        assertEquals("About Chess", group.findViewById<TextView>(R.id.detailGroupDescription).text.toString())
        val members = group.findViewById<Button>(R.id.detailGroupMembersButton)
        assertEquals("2 Members", members.text.toString())
        members.performClick()
        val people = Robolectric.buildActivity(PeopleListActivity::class.java, shadowOf(group).nextStartedActivity).setup().get()
        settle()
        // The people list shows both members' emails, in the order the group lists its members.
        assertEquals(listOf("ann@$school.edu", "bob@$school.edu"), texts(people.findViewById(R.id.people_recyclerview), R.id.nameString))
        // A group opened by its id alone (as from the calendar)
        val byID = Robolectric.buildActivity(GroupActivity::class.java, Intent(app, GroupActivity::class.java).putExtra("groupID", "Chess")).setup().get()
        // A GroupActivity given only the "groupID" extra still finds Chess and shows its name.
        settle()
        assertEquals("Chess", byID.findViewById<TextView>(R.id.detailGroupName).text.toString())
    }

    @Test
    fun joinAndLeaveGroupWithItsChatAndMeetings() {
        val bob = newUser("bob", school)
        val me = newUser("ann", school)
        // The single specific meet falls 86400000 ms (one day) from now, so it is upcoming.
        // Joining copies it to my calendar as sm1; leaving marks it deleted.
        val meet = MeetingInstance("m1", Date(), mutableListOf(SpecificMeet("sm1", Date(System.currentTimeMillis() + 86400000))),
            mutableListOf("Monday"), "Every Week", Date(), Date(), Date(), Date())
        // bob is the only member and leader, so ann starts outside the group and sees "Join
        // Group".
        seed("Chess", listOf(bob), listOf(bob), meets = listOf(meet))
        seedChat("Chess", listOf(bob))
        val group = openGroup(openExplore(1))
        val join = group.findViewById<Button>(R.id.detailGroupJoinButton)
        assertEquals("Join Group", join.text.toString())
        join.performClick()
        settle()
        assertEquals("Leave Group", join.text.toString())
        // Joining appends me after bob in the club's memberIDs and in the chat's userIDs, and
        // posts a join notice as the chat's lastMessage.
        assertEquals(listOf(bob, me), fields("schools/$school/clubs/Chess")["memberIDs"])
        assertEquals("active", fields("schools/$school/users/$me/calendarEvents/sm1")["status"])
        val chat = fields("schools/$school/chats/chat_Chess")
        assertEquals(listOf(bob, me), chat["userIDs"])
        assertEquals("ann@$school.edu joined the group.", chat["lastMessage"])
        join.performClick()
        settle()
        assertEquals("Join Group", join.text.toString())
        // Leaving removes only me from both lists, and the calendar copy of sm1 is kept but marked
        // deleted.
        assertEquals(listOf(bob), fields("schools/$school/clubs/Chess")["memberIDs"])
        assertEquals("deleted", fields("schools/$school/users/$me/calendarEvents/sm1")["status"])
        assertEquals(listOf(bob), fields("schools/$school/chats/chat_Chess")["userIDs"])
    }

    @Test
    fun createGroupWithPhotoAndMeetingTime() {
        val me = newUser("ann", school)
        val explore = openExplore(1)
        // The Explore add item opens EditGroupActivity with no group, which titles it "Create
        // Group".
        explore.onOptionsItemSelected(RoboMenuItem(R.id.explore_add))
        val edit = Robolectric.buildActivity(EditGroupActivity::class.java, shadowOf(explore.requireActivity()).nextStartedActivity).setup().get()
        settle()
        assertEquals("Create Group", edit.title)
        edit.findViewById<TextInputEditText>(R.id.editGroupName).setText("Chess Club")
        edit.findViewById<TextInputEditText>(R.id.editGroupBrief).setText("Weekly games")
        pickPhoto(edit, R.id.editGroupPhoto)
        addMeeting(edit, R.id.editGroupAddMeetingTime)
        edit.onOptionsItemSelected(RoboMenuItem(R.id.save_save))
        settle()
        // A successful save finishes the editor, and the Explore list then holds the new group.
        assertTrue(edit.isFinishing)
        assertEquals(listOf("Chess Club"), texts(list(explore), R.id.groupNameString))
        val id = edit.updatedGroup.documentID
        val saved = fields("schools/$school/clubs/$id")
        // The creator becomes the sole member and leader, the group is active, and hasImage
        // records the picked photo.
        assertEquals(listOf(listOf(me), listOf(me), "active", true), listOf(saved["memberIDs"], saved["leaderIDs"], saved["status"], saved["hasImage"]))
        // The photo sits in Storage under "<school>/clubs/<documentID>"; 1 shl 20 is getBytes'
        // maximum size of 1 MiB.
        assertTrue(FirebaseStorage.getInstance().reference.child("$school/clubs/$id").getBytes(1 shl 20).isSuccessful)
        val meets = edit.updatedGroup.meetingInstances.single().specificMeets
        // The one meeting instance from addMeeting expands into four dated meets. Each is written
        // to my calendarEvents, and the first is checked for type "clubMeet".
        assertEquals(4, meets.size)
        assertEquals("clubMeet", fields("schools/$school/users/$me/calendarEvents/${meets[0].id}")["type"])
        // Its page shows the uploaded photo; its creator can leave it and join again
        val page = openGroup(explore)
        // A BitmapDrawable shows the downloaded photo was loaded, not a placeholder.
        assertTrue(page.findViewById<ImageView>(R.id.detailGroupImageView).drawable is BitmapDrawable)
        val join = page.findViewById<Button>(R.id.detailGroupJoinButton)
        assertEquals("Leave Group", join.text.toString())
        // The creator can leave and rejoin like any member, and the label follows each toggle.
        join.performClick().also { settle() }
        assertEquals("Join Group", join.text.toString())
        join.performClick().also { settle() }
        assertEquals("Leave Group", join.text.toString())
    }

    @Test
    fun editGroup() {
        val me = newUser("ann", school)
        seed("Chess", listOf(me), listOf(me))
        seedChat("Chess", listOf(me))
        val explore = openExplore(1)
        val group = openGroup(explore)
        // The leader's Edit item opens EditGroupActivity loaded with Chess, so the title and name
        // field show edit mode.
        group.onOptionsItemSelected(RoboMenuItem(R.id.editDelete_edit))
        val edit = Robolectric.buildActivity(EditGroupActivity::class.java, shadowOf(group).nextStartedActivity).setup().get()
        settle()
        val name = edit.findViewById<TextInputEditText>(R.id.editGroupName)
        assertEquals("Edit Group" to "Chess", edit.title to name.text.toString())
        name.setText("Chess Club")
        edit.onOptionsItemSelected(RoboMenuItem(R.id.save_save))
        settle()
        // One save updates the open group page, the Explore list, and the name of the chat at
        // chat_Chess, whose ID stays the same.
        assertEquals("Chess Club", group.findViewById<TextView>(R.id.detailGroupName).text.toString())
        assertEquals(listOf("Chess Club"), texts(list(explore), R.id.groupNameString))
        assertEquals("Chess Club", fields("schools/$school/chats/chat_Chess")["name"])
    }

    @Test
    fun addEditAndDeleteMeetingTimes() {
        newUser("ann", school)
        // An editor built with no intent starts a new group; only its meeting times are exercised
        // here.
        val edit = Robolectric.buildActivity(EditGroupActivity::class.java).setup().get()
        settle()
        // openMeeting returns the meeting editor and the request code that returnMeeting needs.
        // Both are vars because the edit and delete steps below reopen the editor.
        var (meet, request) = openMeeting(edit, edit.findViewById(R.id.editGroupAddMeetingTime))
        assertEquals("Create Meeting Time", meet.title)
        val save = { meet.onOptionsItemSelected(RoboMenuItem(R.id.saveDelete_save)) }
        save()
        // Saving with no weekday checked is refused with a toast.
        assertEquals("Please select at least one day of the week", ShadowToast.getTextOfLatestToast())
        meet.findViewById<CheckBox>(R.id.monday).isChecked = true
        // Repeat option 1 is the one later shown as "Every 2 Weeks".
        pick(meet.findViewById(R.id.editInstanceRepeatSelector), 1)
        meet.findViewById<Button>(R.id.editInstanceStartButton).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(18, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        assertEquals("6:30 PM", meet.findViewById<TextView>(R.id.editInstanceStartText).text.toString())
        pick(meet.findViewById(R.id.editInstanceStartDateSelector), 3)
        // An end-date option at position 1 falls before the start at position 3, so the save below
        // is refused. Position 5 is then accepted.
        pick(meet.findViewById(R.id.editInstanceEndDateSelector), 1)
        save()
        assertEquals("Make sure the end date is after the start date.", ShadowToast.getTextOfLatestToast())
        pick(meet.findViewById(R.id.editInstanceEndDateSelector), 5)
        save()
        // returnMeeting hands the editor's result back to EditGroupActivity under the request
        // code.
        returnMeeting(edit, meet, request)
        val times = edit.findViewById<RecyclerView>(R.id.editGroup_meeting_time_recyclerview)
        assertTrue(texts(times, R.id.meetingTimeText).single().startsWith("Every 2 Weeks on Monday from 6:30 PM"))
        // The accepted range expands into three specific meets.
        assertEquals(3, edit.updatedGroup.meetingInstances.single().specificMeets.size)
        // Edit: move it to Tuesday
        openMeeting(edit, rows(times)[0].findViewById(R.id.meetingTimeEdit)).let { meet = it.first; request = it.second }
        assertEquals("Edit Meeting Time", meet.title)
        // Unchecking Monday and checking Tuesday on the same instance replaces its day rather than
        // adding one.
        meet.findViewById<CheckBox>(R.id.monday).isChecked = false
        meet.findViewById<CheckBox>(R.id.tuesday).isChecked = true
        save()
        returnMeeting(edit, meet, request)
        assertTrue(texts(times, R.id.meetingTimeText).single().startsWith("Every 2 Weeks on Tuesday"))
        // Delete it
        openMeeting(edit, rows(times)[0].findViewById(R.id.meetingTimeEdit)).let { meet = it.first; request = it.second }
        // confirm clicks the delete item and accepts its dialog. The returned result then removes
        // the only meeting-time row.
        confirm(meet, R.id.saveDelete_delete)
        assertEquals("Meeting time was deleted", ShadowToast.getTextOfLatestToast())
        returnMeeting(edit, meet, request)
        assertEquals(0, rows(times).size)
    }

    @Test
    fun deleteGroup() {
        val me = newUser("ann", school)
        seed("Chess", listOf(me), listOf(me))
        val explore = openExplore(1)
        val group = openGroup(explore)
        // A leader's delete marks the group "deleted" instead of removing its document, which
        // drops it from the Explore list.
        confirm(group, R.id.editDelete_delete)
        assertEquals("Group was deleted", ShadowToast.getTextOfLatestToast())
        assertTrue(group.isFinishing)
        assertEquals("deleted", fields("schools/$school/clubs/Chess")["status"])
        assertEquals(0, rows(list(explore)).size)
    }

    // Two members made leaders from one members list are both labelled leaders when the
    // group is opened again
    @Test
    fun makeMemberALeader() {
        val bob = newUser("bob", school)
        val cat = newUser("cat", school)
        val me = newUser("ann", school)
        seed("Chess", listOf(me, bob, cat), listOf(me))
        val explore = openExplore(1)
        // Opens the members list from a group page. The intent is passed through parcelled before
        // building PeopleListActivity.
        val members = { group: GroupActivity ->
            group.findViewById<Button>(R.id.detailGroupMembersButton).performClick()
            Robolectric.buildActivity(PeopleListActivity::class.java, parcelled(shadowOf(group).nextStartedActivity)).setup().get().also { settle() }
        }
        val people = members(openGroup(explore))
        // Rows 1 and 2 skip the first row. Each opens a profile offering "Add as group leader".
        for (row in 1..2) {
            rows(people.findViewById(R.id.people_recyclerview))[row].performClick()
            val profile = Robolectric.buildActivity(ProfileActivity::class.java, parcelled(shadowOf(people).nextStartedActivity)).setup().get()
            val extra = profile.findViewById<TextView>(R.id.detailProfileExtraText)
            assertEquals("Add as group leader", extra.text.toString())
            extra.performClick()
            settle()
            assertEquals("User was added as a leader", ShadowToast.getTextOfLatestToast())
        }
        // After both promotions, leaderIDs holds me, bob and cat. The second promotion added to
        // the first and did not overwrite it.
        assertEquals(listOf(me, bob, cat), fields("schools/$school/clubs/Chess")["leaderIDs"])
        val again = members(openGroup(explore))
        // A fresh page and members list label all three as leaders.
        assertEquals(List(3) { "Group Leader" }, texts(again.findViewById(R.id.people_recyclerview), R.id.listExtraString))
    }

    /** The group's page's edit screen, as the page's Edit opens it. */
    private fun editFrom(group: GroupActivity): EditGroupActivity {
        // Edit only queues an intent; the editor is built from the parcelled copy and settled.
        group.onOptionsItemSelected(RoboMenuItem(R.id.editDelete_edit))
        return Robolectric.buildActivity(EditGroupActivity::class.java, parcelled(shadowOf(group).nextStartedActivity)).setup().get().also { settle() }
    }

    /**
     * Saves and then settles, so the store and the calling screens are updated before the next
     * step.
     */
    private fun EditGroupActivity.save() = onOptionsItemSelected(RoboMenuItem(R.id.save_save)).also { settle() }

    // After an edit from the group's page, the page's Edit and Delete act on the edited group
    @Test
    fun editAgainAndDeleteActOnTheEditedGroup() {
        val me = newUser("ann", school)
        seed("Chess", listOf(me), listOf(me))
        seedChat("Chess", listOf(me))
        val group = openGroup(openExplore(1))
        val edit = editFrom(group)
        edit.findViewById<TextInputEditText>(R.id.editGroupName).setText("Chess Club")
        addMeeting(edit, R.id.editGroupAddMeetingTime)
        edit.save()
        // A second edit opened from the same page shows "Chess Club", so the page now holds the
        // edited group.
        assertEquals("Chess Club", editFrom(group).findViewById<TextInputEditText>(R.id.editGroupName).text.toString())
        confirm(group, R.id.editDelete_delete)
        // The rename is stored under the unchanged document ID "Chess".
        assertEquals("Chess Club", fields("schools/$school/clubs/Chess")["name"])
        // Every meeting on my calendar is deleted, including the one added in the edit, so the
        // delete acted on the edited group.
        assertEquals(setOf("deleted"), calendarMeetings(school, me).map { it.second }.toSet())
    }

    // A meeting moved from Monday to Tuesday leaves only Tuesdays on the members' calendars
    @Test
    fun movedMeetingLeavesOnlyTheNewDayOnCalendars() {
        val bob = newUser("bob", school)
        val me = newUser("ann", school)
        seed("Chess", listOf(me, bob), listOf(me))
        seedChat("Chess", listOf(me, bob))
        val explore = openExplore(1)
        // Each save uses a fresh page and editor. The second one loads the meeting the first one
        // saved.
        editFrom(openGroup(explore)).apply { addMeeting(this, R.id.editGroupAddMeetingTime) }.save()
        editFrom(openGroup(explore)).apply { moveMeetingToTuesday(this, R.id.editGroup_meeting_time_recyclerview) }.save()
        for (uid in listOf(me, bob)) {
            // calendarMeetings gives (weekday, status) pairs. Only Tuesday entries stay active for
            // both members, so the Monday entries were marked deleted.
            assertEquals(setOf(Calendar.TUESDAY), calendarMeetings(school, uid).filter { it.second == "active" }.map { it.first }.toSet())
        }
        // The calendar tab also shows meetings only on Tuesday.
        assertEquals(setOf(Calendar.TUESDAY), calendarTabDays())
    }

    /** Chess's page opened by its id alone, as from the calendar. */
    private fun openByID(): GroupActivity =
        Robolectric.buildActivity(GroupActivity::class.java, Intent(app, GroupActivity::class.java).putExtra("groupID", "Chess")).setup().get().also { settle() }

    /**
     * Downloads updated groups to the device and waits for the sync.
     */
    private fun syncGroups() = GroupRepo(app).downloadAllUpdatedGroups().also { settle() }

    // A group opened by its id alone before it reaches the device offers its leader Edit once it arrives
    @Test
    fun groupOpenedByIDOffersItsLeaderEdit() {
        val me = newUser("ann", school)
        seed("Chess", listOf(me), listOf(me))
        val page = openByID()
        syncGroups()
        // Once the sync lands, the page adds Edit to its action bar menu without being reopened.
        assertTrue(page.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu.findItem(R.id.editDelete_edit) != null)
    }

    // A group link stored without a scheme opens as http; with no app for it, a toast says so
    @Test
    fun aLinkWithoutASchemeOpensAsHttp() {
        seed("Chess", listOf(newUser("ann", school)))
        // The link is added after seeding, and it has no scheme.
        doc("schools/$school/clubs/Chess").update(mapOf("link" to "chess.example.org"))
        syncGroups()
        val page = openByID()
        page.findViewById<TextView>(R.id.detailGroupLink).performClick()
        assertEquals("http://chess.example.org", shadowOf(page).nextStartedActivity.dataString)
        // From here on, startActivity fails when no activity resolves the intent, which leads to
        // the toast.
        shadowOf(app).checkActivities(true)
        page.findViewById<TextView>(R.id.detailGroupLink).performClick()
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast())
    }

    // "2nd week of each month" meets on the chosen start date and on each later month's second Monday
    @Test
    fun secondWeekOfEachMonthKeepsTheStartDate() {
        newUser("ann", school)
        val edit = Robolectric.buildActivity(EditGroupActivity::class.java).setup().get().also { settle() }
        val (meet, request) = openMeeting(edit, edit.findViewById(R.id.editGroupAddMeetingTime))
        meet.findViewById<CheckBox>(R.id.monday).isChecked = true
        // Repeat option 5 is the "2nd week of each month" choice.
        pick(meet.findViewById(R.id.editInstanceRepeatSelector), 5)
        pick(meet.findViewById(R.id.editInstanceStartDateSelector), 0)
        pick(meet.findViewById(R.id.editInstanceEndDateSelector), 2)
        meet.onOptionsItemSelected(RoboMenuItem(R.id.saveDelete_save))
        returnMeeting(edit, meet, request)
        val meets = edit.updatedGroup.meetingInstances.single().specificMeets
        // DAY_OF_WEEK_IN_MONTH of 2 for all three dates means each falls in its month's second run
        // of that weekday, the start date included.
        assertEquals(listOf(2, 2, 2), meets.map { Calendar.getInstance().apply { time = it.date }[Calendar.DAY_OF_WEEK_IN_MONTH] })
    }

    /** A group for the list's adapter; with a colour, its photo of that colour is stored as the app stores it. */
    private fun group(name: String, brief: String = "", photo: Int? = null): Group {
        // A non-null colour writes an 8x8 PNG of that colour to the cache and uploads it to the
        // Storage path the app reads for this group. PNG ignores the quality value of 100.
        if (photo != null) {
            val file = File(app.cacheDir, "$name.png")
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(photo) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            FirebaseStorage.getInstance().reference.child("$school/clubs/$name").putFile(Uri.fromFile(file))
        }
        // hasImage is true exactly when a photo colour is given, and the brief fills the ninth
        // argument.
        return Group(name, name, Date(), Date(), Date(), name, "active", photo != null, brief, "", "", mutableListOf(), null, "", null,
            mutableListOf(), mutableListOf(), mutableListOf(), true)
    }

    /** One holder of a list of the groups, bound to each position in turn (as scrolling recycles it), then measured. */
    private fun holderBoundTo(groups: List<Group>, vararg positions: Int): GroupViewHolder {
        // The click listener does nothing, because these tests only check binding.
        val adapter = GroupRecyclerViewAdapter(groups, object : GroupRecyclerViewAdapter.GroupRecyclerViewClickListener {
            override fun listItemClicked(group: Group) {}
        }, app)
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        // Binding several positions on one holder, in order, mimics scrolling recycling a row.
        // settle then lets any image loads finish.
        positions.forEach { adapter.onBindViewHolder(holder, it) }
        settle()
        // The width is fixed at 1080 px and the height is unspecified, so a visible brief gets a
        // positive measured height while a hidden one does not.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        return holder
    }

    // A row recycled from a group with no brief and a photo still downloading shows the next group's brief and no photo
    @Test
    fun aRecycledRowShowsItsOwnBriefAndImage() {
        newUser("ann", school)
        // Chess has a photo and no brief; Art has a brief and no photo. The holder is bound to
        // Chess first, then to Art.
        val holder = holderBoundTo(listOf(group("Chess", photo = Color.BLUE), group("Art", brief = "Weekly drawing")), 0, 1)
        // Art's brief must be laid out even though Chess, bound first, had none.
        assertTrue(holder.brief.measuredHeight > 0)
        // A SquareDrawable, not Chess's photo, must be left in the image view.
        assertTrue(holder.imageView.drawable is SquareDrawable)
    }

    // After a group's photo changes, its row shows the new photo, not the thumbnail kept on the device
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aChangedPhotoReplacesTheKeptThumbnail() {
        newUser("ann", school)
        // The first bind stores a blue thumbnail for Chess on the device.
        holderBoundTo(listOf(group("Chess", photo = Color.BLUE)), 0)
        // The second bind of Chess has a red photo. The shown bitmap's pixel must be more red than
        // blue, so the kept blue thumbnail was replaced.
        val pixel = (holderBoundTo(listOf(group("Chess", photo = Color.RED)), 0).imageView.drawable as BitmapDrawable).bitmap.getPixel(100, 100)
        assertTrue(Color.red(pixel) > Color.blue(pixel))
    }
}
