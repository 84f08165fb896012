/*
 * Runs EventActivity under Robolectric and checks what it shows and what it writes back. Each test
 * seeds an event, either with put followed by a public-events sync into Room or with
 * EventRepo.createPublicEvent, and opens the screen with that event as the "event" extra. It then
 * drives buttons, menu items and dialogs, calling settle after each step. Assertions read view
 * text, queued intents and toasts, and the stored copies fetched with stored and with the Room
 * dao. FirebaseAuth's current user stands in as "me".
 */
package com.velvavik.campuscosmo.ui.explore.events.event

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.app
import com.velvavik.campuscosmo.TestSupport.newSchool
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.CampusCosmoDatabase
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.events.EventRepo
import com.velvavik.campuscosmo.ui.MainFixtures.day
import com.velvavik.campuscosmo.ui.MainFixtures.event
import com.velvavik.campuscosmo.ui.MainFixtures.put
import com.velvavik.campuscosmo.ui.MainFixtures.stored
import com.velvavik.campuscosmo.TestSupport.newUser
import com.velvavik.campuscosmo.ui.explore.people.profile.PeopleListActivity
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
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat

// The event screen
@RunWith(RobolectricTestRunner::class)
class EventActivityTest {

    /**
     * Each test starts from the state TestSupport.reset leaves, so data seeded by one test never
     * shows up in another.
     */
    @Before
    fun setUp() = TestSupport.reset()

    /**
     * setup() takes the activity through create, start and resume. settle then lets the screen's
     * asynchronous loads finish before any view is read.
     */
    private fun open(event: Event): EventActivity =
        Robolectric.buildActivity(EventActivity::class.java, Intent(app, EventActivity::class.java).putExtra("event", event))
            .setup().get().also { settle() }

    private fun text(activity: EventActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** A public event of another user's, synced into Room as the app's launch does. */
    private fun publicEventOfBob(name: String, withMe: Boolean, link: String? = null): Pair<String, Event> {
        // bob and ann share a fresh school, so the expected creator label is bob@<school>.edu.
        val school = newSchool()
        val bob = newUser("bob", school)
        val me = newUser("ann", school)
        // The attendee order (bob first, then me) is the order that later assertions compare list
        // by list.
        val event = event(name, day(1, 15), if (withMe) listOf(bob, me) else listOf(bob), creator = bob, description = "On stars")
            .apply { this.link = link }
        // Writes the event to the school's shared store. The download on the next line is what
        // copies it into Room, and settle waits for that sync to finish before the caller opens
        // the screen.
        put(school, event)
        EventRepo(app).downloadAllUpdatedPublicEvents()
        settle()
        return school to event
    }

    // Name, time, description, creator (→ profile) and attendees (→ people list)
    @Test
    fun showsTheEventItsCreatorAndAttendees() {
        // withMe = true gives two attendees, so the button should read "2 Attendees".
        val (school, talk) = publicEventOfBob("Talk", withMe = true)
        val view = open(talk)
        assertEquals("Talk", text(view, R.id.detailEventName))
        // The expected time text is day(1)'s date in the "E, MMM d" pattern followed by the start
        // and end times.
        assertEquals(SimpleDateFormat("E, MMM d").format(day(1)) + " from 3:00 PM - 4:00 PM", text(view, R.id.detailEventTime))
        assertEquals("On stars", text(view, R.id.detailEventDescription))
        assertEquals("Created by bob@$school.edu", text(view, R.id.detailEventCreatedByButton))
        assertEquals("2 Attendees", text(view, R.id.detailEventAttendeesButton))

        // nextStartedActivity removes each intent from Robolectric's queue as it is read, so the
        // attendees click below is read separately from this one.
        view.findViewById<Button>(R.id.detailEventCreatedByButton).performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(view).nextStartedActivity.component!!.className)
        view.findViewById<Button>(R.id.detailEventAttendeesButton).performClick()
        val people = shadowOf(view).nextStartedActivity
        assertEquals(PeopleListActivity::class.java.name, people.component!!.className)
        // The attendee IDs travel to the people list as the "profileList" string-list extra.
        assertEquals(talk.attendeeIDs, people.getStringArrayListExtra("profileList"))
    }

    // Another user's public event is added to and removed from my calendar; I may only report it
    @Test
    fun addsAndRemovesAPublicEventFromMyCalendar() {
        val (school, fair) = publicEventOfBob("Fair", withMe = false)
        val bob = fair.creatorID
        val me = FirebaseAuth.getInstance().currentUser!!.uid
        val view = open(fair)
        // The options menu is inflated into a RoboMenu. The event is bob's, so the report item is
        // expected.
        val menu = RoboMenu(view).also { view.onCreateOptionsMenu(it) }
        assertNotNull(menu.findItem(R.id.report_report))
        val button = view.findViewById<Button>(R.id.eventAddToCalendarButton)
        assertEquals("Add to Calendar", button.text.toString())

        // Adding appends me after bob in both the school copy and my own calendar copy, and the
        // button flips its label.
        button.performClick()
        settle()
        assertEquals(listOf(bob, me), stored(school, "Fair")!!.attendeeIDs)
        assertEquals(listOf(bob, me), stored(school, "Fair", calendarOf = me)!!.attendeeIDs)
        assertEquals("Remove from Calendar", button.text.toString())

        // Removing drops only me from both copies and the label flips back.
        button.performClick()
        settle()
        assertEquals(listOf(bob), stored(school, "Fair")!!.attendeeIDs)
        assertEquals(listOf(bob), stored(school, "Fair", calendarOf = me)!!.attendeeIDs)
        assertEquals("Add to Calendar", button.text.toString())
    }

    // I delete my public event; every copy (mine, an attendee's, Room's) is marked "deleted"
    @Test
    fun deletesMyEventEverywhere() {
        val school = newSchool()
        val bob = newUser("bob", school)
        val me = newUser("ann", school)
        val party = event("Party", day(1), listOf(me, bob), creator = me)
        EventRepo(app).createPublicEvent(party)
        // bob's calendar gets its own copy so the test can check that deletion reaches an
        // attendee's copy too.
        put(school, party, calendarOf = bob)
        settle()
        val view = open(party)
        val menu = RoboMenu(view).also { view.onCreateOptionsMenu(it) }
        assertNotNull(menu.findItem(R.id.editDelete_delete))

        // The menu item only opens a confirmation AlertDialog; the delete runs once its positive
        // button is clicked.
        shadowOf(view).clickMenuItem(R.id.editDelete_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals("Event was deleted", ShadowToast.getTextOfLatestToast())
        // After deleting, the screen finishes itself.
        assertTrue(view.isFinishing)
        // Four copies are checked: the school's, mine, bob's and Room's. All of them must be
        // marked rather than removed, since each is still loadable.
        for (copy in listOf(stored(school, "Party"), stored(school, "Party", me), stored(school, "Party", bob),
                CampusCosmoDatabase.getInstance(app).eventDao().loadEvent("Party")))
            assertEquals("deleted", copy!!.status)
    }

    // An event link stored without a scheme opens as http; with no app for it, a toast says so
    @Test
    fun aLinkWithoutASchemeOpensAsHttp() {
        // The link is stored without a scheme.
        val view = open(publicEventOfBob("Talk", withMe = false, link = "www.example.org").second)
        view.findViewById<TextView>(R.id.detailEventLink).performClick()
        assertEquals("http://www.example.org", shadowOf(view).nextStartedActivity.dataString)
        // With checkActivities(true), Robolectric fails startActivity when no activity resolves
        // the intent. The second click therefore takes the path that shows the toast.
        shadowOf(app).checkActivities(true)
        view.findViewById<TextView>(R.id.detailEventLink).performClick()
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast())
    }
}
