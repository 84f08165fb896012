package com.velvavik.campuscosmo.ui

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.MainActivity
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.profile.getDb
import com.velvavik.campuscosmo.ui.explore.events.EventRecyclerViewAdapter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar
import java.util.Date

/** Helpers for the main-screen, calendar and event tests. */
object MainFixtures {
    /** Noon (or the hour given) `days` from today. */
    fun day(days: Int, hour: Int = 12): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, days); set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /** An hour-long event whose id is its name. */
    fun event(name: String, start: Date, attendees: List<String>, type: String = "publicEvent", creator: String = "",
              status: String = "active", category: String = "Social", description: String = "About $name") =
        Event(name, name, Date(), Date(), name, status, false, "", description, category, "Hall", null, start,
            Date(start.time + 3_600_000), type, creator, attendees.toMutableList(), mapOf(), mutableListOf())

    /** Writes the event to the school's public events, or to a user's calendar copies. */
    fun put(school: String, event: Event, calendarOf: String? = null) {
        val s = getDb().collection("schools").document(school)
        val c = if (calendarOf == null) s.collection("events") else s.collection("users").document(calendarOf).collection("calendarEvents")
        c.document(event.documentID).set(event)
    }

    /** The stored Firestore copy: the public one, or a user's calendar copy. */
    fun stored(school: String, id: String, calendarOf: String? = null): Event? {
        val s = getDb().collection("schools").document(school)
        val c = if (calendarOf == null) s.collection("events") else s.collection("users").document(calendarOf).collection("calendarEvents")
        return c.document(id).get().result!!.toObject(Event::class.java)
    }

    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /** The fragment the bottom navigation shows. */
    fun shown(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** The names a list of events shows, after a layout pass. */
    fun names(rv: RecyclerView): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (rv.adapter as EventRecyclerViewAdapter).events.map { it.name }
    }

    fun startedClass(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className
}
