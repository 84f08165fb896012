/*
 * Holds two LiveData event lists fetched from EventRepo when the view model is built;
 * EventsFragment observes events and filters it, and both lists survive the fragment's view being
 * recreated.
 */
package com.velvavik.campuscosmo.ui.explore.events

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.events.EventRepo

class EventsViewModel(application: Application) : AndroidViewModel(application) {

    private val eventsRepo = EventRepo(application)

    var events: LiveData<List<Event>> = eventsRepo.getAllPublicEventsForUserSchool()
    var calendarEvents: LiveData<List<Event>> = eventsRepo.getAllEventsUserAttending()
}
