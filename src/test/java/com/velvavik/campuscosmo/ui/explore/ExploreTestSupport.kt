package com.velvavik.campuscosmo.ui.explore

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.MainActivity
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.ui.MainFixtures.main
import com.velvavik.campuscosmo.ui.MainFixtures.names
import com.velvavik.campuscosmo.ui.explore.events.EventRecyclerViewAdapter
import com.velvavik.campuscosmo.TestSupport.app
import com.velvavik.campuscosmo.TestSupport.rows
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.ui.explore.groups.group.EditMeetingTimeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar
import java.util.Date

/** Helpers for the Explore tests (groups, classes, people). */
object ExploreTestSupport {

    /** A Firestore document by its path ("schools/s/clubs/id"). */
    fun doc(path: String): DocumentReference = path.split('/').chunked(2)
        .fold(null as DocumentReference?) { d, (c, id) -> (d?.collection(c) ?: FirebaseFirestore.getInstance().collection(c)).document(id) }!!

    fun fields(path: String): Map<String, Any?> = doc(path).get().result!!.data!!

    /** Starts MainActivity (its launch sync), opens the Explore tab and selects the given page. */
    fun openExplore(page: Int): ExploreFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_explore
        settle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val explore = host.childFragmentManager.fragments.first() as ExploreFragment
        explore.tabLayout.getTabAt(page)!!.select()
        settle()
        return explore
    }

    fun texts(list: RecyclerView, id: Int) = rows(list).map { it.findViewById<TextView>(id).text.toString() }

    /**
     * Spinners tell their listener of a selection at layout, as on a device, not at once from
     * setSelection with any adapter (Robolectric's default); the tests that need it turn this on.
     */
    fun realSpinners(on: Boolean) {
        if (on) System.setProperty("robolectric.useRealSpinnerSelection", "true") else System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /** Selects a spinner position as a tap would, and tells its listener. */
    fun pick(spinner: Spinner, position: Int) {
        spinner.setSelection(position)
        spinner.onItemSelectedListener?.onItemSelected(spinner, null, position, 0)
        settle()
    }

    /** Chooses an entry of the Explore filter spinner by its label. */
    fun choose(explore: ExploreFragment, label: String) =
        pick(explore.spinnerView, (0 until explore.spinnerView.count).first { explore.spinnerView.getItemAtPosition(it) == label })

    /** Opens a menu item's confirmation dialog and answers "Yes". */
    fun confirm(activity: Activity, item: Int) {
        activity.onOptionsItemSelected(RoboMenuItem(item))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** Opens EditMeetingTimeActivity from `view` of the editing screen. */
    fun openMeeting(editor: Activity, view: View): Pair<EditMeetingTimeActivity, Intent> {
        view.performClick()
        val request = shadowOf(editor).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(EditMeetingTimeActivity::class.java, request).setup().get() to request
    }

    /** Hands the meeting-time screen's result back to the editing screen. */
    fun returnMeeting(editor: Activity, meet: Activity, request: Intent) =
        shadowOf(editor).receiveResult(request, shadowOf(meet).resultCode, shadowOf(meet).resultIntent)

    /** Adds a weekly Monday meeting over the next four Mondays through the add button. */
    fun addMeeting(editor: Activity, addButton: Int) {
        val (meet, request) = openMeeting(editor, editor.findViewById(addButton))
        meet.findViewById<CheckBox>(R.id.monday).isChecked = true
        pick(meet.findViewById(R.id.editInstanceStartDateSelector), 0)
        pick(meet.findViewById(R.id.editInstanceEndDateSelector), 3)
        meet.onOptionsItemSelected(RoboMenuItem(R.id.saveDelete_save))
        returnMeeting(editor, meet, request)
    }

    /** Moves the first meeting time of the editing screen's list from Monday to Tuesday. */
    fun moveMeetingToTuesday(editor: Activity, list: Int) {
        val (meet, request) = openMeeting(editor, rows(editor.findViewById(list))[0].findViewById(R.id.meetingTimeEdit))
        meet.findViewById<CheckBox>(R.id.monday).isChecked = false
        meet.findViewById<CheckBox>(R.id.tuesday).isChecked = true
        meet.onOptionsItemSelected(RoboMenuItem(R.id.saveDelete_save))
        returnMeeting(editor, meet, request)
    }

    /** Weekday and status of each event on a user's calendar in Firestore. */
    fun calendarMeetings(school: String, uid: String): List<Pair<Int, String>> =
        doc("schools/$school/users/$uid").collection("calendarEvents").get().result!!.documents
            .map { it.toObject(Event::class.java)!! }.map { weekday(it.startTimeDate) to it.status }

    /** Weekdays of the events that the calendar tab (from Room) shows after a launch. */
    fun calendarTabDays(): Set<Int> {
        val list = main().findViewById<RecyclerView>(R.id.event_recyclerview)
        names(list)
        return (list.adapter as EventRecyclerViewAdapter).events.map { weekday(it.startTimeDate) }.toSet()
    }

    private fun weekday(date: Date) = Calendar.getInstance().apply { time = date }[Calendar.DAY_OF_WEEK]

    /** Stores a small photo at a Storage path, with the 200x200 copy that the backend makes. */
    fun storePhoto(path: String) {
        val png = File(app.filesDir, "photo.png")
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        FirebaseStorage.getInstance().reference.child(path).putFile(Uri.fromFile(png))
    }

    /** Whether a text view takes any height when measured. */
    fun shown(view: TextView) = view.run { measure(0, 0); measuredHeight > 0 }
}
