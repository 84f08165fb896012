/*
 * Lists profiles from the view model in a RecyclerView, filtered by optional search text and
 * graduation year. The LiveData observer stores each new list and rebuilds the display. The two
 * public setters also rebuild it after changing a filter. Every rebuild goes through setProfiles,
 * which makes a new adapter each time, and tapping a row opens ProfileActivity with that profile.
 */
package com.velvavik.campuscosmo.ui.explore.people

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.ui.explore.people.profile.ProfileActivity

class PeopleFragment: Fragment(), PeopleRecyclerViewAdapter.PeopleRecyclerViewClickListener {
    private val viewModel: PeopleViewModel by viewModels()
    private var profiles: List<Profile> = listOf()
    private var searchText: String? = null
    private var gradYear: Int? = null

    companion object {
        const val INTENT_PROFILE_KEY = "profile"
        const val INTENT_PROFILE_LIST_KEY = "profileList"
        const val INTENT_PROFILE_IMAGE_KEY = "profileImage"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        // The observer gets updates only once the view lifecycle has started, which is after the
        // view below is returned, so requireView here finds the inflated layout.
        viewModel.profiles.observe(viewLifecycleOwner, Observer<List<Profile>?> { it ->
            if (it == null) {
                Log.d(tag, "profiles is null")
            } else {
                profiles = it
                val recyclerView: RecyclerView = requireView().findViewById(R.id.people_recyclerview)

                recyclerView.layoutManager = LinearLayoutManager(context)
                setProfiles()
            }
        })

        return inflater.inflate(R.layout.fragment_people, container, false)
    }

    /**
     * Both setters call requireView, so they must only be called while the fragment's view exists.
     */
    fun setSearchText(searchText: String?) {
        this.searchText = searchText
        setProfiles()
    }

    fun setGradYear(gradYear: Int?) {
        this.gradYear = gradYear
        setProfiles()
    }

    private fun setProfiles() {
        // Sorting before filtering keeps results in display-name order. Profiles reported by two
        // or more IDs are hidden, while profiles with 0 or 1 reports pass.
        var profiles = profiles.sortedBy { it.returnProfileDisplayName() } .filter { it.privacySettings.reportedByIDs.size <= 1 }

        // Search name, description and major
        if (!searchText.isNullOrEmpty()) {
            // The match is a case-insensitive substring match on any non-null field, so the search
            // text 'bio' keeps a profile whose major is 'Biology'.
            profiles = profiles.filter {
                listOf(
                    it.name,
                    it.description,
                    it.major
                ).any { str -> (str != null && str.toLowerCase().contains(searchText!!.toLowerCase())) }
            }
        }

        // Filter by gradYear
        if (gradYear != null) {
            profiles = profiles.filter { it.gradClass == gradYear }
        }

        requireView().findViewById<RecyclerView>(R.id.people_recyclerview)?.adapter =
            PeopleRecyclerViewAdapter(profiles, null, false, this, requireContext())
    }

    override fun listItemClicked(profile: Profile) {
        showProfileDetail(profile)
    }

    private fun showProfileDetail(profile: Profile) {
        val intent = Intent(context, ProfileActivity::class.java)
        intent.putExtra(INTENT_PROFILE_KEY, profile)
        startActivity(intent)
    }
}
