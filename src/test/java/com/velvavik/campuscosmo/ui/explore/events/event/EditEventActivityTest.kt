/*
 * Tests creating and editing events in EditEventActivity under Robolectric. The tests cover the
 * validation messages, the public and private paths, editing from an event's screen, and picks
 * made while a background profile lookup is held back. Dates and times are entered through the
 * real picker dialogs that the screen's buttons open. Saving is done through the menu, and the
 * outcome is read from the latest toast and then from Firestore and the fixtures' local store.
 */
package com.velvavik.campuscosmo.ui.explore.events.event

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.app
import com.velvavik.campuscosmo.TestSupport.newSchool
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.events.EventRepo
import com.velvavik.campuscosmo.db.profile.getDb
import com.velvavik.campuscosmo.ui.MainFixtures.day
import com.velvavik.campuscosmo.ui.MainFixtures.event
import com.velvavik.campuscosmo.ui.MainFixtures.main
import com.velvavik.campuscosmo.ui.MainFixtures.names
import com.velvavik.campuscosmo.ui.MainFixtures.stored
import com.velvavik.campuscosmo.TestSupport.newUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Creating and editing events
@RunWith(RobolectricTestRunner::class)
class EditEventActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    private fun edit(intent: Intent): EditEventActivity =
        Robolectric.buildActivity(EditEventActivity::class.java, intent).setup().get().also { settle() }

    /**
     * Validation failures are shown as toasts, so the latest toast text serves as the save result.
     * After a successful save it can be an older toast.
     */
    private fun save(edit: Activity): String? {
        shadowOf(edit).clickMenuItem(R.id.save_save)
        settle()
        return ShadowToast.getTextOfLatestToast()
    }

    private fun pickDay(edit: Activity, date: Date) {
        edit.findViewById<View>(R.id.editEventDayButton).performClick()
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects.
        val c = Calendar.getInstance().apply { time = date }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        settle(1)
    }

    private fun pickTime(edit: Activity, button: Int, hour: Int) {
        edit.findViewById<View>(button).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            // Always picks the hour on the dot (minute 0), so the saved times equal day(d, hour).
            updateTime(hour, 0)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        settle(1)
    }

    private fun name(edit: Activity) = edit.findViewById<EditText>(R.id.editEventName)

    // A public event from Explore's "+" (name, past date and > 1 year refused), a private one from the calendar's "+"
    @Test
    fun createsPublicAndPrivateEventsOnlyWithANameAndADateWithinAYear() {
        val school = newSchool()
        val me = newUser("ann", school)
        val main = main()
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        nav.selectedItemId = R.id.navigation_explore
        settle()
        shadowOf(main).clickMenuItem(R.id.explore_add)
        val public = edit(shadowOf(main).nextStartedActivity)
        assertEquals("Create Public Event", public.title)
        // The checks run in order: the name first, then a future date (none has been picked yet),
        // then the date range.
        assertEquals("Please enter the event name", save(public))
        name(public).setText("Picnic")
        assertEquals("Please enter a future date", save(public))
        pickDay(public, day(400))
        // 400 days ahead is more than a year away and is refused.
        assertEquals("Please enter a date within the next year", save(public))
        pickDay(public, day(3))
        pickTime(public, R.id.editEventStartButton, 14)
        pickTime(public, R.id.editEventEndButton, 16)
        // The chosen time is shown in 12-hour form, so 14 appears as "2:00 PM".
        assertEquals("2:00 PM", public.findViewById<TextView>(R.id.editEventStartText).text.toString())
        // Category position 0 is saved as "Sports".
        public.findViewById<Spinner>(R.id.editEventCategorySelector).setSelection(0)
        save(public)
        assertTrue(public.isFinishing)
        val picnic = getDb().collection("schools").document(school).collection("events").get().result!!
            .documents.single().toObject(Event::class.java)!!
        // The creator is stored as the only attendee of the new public event.
        assertEquals(listOf("Picnic", "Sports", "publicEvent", me), listOf(picnic.name, picnic.category, picnic.type, picnic.creatorID))
        assertEquals(listOf(day(3, 14), day(3, 16), listOf(me)), listOf(picnic.startTimeDate, picnic.endTimeDate, picnic.attendeeIDs))
        // The new public event is also on the creator's calendar.
        assertEquals("Picnic", stored(school, picnic.documentID, calendarOf = me)!!.name)

        nav.selectedItemId = R.id.navigation_calendar
        settle()
        // The calendar tab's "+" opens the same editor for a private event.
        shadowOf(main).clickMenuItem(R.id.calendar_add)
        val private = edit(shadowOf(main).nextStartedActivity)
        assertEquals("Create Private Event", private.title)
        name(private).setText("Dentist")
        pickDay(private, day(2))
        pickTime(private, R.id.editEventStartButton, 9)
        pickTime(private, R.id.editEventEndButton, 10)
        save(private)
        val dentist = getDb().collection("schools").document(school).collection("users").document(me)
            .collection("calendarEvents").get().result!!.documents.map { it.toObject(Event::class.java)!! }.single { it.name == "Dentist" }
        assertEquals("privateEvent", dentist.type)
        // A private event exists only in the user's calendarEvents, not in the school's events.
        assertNull(stored(school, dentist.documentID))
        // The calendar list shows Dentist (day 2) before Picnic (day 3).
        assertEquals(listOf("Dentist", "Picnic"), names(main.findViewById<RecyclerView>(R.id.event_recyclerview)))
    }

    // My private event's screen offers "edit"; the edit is saved and the event screen shows it
    @Test
    fun editsMyEventFromItsScreen() {
        val school = newSchool()
        val me = newUser("ann", school)
        val talk = event("Talk", day(1), listOf(me), type = "privateEvent", creator = me)
        EventRepo(app).createPrivateEvent(talk)
        settle()
        val view = Robolectric.buildActivity(EventActivity::class.java, Intent(app, EventActivity::class.java).putExtra("event", talk))
            .setup().get()
        settle()
        // The add-to-calendar button stays invisible on the user's own private event.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.eventAddToCalendarButton).visibility)
        shadowOf(view).clickMenuItem(R.id.editDelete_edit)
        val intent = shadowOf(view).nextStartedActivity
        // The default here is true, so the check passes only if the extra is explicitly false.
        assertFalse(intent.getBooleanExtra("eventIsPublic", true))
        val edit = edit(intent)
        assertEquals("Edit Private Event", edit.title)
        assertEquals("Talk", name(edit).text.toString())

        name(edit).setText("Talk moved")
        pickTime(edit, R.id.editEventStartButton, 15)
        pickTime(edit, R.id.editEventEndButton, 17)
        save(edit)
        // The edited event keeps its document ID "Talk" after the rename.
        val saved = stored(school, "Talk", calendarOf = me)!!
        assertEquals(listOf("Talk moved", day(1, 15), day(1, 17)), listOf(saved.name, saved.startTimeDate, saved.endTimeDate))
        // The open event screen shows the saved name without being rebuilt.
        assertEquals("Talk moved", view.findViewById<TextView>(R.id.detailEventName).text.toString())
    }

    // A day and times picked while the screen still looks up my profile are the ones saved
    @Test
    fun picksMadeWhileTheProfileLoadsAreSaved() {
        val school = newSchool()
        newUser("ann", school)
        // Holds every worker of the default dispatcher until the picks are made
        val gate = CountDownLatch(1)
        // Starts one blocking coroutine per processor, and at least two, which is enough to occupy
        // every Dispatchers.Default worker. The screen's profile lookup on that dispatcher
        // therefore cannot finish before the picks below.
        repeat(Runtime.getRuntime().availableProcessors().coerceAtLeast(2)) { GlobalScope.launch { gate.await() } }
        val edit = try {
            // Built without extras, this screen saves a public event to the school's events
            // collection, which is read below.
            Robolectric.buildActivity(EditEventActivity::class.java).setup().get().also {
                name(it).setText("Picnic")
                pickDay(it, day(3))
                pickTime(it, R.id.editEventStartButton, 14)
                pickTime(it, R.id.editEventEndButton, 16)
            }
        } finally {
            // Releases the workers even if a pick throws, so they never stay blocked after this
            // test.
            gate.countDown()
        }
        // Lets the profile lookup finish now that the workers are free, before saving.
        settle()
        save(edit)
        val picnic = getDb().collection("schools").document(school).collection("events").get().result!!
            .documents.map { it.toObject(Event::class.java)!! }
        // Exactly one event is saved, and it has the picked times: finishing the profile load must
        // not reset the picks.
        assertEquals(listOf(listOf(day(3, 14), day(3, 16))), picnic.map { listOf(it.startTimeDate, it.endTimeDate) })
    }
}
