/*
 * Supplies the explore pager's tab fragments by position. Each fragment is built once with the
 * adapter, and the same instance is returned on every lookup.
 */
package com.velvavik.campuscosmo.ui.explore.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velvavik.campuscosmo.ui.explore.classes.ClassesFragment
import com.velvavik.campuscosmo.ui.explore.events.EventsFragment
import com.velvavik.campuscosmo.ui.explore.groups.GroupsFragment
import com.velvavik.campuscosmo.ui.explore.people.PeopleFragment

@Suppress("DEPRECATION")
/**
 * This class controls what fragment gets loaded on the ExploreFragment (either events, groups, classes, or people), based on
 * the position of the tab.
 */
class MyAdapter(var context: Context, fm: FragmentManager, var totalTabs: Int) :
    FragmentPagerAdapter(fm) {
    /**
     * Created eagerly with the adapter, so position 0 always yields this instance, and likewise
     * for positions 1 to 3 below.
     */
    var eventsFragment = EventsFragment()
    var groupsFragment = GroupsFragment()
    var classesFragment = ClassesFragment()
    var peopleFragment = PeopleFragment()

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> { eventsFragment }
            1 -> { groupsFragment }
            2 -> { classesFragment }
            3 -> { peopleFragment }
            else -> getItem(position)
        }
    }

    /**
     * The page count comes from the constructor, not from the four fragments, so it has to match
     * the positions getItem covers.
     */
    override fun getCount(): Int {
        return totalTabs
    }
}
