/*
 * Launches the main screen and checks the calendar tab: its event list, its ad slot and its menu.
 * The h800dp qualifier makes the screen tall enough that all four event rows are laid out and have
 * holders. Events and ads are written straight to Firestore before each launch, and a second
 * launch is used where a later change must show up. Row taps open EventActivity or GroupActivity,
 * and the ad slot opens AdActivity.
 */
package com.velvavik.campuscosmo.ui.calendar

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.newSchool
import com.velvavik.campuscosmo.TestSupport.parcelled
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.ads.Ad
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.profile.getDb
import com.velvavik.campuscosmo.ui.MainFixtures.day
import com.velvavik.campuscosmo.ui.MainFixtures.event
import com.velvavik.campuscosmo.ui.MainFixtures.main
import com.velvavik.campuscosmo.ui.MainFixtures.names
import com.velvavik.campuscosmo.ui.MainFixtures.put
import com.velvavik.campuscosmo.ui.MainFixtures.startedClass
import com.velvavik.campuscosmo.TestSupport.newUser
import com.velvavik.campuscosmo.ui.account.AccountActivity
import com.velvavik.campuscosmo.ui.account.ads.AdActivity
import com.velvavik.campuscosmo.ui.explore.events.EventViewHolder
import com.velvavik.campuscosmo.ui.explore.events.event.EditEventActivity
import com.velvavik.campuscosmo.ui.explore.events.event.EventActivity
import com.velvavik.campuscosmo.ui.explore.groups.group.GroupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

// The calendar tab
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class CalendarFragmentTest {

    @Before
    fun setUp() = TestSupport.reset()

    // My active, upcoming events (public and private), soonest first with a header per day; taps and menu
    @Test
    fun listsMyUpcomingEventsByDayAndOpensThem() {
        val school = newSchool()
        val bob = newUser("bob", school)
        val me = newUser("ann", school)
        // Seven events are stored but only four are expected. NotMine does not list me, Deleted
        // has status "deleted", and Over is in the past. Mine and Club are also written into my
        // own calendar copy.
        put(school, event("Later", day(2, 18), listOf(bob, me), creator = bob))
        put(school, event("Soon", day(1, 18), listOf(me)))
        put(school, event("NotMine", day(1), listOf(bob)))
        put(school, event("Deleted", day(1), listOf(me), status = "deleted"))
        put(school, event("Over", day(-1), listOf(me)))
        put(school, event("Mine", day(1, 9), listOf(me), type = "privateEvent", creator = me), calendarOf = me)
        put(school, event("Club", day(2, 8), listOf(me), type = "clubMeet", category = "group1"), calendarOf = me)

        val main = main()
        val list = main.findViewById<RecyclerView>(R.id.event_recyclerview)
        // The rows are sorted by time: Mine at 9:00 on day 1, Soon at 18:00 on day 1, Club at 8:00
        // on day 2, then Later at 18:00 on day 2.
        assertEquals(listOf("Mine", "Soon", "Club", "Later"), names(list))
        val format = SimpleDateFormat("E, MMM d")
        // Only the first event of each day shows a header; the others have empty text.
        assertEquals(listOf(format.format(day(1)), "", format.format(day(2)), ""),
            (0..3).map { (list.findViewHolderForAdapterPosition(it) as EventViewHolder).dayHeaderText.text.toString() })
        // no ad to show: the ad slot collapses
        assertEquals(0, main.findViewById<View>(R.id.adLayout1).layoutParams.height)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(EventActivity::class.java.name, open.component!!.className)
        assertEquals("Soon", open.getParcelableExtra<Event>("event")!!.name)
        // Club is a clubMeet, so tapping it opens GroupActivity with the event's category as
        // groupID.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val group = shadowOf(main).nextStartedActivity
        assertEquals(GroupActivity::class.java.name, group.component!!.className)
        assertEquals("group1", group.getStringExtra("groupID"))

        shadowOf(main).clickMenuItem(R.id.calendar_account)
        assertEquals(AccountActivity::class.java.name, startedClass(main))
        shadowOf(main).clickMenuItem(R.id.calendar_add)
        val add = shadowOf(main).nextStartedActivity
        assertEquals(EditEventActivity::class.java.name, add.component!!.className)
        // An event added from the calendar defaults to private.
        assertFalse(add.getBooleanExtra("eventIsPublic", true))
    }

    // An event its creator deleted elsewhere leaves my calendar at my next launch (incremental sync)
    @Test
    fun aLaterLaunchDropsAnEventDeletedElsewhere() {
        val school = newSchool()
        val bob = newUser("bob", school)
        val me = newUser("ann", school)
        val fair = event("Fair", day(1), listOf(bob, me), creator = bob)
        put(school, fair)
        assertEquals(listOf("Fair"), names(main().findViewById(R.id.event_recyclerview)))
        // The same event comes back with status "deleted" and a newer lastUpdated. The second
        // launch must then drop it.
        put(school, fair.copy(status = "deleted", lastUpdated = Date()))
        assertEquals(listOf<String>(), names(main().findViewById(R.id.event_recyclerview)))
    }

    // The ad showing now (not an expired one) with its name, brief and thumbnail, at its normal
    // height on the launch whose sync brings it in; a tap opens it
    @Test
    fun showsTheCurrentAdAndOpensIt() {
        val school = newSchool()
        newUser("ann", school)
        val png = File(TestSupport.app.filesDir, "ad.png")
        // An 8×8 PNG is uploaded under the name the test expects the ad slot to load as the
        // thumbnail for "ad1".
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        FirebaseStorage.getInstance().reference.child("$school/ads/ad1_200x200").putFile(Uri.fromFile(png))
        val ads = getDb().collection("schools").document(school).collection("ads")
        // ad1's window runs from yesterday to tomorrow, so it is current. ad0 ended yesterday and
        // must not be shown.
        ads.document("ad1").set(Ad("ad1", "ad1", "Pizza Night", "active", startShowing = day(-1), endShowing = day(1), hasImage = true, brief = "Half price"))
        ads.document("ad0").set(Ad("ad0", "ad0", "Old Sale", "active", startShowing = day(-3), endShowing = day(-1), brief = "Gone"))

        val main = main()
        // With an ad, the slot has WRAP_CONTENT height; without one it has 0.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, main.findViewById<View>(R.id.adLayout1).layoutParams.height)
        assertEquals("Pizza Night", main.findViewById<TextView>(R.id.adName1).text.toString())
        assertEquals("Half price", main.findViewById<TextView>(R.id.adBrief1).text.toString())
        assertTrue(main.findViewById<ShapeableImageView>(R.id.adImage1).drawable is BitmapDrawable)

        main.findViewById<View>(R.id.adLayout1).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(AdActivity::class.java.name, open.component!!.className)
        // The ad goes to AdActivity under the "Ad" extra.
        assertEquals("Pizza Night", open.getParcelableExtra<Ad>("Ad")!!.name)
    }

    // Once its creator deletes it from the ad's page, the ad is no longer promoted
    @Test
    fun aDeletedAdIsNoLongerShown() {
        val school = newSchool()
        val me = newUser("ann", school)
        getDb().collection("schools").document(school).collection("ads").document("ad1")
            .set(Ad("ad1", "ad1", "Pizza Night", "active", startShowing = day(-1), endShowing = day(1), creatorID = me))
        val main = main()
        main.findViewById<View>(R.id.adLayout1).performClick()
        // AdActivity is built from the intent that the ad-slot tap started.
        val page = Robolectric.buildActivity(AdActivity::class.java, parcelled(shadowOf(main).nextStartedActivity)).setup().get()
        settle()
        shadowOf(page).clickMenuItem(R.id.editDelete_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()

        val again = main()
        // On the next launch the slot is collapsed and the ad name is empty.
        assertEquals(0, again.findViewById<View>(R.id.adLayout1).layoutParams.height)
        assertEquals("", again.findViewById<TextView>(R.id.adName1).text.toString())
    }
}
