/*
 * Exercises the Explore tab's classes page (tab 2) and the class screens under Robolectric:
 * listing, filter and search, joining and leaving, creating, editing and deleting, and how meeting
 * times reach members' calendars. Each test resets shared state, makes a new school, writes class
 * documents with seed, and drives the real activities through the ExploreTestSupport helpers.
 * Started activities are not launched by Robolectric, so the tests build each one from the intent
 * the previous screen started. Each test then checks both the views and the Firestore fields. Real
 * spinner selection is a JVM-wide system property, so setUp turns it on and tearDown clears it.
 */
package com.velvavik.campuscosmo.ui.explore.classes

import android.content.Intent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.app
import com.velvavik.campuscosmo.TestSupport.newSchool
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.classes.MyClass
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
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.pick
import com.velvavik.campuscosmo.TestSupport.pickPhoto
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.realSpinners
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.shown
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.storePhoto
import com.velvavik.campuscosmo.TestSupport.rows
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.texts
import com.velvavik.campuscosmo.ui.explore.classes.class_.ClassActivity
import com.velvavik.campuscosmo.ui.explore.classes.class_.EditClassActivity
import com.velvavik.campuscosmo.ui.explore.people.profile.SquareDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.Date

// Classes on Explore page 2
@RunWith(RobolectricTestRunner::class)
class ClassesTest {
    /**
     * Made anew by each test's setUp and used in every Firestore path, so classes from one test
     * are never listed in another.
     */
    private lateinit var school: String

    @Before
    fun setUp() {
        // Runs before newSchool, so the new school and users are made on the state that reset
        // leaves.
        TestSupport.reset()
        school = newSchool()
        // The Explore filter and the edit screen's category spinner report a selection at layout,
        // as they would on a device, instead of at once from setSelection.
        realSpinners(true)
    }

    /**
     * Runs even when a test fails, so the property never carries over into later test classes in
     * the same JVM.
     */
    @After
    fun tearDown() = realSpinners(false)

    /**
     * The document ID and several text fields all take `name`. The first member fills a single-ID
     * slot, or "" when there are none. `sub` is the subcategory that the filter spinner matches.
     * The class is always "active", worth 3 credits and taught by "Dr. Ray", which the page
     * assertions below rely on.
     */
    private fun seed(name: String, members: List<String>, sub: String = "Biology", meets: List<MeetingInstance> = listOf()) =
        doc("schools/$school/classes/$name").set(MyClass(name, name, Date(), Date(), Date(), name, "active", "", false, "",
            "About $name", "Room 1", meets.toMutableList(), null, members.firstOrNull() ?: "", null,
            members.toMutableList(), mutableListOf(), 3f, "Dr. Ray", "Sciences", sub))

    /**
     * requireView throws until the classes fragment has a view, so this helper works only after
     * openExplore(2) has shown that page.
     */
    private fun list(explore: ExploreFragment) = explore.adapter.classesFragment.requireView().findViewById<RecyclerView>(R.id.classes_recyclerview)

    private fun openClass(explore: ExploreFragment): ClassActivity {
        // Taps the first row, which is the class with the most members when several are listed.
        rows(list(explore))[0].performClick()
        // Builds the page from the intent that the row's click started, then settles so the page's
        // asynchronous loads finish before any assertions.
        return Robolectric.buildActivity(ClassActivity::class.java, shadowOf(explore.requireActivity()).nextStartedActivity).setup().get().also { settle() }
    }

    @Test
    fun browseSearchAndFilterClasses() {
        val me = newUser("ann", school)
        seed("Genetics", listOf("x", "y"))
        seed("Calculus", listOf(me), sub = "Mathematics")
        seed("Ecology", listOf("x", "y", "z"))
        val explore = openExplore(2)
        val names = { texts(list(explore), R.id.classNameString) }
        // The expected order follows member counts 3, 2 and 1, not the order of seeding and not
        // alphabetical order.
        assertEquals(listOf("Ecology", "Genetics", "Calculus"), names())
        val spinner = explore.spinnerView
        // The filter lists "All" and "My Classes" first, then the subcategories, starting with Art
        // and Biology.
        assertEquals(listOf("All", "My Classes", "Art", "Biology"), (0..3).map { spinner.getItemAtPosition(it) })
        choose(explore, "Biology")
        assertEquals(listOf("Ecology", "Genetics"), names())
        choose(explore, "My Classes")
        // Calculus is the only class that has the user as a member, even though it is not in
        // Biology.
        assertEquals(listOf("Calculus"), names())
        // Resets the filter first so the search result below depends only on the query.
        choose(explore, "All")
        // The lower-case "genet" still matches "Genetics", so the search ignores case and matches
        // parts of names. The query is not submitted, yet the list still filters.
        explore.searchView.setQuery("genet", false)
        assertEquals(listOf("Genetics"), names())
    }

    @Test
    fun viewJoinAndLeaveClass() {
        val bob = newUser("bob", school)
        val me = newUser("ann", school)
        // One specific meeting, "sm1", is set 86,400,000 ms (24 hours) ahead. Its ID becomes the
        // calendar event's document ID checked below.
        val meet = MeetingInstance("m1", Date(), mutableListOf(SpecificMeet("sm1", Date(System.currentTimeMillis() + 86400000))),
            mutableListOf("Monday"), "Every Week", Date(), Date(), Date(), Date())
        seed("Genetics", listOf(bob), meets = listOf(meet))
        val activity = openClass(openExplore(2))
        val text = { id: Int -> activity.findViewById<TextView>(id).text.toString() }
        // With one member the button reads "1 Student" in the singular, and it reads "2 Students"
        // after the join.
        assertEquals(listOf("Genetics", "Dr. Ray", "Credits: 3.0", "1 Student", "Join Class"),
            listOf(R.id.detailClassName, R.id.detailClassTeacher, R.id.detailClassCredits, R.id.detailClassMembersButton, R.id.detailClassJoinButton).map(text))
        activity.findViewById<Button>(R.id.detailClassJoinButton).performClick()
        settle()
        assertEquals("Leave Class" to "2 Students", text(R.id.detailClassJoinButton) to text(R.id.detailClassMembersButton))
        // Joining appends the new member after the existing ones.
        assertEquals(listOf(bob, me), fields("schools/$school/classes/Genetics")["memberIDs"])
        // Joining copies the class's specific meetings into the member's calendarEvents
        // collection.
        assertEquals("active", fields("schools/$school/users/$me/calendarEvents/sm1")["status"])
        activity.findViewById<Button>(R.id.detailClassMembersButton).performClick()
        // The members button passes the member IDs, in the same order, as the "profileList" extra.
        assertEquals(listOf(bob, me), shadowOf(activity).nextStartedActivity.getStringArrayListExtra("profileList"))
        activity.findViewById<Button>(R.id.detailClassJoinButton).performClick()
        settle()
        assertEquals("Join Class", text(R.id.detailClassJoinButton))
        assertEquals(listOf(bob), fields("schools/$school/classes/Genetics")["memberIDs"])
        // Leaving keeps the calendar document and only marks its status "deleted".
        assertEquals("deleted", fields("schools/$school/users/$me/calendarEvents/sm1")["status"])
    }

    @Test
    fun createAndEditClass() {
        val me = newUser("ann", school)
        val explore = openExplore(2)
        explore.onOptionsItemSelected(RoboMenuItem(R.id.explore_add))
        // The "+" on the classes page opens the class editor in create mode.
        val edit = Robolectric.buildActivity(EditClassActivity::class.java, shadowOf(explore.requireActivity()).nextStartedActivity).setup().get()
        settle()
        assertEquals("Create Class", edit.title)
        edit.findViewById<TextInputEditText>(R.id.editClassName).setText("Genetics")
        edit.findViewById<TextInputEditText>(R.id.editClassCredits).setText("4")
        val category = edit.findViewById<Spinner>(R.id.editClassCategorySelector)
        // Picks the category by its label, because its position depends on the spinner's list.
        pick(category, (0 until category.count).first { category.getItemAtPosition(it) == "Biology" })
        pickPhoto(edit, R.id.editClassPhoto)
        // Adds a weekly Monday meeting, so one row is expected in the meeting list.
        addMeeting(edit, R.id.editClassAddMeetingTime)
        assertEquals(1, rows(edit.findViewById(R.id.editClass_meeting_time_recyclerview)).size)
        edit.onOptionsItemSelected(RoboMenuItem(R.id.save_save))
        settle()
        assertEquals(listOf("Genetics"), texts(list(explore), R.id.classNameString))
        // The new class's document ID is generated, so it is read back from the editor's
        // updatedClass.
        val id = edit.updatedClass.documentID
        val saved = { fields("schools/$school/classes/$id") }
        // The credit text "4" is stored as the number 4.0. The creator becomes the only member.
        // Choosing a photo sets hasImage.
        assertEquals(listOf("active", me, listOf(me), 4.0, "Biology", true),
            listOf("status", "creatorID", "memberIDs", "credits", "subCategory", "hasImage").map { saved()[it] })
        val meets = edit.updatedClass.meetingInstances.single().specificMeets
        // Creating the class also puts each of its specific meetings on the creator's calendar as
        // "active".
        assertEquals("active", fields("schools/$school/users/$me/calendarEvents/${meets[0].id}")["status"])
        // Leave and join it again, then edit it from its page: the credits come back as a number and stay
        val activity = openClass(explore)
        val join = activity.findViewById<Button>(R.id.detailClassJoinButton)
        // The creator is already a member, so the first tap leaves the class and the second joins
        // it again.
        join.performClick().also { settle() }
        assertEquals("Join Class", join.text.toString())
        join.performClick().also { settle() }
        assertEquals("Leave Class", join.text.toString())
        activity.onOptionsItemSelected(RoboMenuItem(R.id.editDelete_edit))
        val again = Robolectric.buildActivity(EditClassActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle()
        // The credits come back into the edit field as "4.0", from the stored number.
        assertEquals("Edit Class" to "4.0", again.title to again.findViewById<TextInputEditText>(R.id.editClassCredits).text.toString())
        again.findViewById<TextInputEditText>(R.id.editClassName).setText("Genetics II")
        again.onOptionsItemSelected(RoboMenuItem(R.id.save_save))
        settle()
        // Only the name changed, and credits and subcategory keep their values after a second
        // save.
        assertEquals(listOf("Genetics II", 4.0, "Biology"), listOf("name", "credits", "subCategory").map { saved()[it] })
        // The class page that opened the editor shows the new name without being reopened.
        assertEquals("Genetics II", activity.findViewById<TextView>(R.id.detailClassName).text.toString())
    }

    @Test
    fun deleteClass() {
        val me = newUser("ann", school)
        seed("Genetics", listOf(me))
        val explore = openExplore(2)
        val activity = openClass(explore)
        // Answers "Yes" to the delete dialog.
        confirm(activity, R.id.editDelete_delete)
        assertEquals("Class was deleted", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // Deleting keeps the document and marks it "deleted".
        assertEquals("deleted", fields("schools/$school/classes/Genetics")["status"])
        // The deleted class no longer appears on the Explore list.
        assertEquals(0, rows(list(explore)).size)
    }

    /** The class's page's edit screen, as the page's Edit opens it. */
    private fun editFrom(page: ClassActivity): EditClassActivity {
        page.onOptionsItemSelected(RoboMenuItem(R.id.editDelete_edit))
        // Builds the editor from the intent the page's Edit started, after passing it through
        // TestSupport.parcelled.
        return Robolectric.buildActivity(EditClassActivity::class.java, parcelled(shadowOf(page).nextStartedActivity)).setup().get().also { settle() }
    }

    private fun EditClassActivity.save() = onOptionsItemSelected(RoboMenuItem(R.id.save_save)).also { settle() }

    // After an edit from the class's page, the page's Edit and Delete act on the edited class
    @Test
    fun editAgainAndDeleteActOnTheEditedClass() {
        val me = newUser("ann", school)
        seed("Genetics", listOf(me))
        val page = openClass(openExplore(2))
        val edit = editFrom(page)
        edit.findViewById<TextInputEditText>(R.id.editClassName).setText("Genetics II")
        addMeeting(edit, R.id.editClassAddMeetingTime)
        edit.save()
        // Opening Edit again shows the renamed class, so the page must have kept the saved
        // version, not the one it was opened with.
        assertEquals("Genetics II", editFrom(page).findViewById<TextInputEditText>(R.id.editClassName).text.toString())
        confirm(page, R.id.editDelete_delete)
        // The document ID stays "Genetics" after the rename, and the delete acts on that document.
        assertEquals("Genetics II", fields("schools/$school/classes/Genetics")["name"])
        // Every calendar event of the member is "deleted", including those from the meeting added
        // during the edit.
        assertEquals(setOf("deleted"), calendarMeetings(school, me).map { it.second }.toSet())
    }

    // A meeting moved from Monday to Tuesday leaves only Tuesdays on the members' calendars
    @Test
    fun movedMeetingLeavesOnlyTheNewDayOnCalendars() {
        val bob = newUser("bob", school)
        val me = newUser("ann", school)
        seed("Genetics", listOf(me, bob))
        val explore = openExplore(2)
        // Each edit reopens the page from the Explore list, so the second edit starts from the
        // stored class.
        editFrom(openClass(explore)).apply { addMeeting(this, R.id.editClassAddMeetingTime) }.save()
        editFrom(openClass(explore)).apply { moveMeetingToTuesday(this, R.id.editClass_meeting_time_recyclerview) }.save()
        for (uid in listOf(me, bob)) {
            // Only "active" events are compared, so Monday events left with status "deleted" do
            // not fail the check.
            assertEquals(setOf(Calendar.TUESDAY), calendarMeetings(school, uid).filter { it.second == "active" }.map { it.first }.toSet())
        }
        // The calendar tab reads from Room after a launch, and it must also show only Tuesdays.
        assertEquals(setOf(Calendar.TUESDAY), calendarTabDays())
    }

    // A recycled row shows the brief and teacher of its new class, and no late thumbnail of its old one
    @Test
    fun recycledRowShowsItsNewClass() {
        newUser("ann", school)
        // Stores a photo at the old class's path, so that class's thumbnail load finds an image
        // and can finish late.
        storePhoto("$school/classes/Genetics")
        val old = MyClass().apply { documentID = "Genetics"; hasImage = true }
        val new = MyClass().apply { documentID = "Calculus"; name = "Calculus"; brief = "Limits"; teacherName = "Dr. Ray" }
        val adapter = ClassRecyclerViewAdapter(listOf(old, new), object : ClassRecyclerViewAdapter.ClassRecyclerViewClickListener {
            override fun listItemClicked(myClass: MyClass) {} }, app)
        val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(row, 0)
        // Rebinds the same holder to the second class, as scrolling would.
        adapter.onBindViewHolder(row, 1)
        // Lets the old class's image load complete after the rebind.
        settle()
        assertEquals(listOf(true, true), listOf(row.brief, row.teacher).map(::shown))
        // The row's image must still be a SquareDrawable, not the old class's thumbnail that just
        // loaded.
        assertTrue(row.imageView.drawable is SquareDrawable)
    }

    // A page opened by the class's ID alone, before the sync brings the class, offers a member Edit
    @Test
    fun pageByIdOffersEditOnceTheClassArrives() {
        val me = newUser("ann", school)
        seed("Genetics", listOf(me))
        // The page gets only "classID", and the class has not yet been synced.
        val page = Robolectric.buildActivity(ClassActivity::class.java, Intent(app, ClassActivity::class.java).putExtra("classID", "Genetics")).setup().get().also { settle() }
        // Starting MainActivity runs its launch sync, which brings the class to the already open
        // page.
        openExplore(2)
        // Edit appears only after the class arrives and the user is found among its members.
        assertNotNull(page.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu.findItem(R.id.editDelete_edit))
    }

    // A link added by an edit shows on the class's page and opens even without a scheme
    @Test
    fun linkAddedByAnEditShowsAndOpens() {
        val me = newUser("ann", school)
        seed("Genetics", listOf(me))
        val page = openClass(openExplore(2))
        // The link is saved without a scheme.
        editFrom(page).apply { findViewById<TextInputEditText>(R.id.editClassLink).setText("bio.example") }.save()
        val link = page.findViewById<TextView>(R.id.detailClassLink)
        assertTrue(shown(link))
        link.performClick()
        assertEquals("http://bio.example", shadowOf(page).nextStartedActivity.dataString)
    }
}
