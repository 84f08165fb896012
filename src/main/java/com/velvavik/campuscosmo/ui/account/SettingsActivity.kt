/*
 * Shows the user's privacy and notification preferences as switches, and on save writes them back
 * to the stored profile and to the repository's notification settings. The view model's profile
 * LiveData fills the switches and keeps the latest profile in updatedProfile. performSaveActions
 * copies the switch states into that profile, updates notification settings per category, stamps
 * the time, saves and closes. Every exit goes through onBackPressed, so the caller always gets
 * RESULT_OK, whether or not anything was saved.
 */
package com.velvavik.campuscosmo.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Switch

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileRepo

import java.util.Date

class SettingsActivity : AppCompatActivity() {
    lateinit var profileRepo : ProfileRepo
    private val viewModel : AccountActivityModel by viewModels()
    private val tag = "SettingsActivity"
    /**
     * Last profile delivered by the observer; it stays null until the first non-null value
     * arrives.
     */
    var updatedProfile : Profile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        title = getString(R.string.settings)
        // The repository is created here because the lateinit field must be set before
        // performSaveActions uses it.
        profileRepo = ProfileRepo(application)

        val profObserver : Observer<Profile> = object: Observer<Profile> {
            override fun onChanged(prof: Profile?) {
                if (prof == null) {
                    Log.d(tag, "profile is null")
                }
                else {
                    updatedProfile = prof
                    // A null flag shows as on; for example, chats == null leaves letChat checked.
                    findViewById<Switch>(R.id.letChat).isChecked = prof.privacySettings!!.chats  ?: true
                    findViewById<Switch>(R.id.publicInfo).isChecked = prof.privacySettings!!.events ?: true
                    findViewById<Switch>(R.id.eventsNotifs).isChecked = prof.notificationSettings!!.events ?: true
                    findViewById<Switch>(R.id.chatNotifs).isChecked = prof.notificationSettings!!.chats ?: true
                    findViewById<Switch>(R.id.classNotifs).isChecked = prof.notificationSettings!!.classes ?: true
                    findViewById<Switch>(R.id.groupNotifs).isChecked = prof.notificationSettings!!.clubs ?: true
                }
            }
        }
        viewModel.profile.observe(this, profObserver)
    }

    override fun onBackPressed() {
        // Sends RESULT_OK with an empty intent, so the caller cannot tell a save from a plain back
        // press.
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        Log.d("", "CREATING USER OPTIONS MENU")
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.save_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d("onOptionsItemSelected", "onOptionsItemSelected " + item.title);
        when(item.itemId) {
            // Any other item, including unknown ones, leaves without saving.
            R.id.save_save -> performSaveActions()
            else -> onBackPressed()
        }
        return true
    }

    private fun performSaveActions() {
        // Copy the switch states into the user profile and save it
        updatedProfile?.privacySettings?.chats = findViewById<Switch>(R.id.letChat).isChecked
        updatedProfile?.privacySettings?.events = findViewById<Switch>(R.id.publicInfo).isChecked

        // Edit notifications
        updatedProfile?.notificationSettings?.events = findViewById<Switch>(R.id.eventsNotifs).isChecked
        // The single events switch sets both the public and the private event calendar
        // notifications.
        profileRepo.updateCalendarNotifications(findViewById<Switch>(R.id.eventsNotifs).isChecked, "publicEvent")
        profileRepo.updateCalendarNotifications(findViewById<Switch>(R.id.eventsNotifs).isChecked, "privateEvent")
        updatedProfile?.notificationSettings?.chats = findViewById<Switch>(R.id.chatNotifs).isChecked
        profileRepo.updateChatNotifications(findViewById<Switch>(R.id.chatNotifs).isChecked)
        updatedProfile?.notificationSettings?.classes = findViewById<Switch>(R.id.classNotifs).isChecked
        // Class and club switches each map to one calendar notification type.
        profileRepo.updateCalendarNotifications(findViewById<Switch>(R.id.classNotifs).isChecked, "classMeet")
        updatedProfile?.notificationSettings?.clubs = findViewById<Switch>(R.id.groupNotifs).isChecked
        profileRepo.updateCalendarNotifications(findViewById<Switch>(R.id.groupNotifs).isChecked, "clubMeet")

        // The profile gets the time of this save just before it is written.
        updatedProfile?.lastUpdated = Date()
        updatedProfile?.let { profileRepo.updateProfile(it) }

        // Closes through onBackPressed so the same RESULT_OK result is set.
        onBackPressed()
    }
}
