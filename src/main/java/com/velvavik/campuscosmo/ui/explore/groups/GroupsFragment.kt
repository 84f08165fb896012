/*
 * Shows the groups from the view model in a RecyclerView, filtered, searched and ordered on the
 * device. The view model's LiveData delivers the full list, which is stored in groups. setGroups
 * then builds the visible list from it together with searchText and parameter, which the host sets
 * through setSearchText and setParameter. Every list update and each setter call ends in
 * setGroups, which replaces the adapter. A click on a row reaches listItemClicked and opens
 * GroupActivity with the chosen group.
 */
package com.velvavik.campuscosmo.ui.explore.groups

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.profile.getCurrentUserID
import com.velvavik.campuscosmo.ui.explore.groups.group.GroupActivity
import java.util.Locale

class GroupsFragment : Fragment(), GroupRecyclerViewAdapter.GroupRecyclerViewClickListener {

    private val viewModel by viewModels<GroupsViewModel>()
    /**
     * Last full list from the view model, unfiltered; setGroups always starts from this copy.
     */
    private var groups = listOf<Group>()
    /**
     * Null means no search filter is applied.
     */
    private var searchText: String? = null
    /**
     * Matched against fixed labels in setGroups; null or any other value keeps the default order.
     */
    private var parameter: String? = null

    companion object {
        const val INTENT_GROUP_KEY = "group"
        const val INTENT_GROUP_ID_KEY = "groupID"
        const val INTENT_GROUP_IMAGE_KEY = "groupImage"
        const val INTENT_INSTANCE_KEY = "groupInstance"
        const val INTENT_ORIGINAL_INSTANCE_KEY = "groupOriginalInstance"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Subscribe to the observable groups returned from the repo
        viewModel.groups.observe(viewLifecycleOwner, { groups ->
            if (groups == null) {
                Log.d(tag, "groups is null")
            } else {
                this.groups = groups
                val rvGroups = requireView().findViewById<RecyclerView>(R.id.groups_recyclerview)
                rvGroups.layoutManager = LinearLayoutManager(context)
                setGroups()
            } })
        return inflater.inflate(R.layout.fragment_groups, container, false)
    }

    /**
     * This setter calls setGroups, which uses requireView, so it must only be called while the
     * fragment's view exists; the same holds for setParameter.
     */
    fun setSearchText(search: String?) {
        searchText = search
        setGroups()
    }

    fun setParameter(param: String?) {
        parameter = param
        setGroups()
    }

    /*
    Checks searchText and sorts the visibleGroups variable as applicable prior to updating the recycler view
     */
    private fun setGroups() {
        // Default order puts most members first: counts 3, 10, 5 sort to 3, 5, 10 and reverse to
        // 10, 5, 3. Only groups with status "active" and at most one reporter stay visible.
        var visibleGroups = groups.sortedBy { it.memberIDs.size }.filter { it.status == "active" }.filter { it.reportedByIDs.size <= 1 }.reversed()
        if (searchText != null) {
            val search = searchText!!.lowercase(Locale.getDefault())
            // Case-insensitive substring match on name, description or brief, so a search for
            // "Chess" matches a brief containing "chess club".
            visibleGroups = visibleGroups.filter {
                it.name.lowercase(Locale.getDefault()).contains(search) ||
                        it.description.lowercase(Locale.getDefault()).contains(search) ||
                        it.brief.lowercase(Locale.getDefault()).contains(search) }
        }
        when (parameter) {
            "Member Count" -> { visibleGroups = visibleGroups.sortedBy { it.memberIDs.size }.reversed() }
            "Alphabetical" -> { visibleGroups = visibleGroups.sortedBy { it.name } }
            "Newest" -> { visibleGroups = visibleGroups.sortedByDescending { it.createdOn } }
            "My Groups" -> { visibleGroups = visibleGroups.filter { it.memberIDs.contains(getCurrentUserID()) } }
        }
        // Instantiate and provide an adapter to the RecyclerView
        val rvGroups = requireView().findViewById<RecyclerView>(R.id.groups_recyclerview)
        // A new adapter is built on every call, so the whole list redraws after each search or
        // option change.
        rvGroups?.adapter = GroupRecyclerViewAdapter(visibleGroups, this, requireContext())
    }

    override fun listItemClicked(group: Group) {
        showGroupDetail(group)
    }

    /*
    Starts the group activity
     */
    private fun showGroupDetail(group: Group) {
        val intent = Intent(context, GroupActivity::class.java)
        intent.putExtra(INTENT_GROUP_KEY, group)
        startActivity(intent)
    }
}
