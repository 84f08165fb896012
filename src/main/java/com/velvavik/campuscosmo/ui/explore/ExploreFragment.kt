/*
 * Builds the explore screen: four tabs (Events, Groups, Classes, People) sit above a ViewPager
 * whose adapter holds one child fragment per tab. A tab listener and a pager listener keep the
 * selected tab and the visible page in step. Selecting a tab also replaces the options of the
 * toolbar spinner to suit that tab. Search text and spinner choices go to the child fragment at
 * viewPager.currentItem, and the add action opens the matching editor for that tab. searchView and
 * spinnerView come from the options menu, so they are assigned only once onCreateOptionsMenu has
 * run.
 */
package com.velvavik.campuscosmo.ui.explore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SearchView
import android.widget.Spinner
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.ui.explore.adapters.MyAdapter
import com.velvavik.campuscosmo.ui.explore.classes.class_.EditClassActivity
import com.velvavik.campuscosmo.ui.explore.events.event.EditEventActivity
import com.velvavik.campuscosmo.ui.explore.groups.group.EditGroupActivity
import java.util.Calendar
import kotlin.io.forEachLine

class ExploreFragment : Fragment() {

    private val exploreViewModel: ExploreViewModel by viewModels()
    lateinit var adapter: MyAdapter
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: androidx.viewpager.widget.ViewPager
    lateinit var searchView: SearchView
    lateinit var spinnerView: Spinner

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_explore, container, false)

        tabLayout = root.findViewById(R.id.tabLayout)
        viewPager = root.findViewById(R.id.viewPager)

        // The order of these tabs fixes positions 0 to 3, and every currentItem and tab.position
        // check below relies on it: 0 is Events, 1 Groups, 2 Classes, 3 People.
        tabLayout.addTab(tabLayout.newTab().setText("Events"))
        tabLayout.addTab(tabLayout.newTab().setText("Groups"))
        tabLayout.addTab(tabLayout.newTab().setText("Classes"))
        tabLayout.addTab(tabLayout.newTab().setText("People"))

        tabLayout.tabGravity = (TabLayout.GRAVITY_FILL)

        // The tab count (4) sets how many pages the adapter supplies, and the handlers below reach
        // each page's fragment through this adapter.
        adapter = MyAdapter(requireContext(), childFragmentManager, tabLayout.tabCount)
        viewPager.adapter = adapter

        // This keeps the tab strip in step when the pager is swiped, while the listener below
        // moves the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
                if(tab.position == 0){
                    // "All" must stay at index 0, because the spinner listener maps position 0 on
                    // this tab to a null category.
                    val sp = arrayOf("All","Sports","Educational","Social","Other")
                    val ad = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, sp)
                    spinnerView.adapter = ad
                }else if(tab.position == 1){
                    val sp = arrayOf("Member Count", "Alphabetical","Newest", "My Groups")
                    val ad = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, sp)
                    spinnerView.adapter = ad
                }else if(tab.position == 2){
                    setClassSubCategoryOptions()
                }else if(tab.position == 3){
                    // If the current year is Y, the list becomes "All Years", Y, Y+1 … Y+5, which
                    // is seven entries; the loop range 0..5 includes both ends.
                    val thisYear = Calendar.getInstance().get(Calendar.YEAR)
                    val spinnerArray = mutableListOf<String>()
                    spinnerArray.add("All Years")
                    for (i in 0..5){
                        spinnerArray.add("${thisYear + i}")
                    }
                    val ad = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, spinnerArray)
                    spinnerView.adapter = ad
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Without this call onCreateOptionsMenu never runs, so searchView and spinnerView would
        // never be assigned.
        setHasOptionsMenu(true)
        return root
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.explore_menu, menu)

        val toolbarSearch: MenuItem = menu.findItem(R.id.explore_search)
        searchView = toolbarSearch.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Every keystroke is sent straight to the fragment of the visible page, and submitting
            // does nothing extra.
            override fun onQueryTextChange(newText: String): Boolean {
                if (viewPager.currentItem == 0) {
                    adapter.eventsFragment.setSearchText(newText)
                } else if (viewPager.currentItem == 1) {
                    adapter.groupsFragment.setSearchText(newText)
                } else if (viewPager.currentItem == 2) {
                    adapter.classesFragment.setSearchText(newText)
                } else if (viewPager.currentItem == 3) {
                    adapter.peopleFragment.setSearchText(newText)
                }
                // Returning false leaves the SearchView to handle the change in its default way.
                return false
            }
        })

        val toolbarFilter: MenuItem = menu.findItem(R.id.explore_filter)
        spinnerView = toolbarFilter.actionView as Spinner
        // These starting options match the Events tab, which is position 0 and shown first.
        val filterArray = arrayOf("All","Sports","Educational","Social","Other")
        val filterAd = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, filterArray)
        spinnerView.adapter = filterAd
        spinnerView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if(viewPager.currentItem == 0){
                    // On every tab except Groups, position 0 is the "All" entry and becomes null,
                    // meaning no filter.
                    if(spinnerView.selectedItemPosition == 0){
                        adapter.eventsFragment.setEventCategory(null)
                    }else{
                        adapter.eventsFragment.setEventCategory(spinnerView.selectedItem.toString())
                    }
                }else if(viewPager.currentItem == 1){
                    // Groups always receive the entry text, including the first one ("Member
                    // Count"), because that list holds sort choices and has no "All" entry.
                    adapter.groupsFragment.setParameter(spinnerView.selectedItem.toString())
                }else if(viewPager.currentItem == 2){
                    if(spinnerView.selectedItemPosition == 0){
                        adapter.classesFragment.setParameter(null)
                    }else{
                        adapter.classesFragment.setParameter(spinnerView.selectedItem.toString())
                    }
                }else if(viewPager.currentItem == 3){
                    if(spinnerView.selectedItemPosition == 0){
                        adapter.peopleFragment.setGradYear(null)
                    }else{
                        // Position 0 ("All Years") is handled above, so only the year strings
                        // reach this line and parse back to an Int.
                        adapter.peopleFragment.setGradYear((spinnerView.selectedItem as String).toInt())
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the add item is handled, but the method still returns true for every item.
        if (item.itemId == R.id.explore_add) {
            if (viewPager.currentItem == 0) {
                val createIntent = Intent(context, EditEventActivity::class.java)
                // An event created from this screen starts flagged as public through this extra.
                createIntent.putExtra("eventIsPublic", true)
                startActivity(createIntent)
            } else if (viewPager.currentItem == 1) {
                val createIntent = Intent(context, EditGroupActivity::class.java)
                startActivity(createIntent)
            } else if (viewPager.currentItem == 2) {
                val createIntent = Intent(context, EditClassActivity::class.java)
                startActivity(createIntent)
            } else if (viewPager.currentItem == 3) {
                Toast.makeText(context, "Invite your friends to CampusCosmo!", Toast.LENGTH_SHORT).show()
            }
        }
        return true
    }

    //Used to set sub category options for the classes spinner
    private fun setClassSubCategoryOptions(){
        val lines = mutableListOf<String>()
        //Reading class categories into the list
        val categoriesStream = Thread.currentThread().contextClassLoader.getResourceAsStream("assets/classCategories.txt")
        categoriesStream.bufferedReader().forEachLine{lines.add(it)}
        val groupCategoryList = mutableListOf<String>()
        val categoryList = mutableListOf<String>()
        for(line in lines){
            // A line is skipped if it is blank or contains "//" anywhere in it.
            if(line.contains("//") || line == "")continue
            // Lines with a colon are collected into groupCategoryList, and only the lines without
            // one reach the spinner.
            if(line.contains(":")){
                groupCategoryList.add(line)
            }else{
                if(line.length > 26){
                    // substring(0..26) keeps indices 0 through 26, which is 27 characters, so a
                    // 30-character line is cut to 27.
                    categoryList.add(line.substring(0..26))
                }else{
                    categoryList.add(line)
                }
            }
        }
        // The list is sorted before the fixed entries are added, so "All" stays at position 0,
        // which the listener treats as null, and "My Classes" at position 1.
        categoryList.sort()
        categoryList.addAll(0, listOf("All", "My Classes"))
        val ad = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, categoryList)
        spinnerView.adapter = ad
    }
}
