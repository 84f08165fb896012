package com.velvavik.campuscosmo.db.events

import androidx.lifecycle.LiveData

/**
 * Every load may return null LiveData or a null list, so callers must handle both.
 */
interface EventDao {
    fun loadAllForSchool(): LiveData<List<Event>?>?

    fun loadAllPublicForSchool(): LiveData<List<Event?>?>?

    fun loadAll(): LiveData<List<Event?>?>?

    fun loadAllUserAttending(userID: String?): LiveData<List<Event>?>?

    fun insertEvent(event: Event?): Long

    fun updateEvent(event: Event?)

    fun deleteEvent(event: Event?)

    fun loadLiveEvent(eventId: String?): LiveData<Event?>?

    fun loadEvent(eventId: String?): Event?
}
