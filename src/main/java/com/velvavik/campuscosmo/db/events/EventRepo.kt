/*
 * Keeps campus events in a local database, reached through EventDao, and in Firestore under a
 * school's shared events collection and each user's calendarEvents collection. Each write method
 * runs in a GlobalScope coroutine. It changes the passed Event in place, sends it to Firestore
 * without waiting for the result, and then inserts it locally. The two download methods fetch
 * documents changed since a timestamp kept in the "last_updated_times" SharedPreferences and
 * insert each one locally. They move that timestamp forward only when the answer came from the
 * server. Screens read the local copy through the LiveData getters.
 */
package com.velvavik.campuscosmo.db.events

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.velvavik.campuscosmo.db.CampusCosmoDatabase
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.db.profile.db
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The context is used for three things: opening the database, reading SharedPreferences and
 * building a ProfileRepo when a user joins or leaves an event.
 */
class EventRepo(val context: Context) {

    /**
     * Assigned once in init, so every method works through the same DAO taken from the shared
     * database instance.
     */
    private var eventDao: EventDao

    internal val tag = "EventRepo"

    init {
        val db = CampusCosmoDatabase.getInstance(context)
        eventDao = db.eventDao()
    }

    /**
     * Each call in this class runs inside GlobalScope.launch, which uses the background default
     * dispatcher, so the DAO is not called on the main thread from here.
     */
    internal fun addEventInLocalDatabase(event: Event) {
        eventDao.insertEvent(event)
    }

    private fun updateEventInLocalDatabase(event: Event) {
        eventDao.updateEvent(event)
    }

    fun getAllEvents(): LiveData<List<Event>> {
        return eventDao.loadAll()
    }

    fun getAllPublicEventsForUserSchool(): LiveData<List<Event>> {
        return eventDao.loadAllPublicForSchool()
    }

    fun getAllEventsUserAttending(): LiveData<List<Event>> {
        return eventDao.loadAllForSchool()
    }

    fun returnEventFromID(id: String): LiveData<Event> {
        return eventDao.loadLiveEvent(id)
    }

    /**
     * Returns the argument unchanged and writes nothing; storing an event is done by
     * createPublicEvent or createPrivateEvent.
     */
    fun createEvent(event: Event): Event {
        return event
    }

    /**
     * A public event is written whole, keyed by its documentID, in two places: the school's events
     * collection and the creator's calendarEvents. The set calls are not awaited, so the local
     * insert does not depend on the server accepting them.
     */
    fun createPublicEvent(event: Event){
        GlobalScope.launch {
            db
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("events")
                .document(event.documentID)
                .set(event)
            db
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("users")
                .document(currentUserID)
                .collection("calendarEvents")
                .document(event.documentID).set(event)

            addEventInLocalDatabase(event)
        }
    }

    /**
     * Deleting is soft: the event is marked "deleted" and stamped with the current time, then
     * written back everywhere it lives. The new lastUpdated makes it match the incremental
     * download queries on other devices. The caller's Event object is changed in place.
     */
    fun deletePublicEvent(event: Event){
        GlobalScope.launch {
            event.status = "deleted"
            event.lastUpdated = Date()

            db
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("events")
                .document(event.documentID)
                .set(event)

            db
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("users")
                .document(currentUserID)
                .collection("calendarEvents")
                .document(event.documentID)
                .set(event)

            // Each attendee's calendar copy is overwritten as well, so their own private download
            // sees the deletion. If the creator is also listed as an attendee, that document is
            // simply written a second time.
            for (attendeeID in event.attendeeIDs){
                db
                    .collection("schools")
                    .document(returnSchoolIDFromUserEmail())
                    .collection("users")
                    .document(attendeeID)
                    .collection("calendarEvents")
                    .document(event.documentID)
                    .set(event)
            }

            addEventInLocalDatabase(event)
        }
    }

    /**
     * A private event exists only under the current user's calendarEvents and never in the
     * school's events collection.
     */
    fun createPrivateEvent(event: Event){
        GlobalScope.launch {
            db
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("users")
                .document(currentUserID)
                .collection("calendarEvents")
                .document(event.documentID)
                .set(event)

            addEventInLocalDatabase(event)
        }
    }

    /**
     * Soft delete as in deletePublicEvent, but only the user's own copy exists, so only that copy
     * is rewritten.
     */
    fun deletePrivateEvent(event: Event) {
        GlobalScope.launch {
            event.status = "deleted"
            event.lastUpdated = Date()

            db
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("users")
                .document(currentUserID)
                .collection("calendarEvents")
                .document(event.documentID)
                .set(event)

            addEventInLocalDatabase(event)
        }
    }

    /**
     * Joining changes the local object first; the calendar copy and the local row are then written
     * from it. The shared event document is changed with a field update instead, so that other
     * users' attendee entries are not overwritten.
     */
    fun addPublicEventToCalendar(event: Event){
        GlobalScope.launch {
            val profile = ProfileRepo(context).returnUserProfile()
            event.attendeeIDs.add(currentUserID)
            // shouldNotify falls back to true when the profile's events setting is null. For
            // example, a setting of null with two tokens gives UserNotificationSettings(true,
            // those two tokens).
            event.users = event.users + Pair(currentUserID, UserNotificationSettings(profile.notificationSettings.events ?: true, profile.deviceTokens))
            event.lastUpdated = Date()

            // arrayUnion adds the ID only if it is not already present. The dotted keys change
            // just this user's nested fields inside the users map.
            val updates = hashMapOf<String, Any>(
                "attendeeIDs" to FieldValue.arrayUnion(currentUserID),
                "users."+currentUserID+".deviceTokens" to profile.deviceTokens,
                "users."+currentUserID+".shouldNotify" to (profile.notificationSettings.events ?: true),
                "lastUpdated" to Date()
            )

            db
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("events")
                .document(event.documentID)
                .update(updates)

            // The user's calendar copy is written whole with set, so it takes the locally changed
            // attendeeIDs, users and lastUpdated.
            db
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("users")
                .document(currentUserID)
                .collection("calendarEvents")
                .document(event.documentID)
                .set(event)

            addEventInLocalDatabase(event)
        }
    }

    /**
     * Leaving mirrors addPublicEventToCalendar: the local object loses the user's ID and their
     * users entry, and it is then written whole to the calendar copy and to the local row.
     */
    fun removePublicEventFromCalendar(event: Event){
        GlobalScope.launch {
            val profile = ProfileRepo(context).returnUserProfile()
            event.attendeeIDs.remove(currentUserID)
            event.users = event.users - currentUserID
            event.lastUpdated = Date()

            // On the server the user's entry in the users map stays in place with no tokens and
            // shouldNotify false. arrayRemove takes out every copy of the ID.
            val updates = hashMapOf<String, Any>(
                "attendeeIDs" to FieldValue.arrayRemove(currentUserID),
                "users."+currentUserID+".deviceTokens" to arrayListOf<String>(),
                "users."+currentUserID+".shouldNotify" to false,
                "lastUpdated" to Date()
            )

            db
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("events")
                .document(event.documentID)
                .update(updates)

            db
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("users")
                .document(currentUserID)
                .collection("calendarEvents")
                .document(event.documentID)
                .set(event)

            addEventInLocalDatabase(event)
        }
    }

    /**
     * On the first run, or when no stored timestamp can be read, every event of the school is
     * fetched. Later runs fetch only events whose lastUpdated is at or after the stored time.
     * Because of the >= comparison, events on the boundary are fetched again and re-inserted.
     */
    fun downloadAllUpdatedPublicEvents(){
        val schoolID = returnSchoolIDFromUserEmail()
        val lastUpdated = getLastUpdatedPublicEventsDate()
        // Taken before the query is sent, so an event changed while it runs is fetched next time
        val syncStart = Date()

        // A null value here can also come from a stored string that would not parse, which then
        // forces a full download.
        if (lastUpdated == null) {

            db
                .collection("schools")
                .document(schoolID)
                .collection("events")
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        if (task.result?.documents != null) {
                            val result = task.result?.documents
                            for (document in result!!) {
                                val event = document.toObject(Event::class.java)

                                // Each document is inserted in its own coroutine. Their order is
                                // not fixed, and the timestamp below can be saved before they
                                // finish.
                                GlobalScope.launch {
                                    addEventInLocalDatabase(event!!)
                                }
                            }
                        }

                        // Results served from the offline cache do not move the timestamp forward,
                        // so the next online run still asks the server for everything since the
                        // last real sync.
                        if (task.result?.metadata != null && !task.result?.metadata!!.isFromCache) {
                            setLastUpdatedPublicEventsDate(syncStart)
                        }
                    } else {
                        Log.d(tag, "did not get events from firestore")
                    }
                }
        } else {

            db
                .collection("schools")
                .document(schoolID)
                .collection("events")
                .whereGreaterThanOrEqualTo("lastUpdated", lastUpdated)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {

                        if (task.result?.documents != null) {
                            val result = task.result?.documents
                            for (document in result!!) {
                                val event = document.toObject(Event::class.java)
                                GlobalScope.launch {
                                    addEventInLocalDatabase(event!!)
                                }
                            }
                        }

                        if (task.result?.metadata != null && !task.result?.metadata!!.isFromCache) {
                            setLastUpdatedPublicEventsDate(syncStart)
                        }
                    } else {
                        Log.d(tag, "did not get events from firestore")
                    }
                }
        }
    }

    /**
     * Same pattern as the public download, but over the user's own calendarEvents, with a
     * timestamp kept per user ID instead of per school.
     */
    fun downloadAllUpdatedPrivateEvents(){
        val schoolID = returnSchoolIDFromUserEmail()
        val lastUpdated = getLastUpdatedPrivateEventsDate()
        val syncStart = Date()

        if (lastUpdated == null) {

            db
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("users")
                .document(currentUserID)
                .collection("calendarEvents")
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        if (task.result?.documents != null) {
                            val result = task.result?.documents
                            for (document in result!!) {
                                val event = document.toObject(Event::class.java)

                                // Calendar copies of public events are skipped here because
                                // downloadAllUpdatedPublicEvents already stores them from the
                                // shared collection.
                                GlobalScope.launch {
                                    // public events are stored locally by the public download
                                    if (event!!.type != "publicEvent") {
                                        addEventInLocalDatabase(event)
                                    }
                                }
                            }
                        }

                        if (task.result?.metadata != null && !task.result?.metadata!!.isFromCache) {
                            setLastUpdatedPrivateEventsDate(syncStart)
                        }
                    } else {
                        Log.d(tag, "did not get events from firestore")
                    }
                }
        } else {
            db
                .collection("schools")
                .document(schoolID)
                .collection("users")
                .document(currentUserID)
                .collection("calendarEvents")
                .whereGreaterThanOrEqualTo("lastUpdated", lastUpdated)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {

                        if (task.result?.documents != null) {
                            val result = task.result?.documents
                            for (document in result!!) {
                                val event = document.toObject(Event::class.java)
                                GlobalScope.launch {
                                    if (event!!.type != "publicEvent") {
                                        addEventInLocalDatabase(event)
                                    }
                                }
                            }
                        }

                        if (task.result?.metadata != null && !task.result?.metadata!!.isFromCache) {
                            setLastUpdatedPrivateEventsDate(syncStart)
                        }
                    } else {
                        Log.d(tag, "did not get events from firestore")
                    }
                }
        }
    }

    /**
     * The key combines a fixed prefix with the school ID, so each school has its own sync mark. A
     * school with no stored mark starts with a full download. currentUser!! throws when no user is
     * signed in.
     */
    private fun getLastUpdatedPublicEventsDate() : Date? {
        val prefs = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)!!
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val key = "lastUpdated12" + "_publicEvents" + "_" + returnSchoolIDFromUserEmail()
        val pref = prefs.getString(key, null)
        return if (pref != null) {
            getDateFromString(pref)
        } else {
            null
        }
    }

    /**
     * The format keeps whole seconds only, so a sync started at 10:15:30.750 is stored as
     * 10:15:30. The next query then re-fetches anything updated within that second. The pattern
     * must stay the same as the one in getDateFromString, or stored values stop parsing.
     */
    internal fun setLastUpdatedPublicEventsDate(syncStart: Date){
        @SuppressLint("SimpleDateFormat")
        val formattedTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).format(syncStart)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid

        val prefs = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)!!
        val key = "lastUpdated12" + "_publicEvents" + "_" + returnSchoolIDFromUserEmail()
        val editor = prefs.edit()
        editor.putString(key, formattedTime)
        // apply saves the preference asynchronously; the value in memory is updated at once, so
        // the next read in this process already sees it.
        editor.apply()
    }

    private fun getLastUpdatedPrivateEventsDate() : Date? {
        val prefs = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)!!
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Keyed by the signed-in user's ID, so each account on the device keeps its own private
        // sync mark.
        val key = "lastUpdated12" + "_privateEvents" +"_" + uid
        val pref = prefs.getString(key, null)
        return if (pref != null) {
            getDateFromString(pref)
        } else {
            null
        }
    }

    /**
     * Writes the mark read by getLastUpdatedPrivateEventsDate. It uses the same pattern and key
     * scheme, so the two must change together.
     */
    internal fun setLastUpdatedPrivateEventsDate(syncStart: Date){
        @SuppressLint("SimpleDateFormat")
        val formattedTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).format(syncStart)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid

        val prefs = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)!!
        val key = "lastUpdated12" + "_privateEvents" + "_" + uid
        val editor = prefs.edit()
        editor.putString(key, formattedTime)
        editor.apply()
    }

    /**
     * Any parse failure is logged and returns null. Callers treat null as "never synced" and fall
     * back to a full download, so a corrupted preference costs one full fetch.
     */
    private fun getDateFromString(dateStr: String): Date? {
        var mDate: Date?
        try {
            @SuppressLint("SimpleDateFormat")
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            mDate = formatter.parse(dateStr)
            Log.e("mDate", mDate!!.toString())
        } catch (e: Exception) {
            Log.e("mDate", e.toString())
            return null
        }

        return mDate
    }
}
