/*
 * Hosts the main screen: one navigation controller drives both the action bar title and Up arrow
 * and the bottom tab bar. Each time the activity is created, it asks the school, profile, event,
 * group, class, chat and ad repositories to download updates. It then registers the notification
 * channels and runs the launch-count prompts. Those prompts must keep their order, because the
 * launch counter has to be written before either check reads it.
 */
package com.velvavik.campuscosmo

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvavik.campuscosmo.db.ads.AdRepo
import com.velvavik.campuscosmo.db.chats.ChatRepo
import com.velvavik.campuscosmo.db.classes.ClassRepo
import com.velvavik.campuscosmo.db.events.EventRepo
import com.velvavik.campuscosmo.db.groups.GroupRepo
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.school.SchoolRepo

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        val navController = findNavController(R.id.nav_host_fragment)
        // The five tab destinations are top-level, so the action bar shows no Up arrow on them.
        // The null argument means there is no drawer, and the fallback returning false means Up
        // does nothing further when the controller has nothing to pop.
        val appBarConfiguration = AppBarConfiguration(setOf(
                R.id.navigation_calendar, R.id.navigation_explore, R.id.navigation_chats, R.id.navigation_dining, R.id.navigation_laundry),
            null,
            fallbackOnNavigateUpListener = { false })
        setupActionBarWithNavController(navController, appBarConfiguration)
        // Tapping a tab navigates this same controller, and the highlighted tab follows the
        // current destination.
        navView.setupWithNavController(navController)

        // Refresh local data and run the launch-time prompts
        performOnCreateActions()
    }

    private fun performOnCreateActions(){
        SchoolRepo(application).downloadUpdatedSchool()
        ProfileRepo(application).downloadAllUpdatedProfiles()
        // One EventRepo instance serves both the public and the private event downloads.
        val eventRepo = EventRepo(application)
        eventRepo.downloadAllUpdatedPublicEvents()
        eventRepo.downloadAllUpdatedPrivateEvents()
        GroupRepo(application).downloadAllUpdatedGroups()
        ClassRepo(application).downloadAllUpdatedClasses()
        ChatRepo(application).downloadAllUpdatedChats()
        AdRepo(application).downloadAllUpdatedAds()

        createNotificationChannel()

        // The count is raised before the checks below, so on the third launch the review check
        // reads 3 rather than 2.
        ReviewManager.incrementLaunchNumber(application, this)
        ReviewManager.requestReviewIfAppropriate(application, this)
        ReviewManager.showProIfAppropriate(application, this)
    }

    /**
     * Channels are keyed by the ids "chats" and "calendar", and notifications posted to those ids
     * use these settings. Re-creating an existing channel on later launches does not reset an
     * importance the user has changed.
     */
    private fun createNotificationChannel() {
        // Create the NotificationChannels, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Chats channel
            val name = "Chats"
            val descriptionText = "Notifications for chats"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val chatsChannel = NotificationChannel("chats", name, importance)
            chatsChannel.description = descriptionText
            // VISIBILITY_PRIVATE hides the contents on a secure lock screen while still showing
            // that a notification arrived.
            chatsChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            // Register the channel with the system.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(chatsChannel)

            // Calendar channel
            val calendarName = "Calendar"
            val calendarDescriptionText = "Notifications for calendar events"
            val calendarImportance = NotificationManager.IMPORTANCE_HIGH
            val calendarChannel = NotificationChannel("calendar", calendarName, calendarImportance)
            calendarChannel.description = calendarDescriptionText
            calendarChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            // Register the channel with the system.
            notificationManager.createNotificationChannel(calendarChannel)
        }
    }
}
