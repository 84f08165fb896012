package com.velvavik.campuscosmo.ui.explore.people

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.app
import com.velvavik.campuscosmo.TestSupport.newSchool
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.ads.Ad
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.ui.account.EditProfileActivity
import com.velvavik.campuscosmo.ui.account.ads.AdActivity
import com.velvavik.campuscosmo.ui.explore.ExploreFragment
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.choose
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.confirm
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.doc
import com.velvavik.campuscosmo.TestSupport.newUser
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.openExplore
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.shown
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.storePhoto
import com.velvavik.campuscosmo.TestSupport.rows
import com.velvavik.campuscosmo.ui.explore.ExploreTestSupport.texts
import com.velvavik.campuscosmo.ui.explore.classes.class_.ClassActivity
import com.velvavik.campuscosmo.ui.explore.events.event.EventActivity
import com.velvavik.campuscosmo.ui.explore.groups.group.GroupActivity
import com.velvavik.campuscosmo.ui.explore.people.profile.CircleDrawable
import com.velvavik.campuscosmo.ui.explore.people.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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

// People on Explore page 3, profiles, the invite toast and the report dialogs
@RunWith(RobolectricTestRunner::class)
class PeopleTest {
    private lateinit var school: String
    /**
     * Ann graduates in year + 1 and Bob in year + 2, so choosing year + 2 in the filter leaves
     * only Bob whatever the current year is.
     */
    private val year = Calendar.getInstance().get(Calendar.YEAR)

    @Before
    fun setUp() {
        // Runs before newSchool so every test gets its own school and no users from an earlier
        // test.
        TestSupport.reset()
        school = newSchool()
    }

    /** Ann and Bob sign up on other phones and fill in their profiles; then Carl signs up here. */
    private fun schoolmates(): ExploreFragment {
        for ((name, info) in listOf("ann" to mapOf("name" to "Ann", "lastName" to "Lee", "major" to "Biology", "gradClass" to year + 1),
                                    "bob" to mapOf("name" to "Bob", "gradClass" to year + 2))) {
            val uid = newUser(name, school)
            doc("schools/$school/users/$uid").update(info + ("lastUpdated" to Date()))
            // Clearing shared state and the local database between sign-ups makes each schoolmate
            // behave like a separate device, as the KDoc above describes.
            TestSupport.reset()
            app.deleteDatabase("campus_cosmo_database")
        }
        newUser("carl", school)
        return openExplore(3)
    }

    private fun list(explore: ExploreFragment) = explore.adapter.peopleFragment.requireView().findViewById<RecyclerView>(R.id.people_recyclerview)

    /**
     * PopupMenu supplies a real Menu for the activity to inflate into, since the options menu of a
     * built activity is not otherwise reachable here.
     */
    private fun menuOf(activity: Activity): Menu = PopupMenu(activity, View(activity)).menu.also { activity.onCreateOptionsMenu(it) }

    @Test
    fun browseSearchAndFilterPeople() {
        val explore = schoolmates()
        val names = { texts(list(explore), R.id.nameString) }
        // Carl has no name in his profile, so his row falls back to his school email.
        assertEquals(listOf("Ann Lee", "Bob", "carl@$school.edu"), names())
        choose(explore, "${year + 2}")
        assertEquals(listOf("Bob"), names())
        choose(explore, "All Years")
        assertEquals(3, names().size)
        // Upper-case "BIO" must still match the major "Biology", so the search is expected to
        // ignore case.
        explore.searchView.setQuery("BIO", false)
        assertEquals(listOf("Ann Lee"), names())
    }

    // A cleared search lists everyone again, also those whose profile has no name or major yet
    @Test
    fun clearedSearchListsEveryone() {
        val explore = schoolmates()
        explore.searchView.setQuery("BIO", false)
        explore.searchView.setQuery("", false)
        assertEquals(listOf("Ann Lee", "Bob", "carl@$school.edu"), texts(list(explore), R.id.nameString))
    }

    @Test
    fun viewProfilesAndEditMine() {
        val explore = schoolmates()
        val people = rows(list(explore))
        people[0].performClick()
        // The click only records a started intent; building ProfileActivity from it and calling
        // setup runs the profile screen through its lifecycle.
        val ann = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(explore.requireActivity()).nextStartedActivity).setup().get()
        val text = { id: Int -> ann.findViewById<TextView>(id).text.toString() }
        assertEquals(listOf("Ann Lee", "ann@$school.edu", "Majoring in Biology", "Class of ${year + 1}"),
            listOf(R.id.displayName, R.id.email, R.id.major, R.id.classOf).map(text))
        // A profile that is not the viewer's own offers report_report.
        assertNotNull(menuOf(ann).findItem(R.id.report_report))
        people[2].performClick()
        val me = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(explore.requireActivity()).nextStartedActivity).setup().get()
        // Row 2 is Carl, the signed-in user, so his profile offers account_edit instead.
        assertNotNull(menuOf(me).findItem(R.id.account_edit))
        me.onOptionsItemSelected(RoboMenuItem(R.id.account_edit))
        assertEquals(EditProfileActivity::class.java.name, shadowOf(me).nextStartedActivity.component!!.className)
    }

    @Test
    fun inviteFriendsToast() {
        newUser("ann", school)
        openExplore(3).onOptionsItemSelected(RoboMenuItem(R.id.explore_add))
        assertEquals("Invite your friends to CampusCosmo!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reportDialogsEndInAToast() {
        val bob = newUser("bob", school)
        newUser("ann", school)
        fun <T : Activity> open(type: Class<T>, extra: Intent.() -> Intent) = Robolectric.buildActivity(type, Intent(app, type).extra()).setup().get().also { settle() }
        val screens = listOf(
            open(EventActivity::class.java) { putExtra("event", Event().apply { documentID = "e1"; id = "e1"; creatorID = bob }) } to "Event",
            open(GroupActivity::class.java) { putExtra("groupID", "g1") } to "Group",
            open(ClassActivity::class.java) { putExtra("classID", "c1") } to "Class",
            open(ProfileActivity::class.java) { putExtra("profile", Profile(bob, mutableListOf(), "bob@$school.edu", school)) } to "User",
            open(AdActivity::class.java) { putExtra("Ad", Ad(id = "a1", documentID = "a1", creatorID = bob)) } to "Ad")
        for ((screen, what) in screens) {
            // The label is the assertion message, so a failure names the screen without a report
            // item.
            assertNotNull(what, menuOf(screen).findItem(R.id.report_report))
            confirm(screen, R.id.report_report)
            // The toast text is built from the paired label, e.g. "Group was reported" for
            // GroupActivity.
            assertEquals("$what was reported", ShadowToast.getTextOfLatestToast())
        }
    }

    // A recycled row shows the major, class and leader tag of its new profile, and no late thumbnail of its old one
    @Test
    fun recycledRowShowsItsNewProfile() {
        newUser("carl", school)
        storePhoto("$school/profiles/p1")
        // hasImage with a stored photo at the p1 path makes the first bind start a thumbnail load
        // for the old profile.
        val old = Profile("p1", mutableListOf(), "p1@$school.edu", school, hasImage = true)
        val new = Profile("p2", mutableListOf(), "p2@$school.edu", school, major = "Biology", gradClass = year)
        // p2 is among the group's leaderIDs, so the rebound row must show the leader tag in
        // extraText.
        val adapter = PeopleRecyclerViewAdapter(listOf(old, new), Group().apply { leaderIDs = mutableListOf("p2") }, false,
            object : PeopleRecyclerViewAdapter.PeopleRecyclerViewClickListener { override fun listItemClicked(profile: Profile) {} }, app)
        val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(row, 0)
        // Binding the same holder to position 1 imitates RecyclerView recycling a row for another
        // profile.
        adapter.onBindViewHolder(row, 1)
        // Lets the old profile's photo load finish, so a late result would show up in imageView
        // before the checks.
        settle()
        assertEquals(listOf(true, true, true), listOf(row.major, row.classOf, row.extraText).map(::shown))
        assertTrue(row.imageView.drawable is CircleDrawable)
    }
}
