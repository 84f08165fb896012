/*
 * Lists the profiles whose IDs arrive in the intent's "profileList" extra, optionally tied to a
 * group from the "group" extra. ProfileRepo supplies the profiles as observed data, and each
 * emission rebuilds the RecyclerView adapter. A tapped row comes back through listItemClicked and
 * opens ProfileActivity with that profile and the same group. Leaving by back or up reports
 * RESULT_OK.
 */
package com.velvavik.campuscosmo.ui.explore.people.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.ui.explore.people.PeopleRecyclerViewAdapter

class PeopleListActivity : AppCompatActivity(), PeopleRecyclerViewAdapter.PeopleRecyclerViewClickListener {

    val tag = "PeopleListActivity"

    /**
     * Read from the intent in onCreate and passed to the adapter and to each opened profile; it
     * stays null if the intent carries none.
     */
    var group: Group? = null
    private val imageManager: ImageManager = ImageManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.people_list_view)

        // The !! throws if the activity is started without this extra.
        val profileIDs = intent.getStringArrayListExtra("profileList")!!
        group = intent.getParcelableExtra("group")

        setTitle("")

        val context = this

        ProfileRepo(application).returnProfilesFromIDs(profileIDs.toList()).observe(this, { profile ->
            if (profile == null) {
                Log.d(tag, "profile is null")
            } else {
                findViewById<RecyclerView>(R.id.people_recyclerview).layoutManager = LinearLayoutManager(context)

                findViewById<RecyclerView>(R.id.people_recyclerview).adapter =
                    PeopleRecyclerViewAdapter(
                        profile.sortedBy {
                            it.returnProfileDisplayName()
                        }.filter {
                            // Profiles are sorted by display name first. Only those whose events
                            // privacy setting is true or unset (null) are then kept, so false
                            // hides a profile.
                            it.privacySettings.events == true || it.privacySettings.events == null
                        }, group, false, this, context
                    )
            }
        })

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through onBackPressed so it sets the same result.
        onBackPressed()
        return true
    }

    override fun listItemClicked(profile: Profile) {
        showProfileDetail(profile)
    }

    private fun showProfileDetail(profile: Profile) {
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("profile", profile)
        intent.putExtra("group", group)
        startActivity(intent)
    }
}
