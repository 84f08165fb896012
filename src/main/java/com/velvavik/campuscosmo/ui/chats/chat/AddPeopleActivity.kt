/*
 * Lets the user pick chat members from profile IDs passed in by the calling activity, then hands
 * the picked IDs back as the activity result. onCreate reads the "profileList" extra and loads the
 * matching profiles through ProfileRepo as observable data. It sorts them by display name, hides
 * those whose chat privacy is false, and shows them in a PeopleRecyclerViewAdapter with this
 * activity as click listener. Each click toggles an ID in selectedProfileIDs. The save item puts
 * that list in the result under INTENT_SELECTED_PROFILE_IDS_LIST, while back and up return
 * RESULT_OK with no list.
 */
package com.velvavik.campuscosmo.ui.chats.chat

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.ui.explore.people.PeopleRecyclerViewAdapter

class AddPeopleActivity : AppCompatActivity(), PeopleRecyclerViewAdapter.PeopleRecyclerViewClickListener {

    companion object {
        const val INTENT_SELECTED_PROFILE_IDS_LIST = "selectedProfileIDs"
    }

    val tag = "AddPeopleActivity"

    private val imageManager = ImageManager(this)

    var selectedProfileIDs: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_people)
        val add_people_recyclerview = findViewById<RecyclerView>(R.id.add_people_recyclerview)

        // The "profileList" extra is required; starting this activity without it throws here.
        var profileIDs = intent.getStringArrayListExtra("profileList")!!
        //Set header title
        title = "Add Members"

        // Runs on each emission of the profile data and rebuilds the adapter from the newest list,
        // while selectedProfileIDs keeps its contents across rebuilds.
        val observer = Observer<List<Profile>> { profiles ->
            if (profiles != null) {
                add_people_recyclerview.layoutManager = LinearLayoutManager(this)

                val sortedList = profiles.sortedBy { it.returnProfileDisplayName() }
                //Keep only profiles whose privacy settings allow chats (or leave it unset)
                val filterList = sortedList.filter {
                    // A null setting counts as allowed, so only profiles with chats set to false
                    // are hidden.
                    it.privacySettings.chats == true || it.privacySettings.chats == null
                }

                    add_people_recyclerview.adapter =
                        PeopleRecyclerViewAdapter(filterList, null, true, this, this)

            } else {
                Log.d(tag, "profile is null")
            }
        }

        ProfileRepo(application).returnProfilesFromIDs(profileIDs.toList()).observe(this, observer)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save_save -> {
                //Return the selected list to the calling activity
                performSaveActions()
            }
            else -> {
                onBackPressed()
            }
        }
        return true
    }

    override fun onBackPressed() {
        val intent = Intent()

        // Back reports RESULT_OK with an empty intent, so the caller must tell a cancel from a
        // save by the missing extra, not by the result code.
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()

        return true
    }

    private fun performSaveActions() {

        Log.d(tag,"performSaveActions selectedCount: ${selectedProfileIDs}")

        // Copied into an ArrayList because putStringArrayListExtra accepts only ArrayList.
        val selectedList = ArrayList<String>()
        selectedList.addAll(selectedProfileIDs)

        val intent = Intent().apply {
            putStringArrayListExtra(INTENT_SELECTED_PROFILE_IDS_LIST, selectedList)
        }

        setResult(RESULT_OK, intent)
        // Calls the superclass directly; calling the overridden onBackPressed would replace this
        // result with an empty one.
        super.onBackPressed()
    }

    /**
     * The list holds each ID at most once, since an ID is added only when absent and removed when
     * present.
     */
    override fun listItemClicked(profile: Profile) {
        //Toggle the profile's selection
        val contains = selectedProfileIDs.contains(profile.documentID)
        if (contains) {
            selectedProfileIDs.remove(profile.documentID)
        } else {
            selectedProfileIDs.add(profile.documentID)
        }
    }
}
