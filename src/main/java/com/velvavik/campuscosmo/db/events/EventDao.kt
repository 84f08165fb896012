package com.velvavik.campuscosmo.db.events

import androidx.lifecycle.LiveData

/**
 * The LiveData loads never return null; loadLiveEvent emits null, and loadEvent returns null, while
 * no row has the id.
 */
interface EventDao {
    fun loadAllForSchool(): LiveData<List<Event>>

    fun loadAllPublicForSchool(): LiveData<List<Event>>

    fun loadAll(): LiveData<List<Event>>

    fun loadAllUserAttending(userID: String?): LiveData<List<Event>>

    fun insertEvent(event: Event?): Long

    fun updateEvent(event: Event?)

    fun deleteEvent(event: Event?)

    fun loadLiveEvent(eventId: String?): LiveData<Event>

    fun loadEvent(eventId: String?): Event?
}
