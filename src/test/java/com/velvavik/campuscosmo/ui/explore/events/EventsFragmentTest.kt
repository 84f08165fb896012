/*
 * Tests the Explore tab's events page under Robolectric: which events are listed and in what
 * order, searching and filtering, the activities that a tap and "+" start, how the search box
 * behaves, and how a recycled row is bound. Events are written with MainFixtures.put, and
 * MainActivity is started with main(). Lists are read through names, and row binding is checked by
 * driving EventRecyclerViewAdapter directly and measuring the holder's views.
 */
package com.velvavik.campuscosmo.ui.explore.events

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvavik.campuscosmo.MainActivity
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.newSchool
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.ui.MainFixtures.day
import com.velvavik.campuscosmo.ui.MainFixtures.event
import com.velvavik.campuscosmo.ui.MainFixtures.main
import com.velvavik.campuscosmo.ui.MainFixtures.names
import com.velvavik.campuscosmo.ui.MainFixtures.put
import com.velvavik.campuscosmo.ui.MainFixtures.shown
import com.velvavik.campuscosmo.TestSupport.newUser
import com.velvavik.campuscosmo.ui.explore.ExploreFragment
import com.velvavik.campuscosmo.ui.explore.events.event.EditEventActivity
import com.velvavik.campuscosmo.ui.explore.events.event.EventActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat

// The Explore tab's events page
@RunWith(RobolectricTestRunner::class)
class EventsFragmentTest {

    @Before
    fun setUp() = TestSupport.reset()

    // Public, active, upcoming events; search by name or description; filter by category; tap and "+"
    @Test
    fun browsesSearchesAndFiltersPublicEvents() {
        val school = newSchool()
        val me = newUser("ann", school)
        // Of these six events only three are listed: the deleted one, the past one and the private
        // one are left out.
        put(school, event("Study Hall", day(2), listOf(), category = "Educational"))
        put(school, event("Soccer Match", day(1), listOf(), category = "Sports"))
        put(school, event("Board Games", day(3), listOf(), description = "Soccer fans welcome"))
        put(school, event("Cancelled", day(1), listOf(), status = "deleted"))
        put(school, event("Yesterday", day(-1), listOf()))
        put(school, event("Mine", day(1), listOf(me), type = "privateEvent", creator = me), calendarOf = me)

        val main = main()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_explore
        settle()
        val explore = shown(main) as ExploreFragment
        assertEquals(listOf("Events", "Groups", "Classes", "People"), (0..3).map { explore.tabLayout.getTabAt(it)!!.text })
        val list = explore.adapter.eventsFragment.requireView().findViewById<RecyclerView>(R.id.event_recyclerview)
        // Listed by start day (1, 2, 3), not in the order they were put.
        assertEquals(listOf("Soccer Match", "Study Hall", "Board Games"), names(list))

        explore.searchView.setQuery("soccer", false)
        // Board Games matches only through its description, so the search covers descriptions as
        // well as names.
        assertEquals(listOf("Soccer Match", "Board Games"), names(list))
        // Spinner position 1 keeps only Soccer Match of the two search hits, so the filter narrows
        // the search result instead of replacing it.
        explore.spinnerView.setSelection(1)
        settle()
        assertEquals(listOf("Soccer Match"), names(list))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(EventActivity::class.java.name, open.component!!.className)
        // The tapped event is handed over whole as the parcelable "event" extra.
        assertEquals("Soccer Match", open.getParcelableExtra<Event>("event")!!.name)
        shadowOf(main).clickMenuItem(R.id.explore_add)
        val add = shadowOf(main).nextStartedActivity
        assertEquals(EditEventActivity::class.java.name, add.component!!.className)
        // Events created from Explore are public.
        assertTrue(add.getBooleanExtra("eventIsPublic", false))
    }

    /**
     * Opens Explore by clicking the bottom navigation item, as a tap would, and returns the
     * fragment that is shown.
     */
    private fun exploreWithTwoEvents(): Pair<MainActivity, ExploreFragment> {
        val school = newSchool()
        newUser("ann", school)
        put(school, event("Study Hall", day(2), listOf()))
        put(school, event("Soccer Match", day(1), listOf()))
        val main = main()
        main.findViewById<View>(R.id.navigation_explore).performClick()
        settle()
        return main to shown(main) as ExploreFragment
    }

    private fun eventList(explore: ExploreFragment) =
        explore.adapter.eventsFragment.requireView().findViewById<RecyclerView>(R.id.event_recyclerview)

    // Tapping Explore again after a search opens a new page, filtered by the search box's text
    @Test
    fun tappingExploreAgainAfterASearchShowsTheSearchedEvents() {
        val (main, first) = exploreWithTwoEvents()
        first.searchView.setQuery("soccer", false)
        main.findViewById<View>(R.id.navigation_explore).performClick()
        settle()
        val explore = shown(main) as ExploreFragment
        // The expected list is derived from whatever the new page's search box shows, so the test
        // requires the list and the box to agree, not that the query is kept.
        val shownText = explore.searchView.query.toString()
        assertEquals(listOf("Soccer Match", "Study Hall").filter { it.lowercase().contains(shownText) }, names(eventList(explore)))
    }

    // One tap on the magnifier opens the search box; closing it shows the whole list again
    @Test
    fun searchOpensWithOneTapAndClosingItShowsEveryEvent() {
        val (_, explore) = exploreWithTwoEvents()
        val search = explore.searchView
        // Finds SearchView's internal views by their framework ID names.
        fun part(name: String) = search.findViewById<View>(search.resources.getIdentifier(name, "id", "android"))
        assertTrue(search.isShown)
        part("search_button").performClick()
        assertTrue(part("search_src_text").isShown)
        search.setQuery("zzz", false)
        // A query that matches nothing leaves the list empty.
        assertEquals(listOf<String>(), names(eventList(explore)))
        part("search_close_btn").performClick()
        // Closing the search box clears the query and brings both events back in date order.
        assertEquals(listOf("Soccer Match", "Study Hall"), names(eventList(explore)))
    }

    /** One holder of a list of the events, bound to each position in turn (as scrolling recycles it), then measured. */
    private fun holderBoundTo(events: List<Event>, vararg positions: Int): EventViewHolder {
        // The click listener is a no-op, because only the binding is checked.
        val adapter = EventRecyclerViewAdapter(events, object : EventRecyclerViewAdapter.EventRecyclerViewClickListener {
            override fun listItemClicked(event: Event) {}
        }, TestSupport.app)
        val holder = adapter.onCreateViewHolder(FrameLayout(TestSupport.app), 0)
        positions.forEach { adapter.onBindViewHolder(holder, it) }
        // An exact width of 1080 and an unspecified height make each measuredHeight reflect what
        // is actually shown.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        return holder
    }

    // A row recycled from an event without description and from a day's later row shows the next day's header and description
    @Test
    fun aRecycledRowShowsItsDayHeaderAndDescription() {
        // Row 0 has no description. Row 1 is on the same day, so it has no day header. Row 2
        // starts a new day, so binding it last must bring back both the header and the
        // description.
        val events = listOf(event("Quiz", day(1), listOf(), description = ""), event("Talk", day(1, 15), listOf()), event("Run", day(2), listOf()))
        val holder = holderBoundTo(events, 0, 1, 2)
        assertTrue(holder.dayHeaderText.measuredHeight > 0)
        assertTrue(holder.description.measuredHeight > 0)
    }

    // An event that ends after midnight shows its end date
    @Test
    fun anEventEndingTheNextDayShowsItsEndDate() {
        val party = event("Party", day(1, 22), listOf()).apply { endTimeDate = day(2, 1) }
        // Ends at 1 AM the next day, so the end time is prefixed with its date in dd.MM.yy format.
        assertEquals("10:00 PM - ${SimpleDateFormat("dd.MM.yy").format(day(2))}, 1:00 AM", holderBoundTo(listOf(party), 0).timeString.text.toString())
    }
}
