/*
 * Keeps a school's classes in step between Firestore and the local class DAO, and copies each
 * class's meetings onto members' Firestore calendars as events. The write methods (create, update,
 * delete, join, leave) run on GlobalScope coroutines in the same order: write the class document
 * under schools/{school}/classes, save the same object locally, then write each member's
 * calendarEvents, and for update, join and leave also change the chat document named "chat_" plus
 * the class ID. Reads come only from the local DAO as LiveData. downloadAllUpdatedClasses pulls
 * classes changed since a time kept in SharedPreferences, and moves that time forward only after a
 * result from the server. No Firestore write here waits for its Task or checks whether it
 * succeeded.
 */
package com.velvavik.campuscosmo.db.classes

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.QuerySnapshot
import com.velvavik.campuscosmo.db.CampusCosmoDatabase
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.events.UserNotificationSettings
import com.velvavik.campuscosmo.db.groups.MeetingInstance
import com.velvavik.campuscosmo.db.messages.Message
import com.velvavik.campuscosmo.db.messages.MessageRepo
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.getCurrentUserID
import com.velvavik.campuscosmo.db.profile.getDb
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The context is used to reach the database, the SharedPreferences store, and to build ProfileRepo
 * and MessageRepo.
 */
class ClassRepo(val context: Context) {

    /**
     * Taken once per repo instance from the shared CampusCosmoDatabase instance.
     */
    private var classDao: ClassDao = CampusCosmoDatabase.getInstance(context).classDao()
    internal val tag = "ClassRepo" //used for logging

    // code to interact with the database

    internal fun addClassInLocalDatabase(myClass: MyClass) {
        // New and changed classes alike are saved through this one insert, so every local write in
        // this class depends on it.
        classDao.insertClass(myClass)
    }

    fun getAllClasses(): LiveData<List<MyClass>> {
        return classDao.loadAll()
    }

    fun getAllClassesForUserSchool(): LiveData<List<MyClass>> {
        return classDao.loadAll()
    }

    fun getAllClassesUserIn(): LiveData<List<MyClass>> {
        // The filter runs again on each DAO emission, reading the current user ID once per class;
        // for example, classes A with members [u1, u2] and B with [u3] yield [A] for user u1.
        return Transformations.map(classDao.loadAll()) { classes -> classes.filter { getCurrentUserID() in it.memberIDs } }
    }

    fun returnClassFromID(id: String): LiveData<MyClass> {
        return classDao.loadLiveClass(id)
    }

    fun createClass(myClass: MyClass) {

        // Firebase first, then the local copy, then calendars; passing null as the old class means
        // no earlier meets are marked deleted.
        GlobalScope.launch {

            //Save the class on Firebase
            getDb()
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("classes")
                .document(myClass.documentID)
                .set(myClass)

            //Save class in local database
            addClassInLocalDatabase(myClass)

            //Generate meet instances on all calendars
            updateMeetInstancesOnCalendars(myClass, null)

        }
    }

    fun updateClass(myClass: MyClass) {

        // The old version has to be read before addClassInLocalDatabase overwrites it, or its
        // meets could no longer be found and marked deleted.
        GlobalScope.launch {
            // The stored version before this edit (null for a new class), whose meetings are replaced
            val oldClass: MyClass? = classDao.loadClass(myClass.documentID)

            //Save the class on Firebase
            getDb()
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("classes")
                .document(myClass.documentID)
                .set(myClass)

            //Save class in local database
            addClassInLocalDatabase(myClass)

            //Generate meet instances on all calendars
            updateMeetInstancesOnCalendars(myClass, oldClass)

            //change chat name
            changeChatName(myClass)

        }
    }

    /**
     * Because this uses update, only these three fields change, and the write fails if the chat
     * document does not exist yet.
     */
    private fun changeChatName(myClass: MyClass) {

        val updates = mapOf(
                "name" to myClass.name,
            "shouldNotify" to false,
            "lastUpdated" to Date()
        )
        getDb()
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("chats")
                .document("chat_" + myClass.documentID)
                .update(updates)
    }

    /**
     * A soft delete: the passed object is changed in place and kept with status "deleted" both
     * remotely and locally, and calendar events are marked rather than removed.
     */
    fun deleteClass(myClass: MyClass) {

        GlobalScope.launch {

            //set class status to deleted
            myClass.status = "deleted"
            // A new lastUpdated lets the incremental query in downloadAllUpdatedClasses pick up
            // the deletion on other devices.
            myClass.lastUpdated = Date()

            //Save the class on Firebase
            getDb()
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("classes")
                .document(myClass.documentID)
                .set(myClass)

            //mark all calendarEvents for this class as deleted on all members' calendars

            val deleteMap = mapOf(
                    "status" to "deleted",
                    "lastUpdated" to Date()
            )

            // One update per member per specific meet: 3 members and 2 meeting instances of 10
            // meets each give 60 writes.
            for (memberId in myClass.memberIDs) {
                for (meetInstance in myClass.meetingInstances) {
                    for (meet in meetInstance.specificMeets) {
                        getDb()
                                .collection("schools")
                                .document(returnSchoolIDFromUserEmail())
                                .collection("users")
                                .document(memberId)
                                .collection("calendarEvents")
                                .document(meet.id)
                                .update(deleteMap)
                    }
                }
            }

            //Save class in local database
            addClassInLocalDatabase(myClass)

        }

    }

    /**
     * The profile is read first because both its chat notification setting and its display name
     * are needed further down.
     */
    fun joinClass(myClass: MyClass) {

        GlobalScope.launch {

            //get current user profile
            val myProfile = ProfileRepo(context).returnUserProfile()

            // join the class

            myClass.memberIDs.add(getCurrentUserID())
            myClass.lastUpdated = Date()

            //update class members on firebase
            val updateMembers = hashMapOf(
                    "memberIDs" to FieldValue.arrayUnion(getCurrentUserID()),
                    "lastUpdated" to Date()
            )

            // arrayUnion adds the ID on the server only if it is missing, while the local list was
            // changed directly just above.
            getDb()
                    .collection("schools")
                    .document(returnSchoolIDFromUserEmail())
                    .collection("classes")
                    .document(myClass.documentID)
                    .update(updateMembers)

            //add meet instances to individual's calendars

            for (meet in myClass.meetingInstances) {
                // Only the joining user is passed, so other members' calendars are left alone.
                addMeetInstance(myClass, meet, listOf(getCurrentUserID()))
            }

            //save in local cache
            addClassInLocalDatabase(myClass)

            // join class chat

            val shouldNotify = myProfile.notificationSettings.chats ?: true

            // The dotted "users.<id>" key updates one entry of the nested map without replacing
            // the other users' entries; that entry's shouldNotify comes from the profile's chat
            // setting, which is true when unset.
            val updates = mapOf(
                "shouldNotify" to false,
                "lastUpdated" to Date(),
                "userIDs" to FieldValue.arrayUnion(getCurrentUserID()),
                "users." + myProfile.documentID to mapOf("didRead" to false,
                    "shouldNotify" to shouldNotify
                )
            )

            //update class chat on firebase
            getDb()
                    .collection("schools")
                    .document(returnSchoolIDFromUserEmail())
                    .collection("chats")
                    .document("chat_" + myClass.documentID)
                    .update(updates)

            //send a message
            val messageRepo = MessageRepo(context)
            // One random UUID fills both of the first two Message arguments.
            val id = UUID.randomUUID().toString()
            val newMessage = Message(
                id, id, Date(), null,
                myProfile.returnProfileDisplayName() + " joined the class.", "data", getCurrentUserID(), "chat_" + myClass.documentID
            )
            messageRepo.sendMessage(newMessage)

        }
    }

    /**
     * Mirrors joinClass: arrayRemove drops the ID on the server, and FieldValue.delete removes
     * this user's whole entry from the chat's users map.
     */
    fun leaveClass(myClass: MyClass) {

        GlobalScope.launch {

            //get current user profile
            val myProfile = ProfileRepo(context).returnUserProfile()

            // leave the class
            myClass.memberIDs.remove(getCurrentUserID())
            myClass.lastUpdated = Date()

            //update class members on firebase
            val updateMembers = hashMapOf(
                    "memberIDs" to FieldValue.arrayRemove(getCurrentUserID()),
                    "lastUpdated" to Date()
            )

            getDb()
                    .collection("schools")
                    .document(returnSchoolIDFromUserEmail())
                    .collection("classes")
                    .document(myClass.documentID)
                    .update(updateMembers)

            // remove own calendar Meets
            for (meet in myClass.meetingInstances) {
                // Only the leaving user's calendar events are marked deleted; the class's other
                // members keep theirs.
                removeMeetInstance(myClass, meet, listOf(getCurrentUserID()))
            }

            //save in local cache
            addClassInLocalDatabase(myClass)

            //remove from class chat

            val updates = mapOf(
                "shouldNotify" to false,
                "lastUpdated" to Date(),
                "userIDs" to FieldValue.arrayRemove(getCurrentUserID()),
                "users." + myProfile.documentID to FieldValue.delete()
            )

            //update class chat on firebase
            getDb()
                .collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("chats")
                .document("chat_" + myClass.documentID)
                .update(updates)

            //send a message
            val messageRepo = MessageRepo(context)
            val id = UUID.randomUUID().toString()
            val newMessage = Message(
                id, id, Date(), null,
                    myProfile.returnProfileDisplayName() + " left the class.", "data", getCurrentUserID(), "chat_" + myClass.documentID
            )
            messageRepo.sendMessage(newMessage)

        }
    }

    /**
     * Not a coroutine itself: the query runs asynchronously and its listener launches one
     * coroutine per document for the DAO insert.
     */
    fun downloadAllUpdatedClasses() {

        val schoolID = returnSchoolIDFromUserEmail()

        // Null when no time has been stored or the stored string fails to parse, and either case
        // leads to a full download.
        val lastSyncTimestamp = getLastUpdatedClassesDate()
        // Taken before the query is sent, so a class changed while it runs is fetched next time
        val syncStart = Date()

        // With no stored time every class document of the school is fetched.
        if (lastSyncTimestamp == null) {


            getDb()
                    .collection("schools")
                    .document(schoolID)
                    .collection("classes")
                    .get()
                    .addOnCompleteListener(object : OnCompleteListener<QuerySnapshot> {
                        override fun onComplete(task: Task<QuerySnapshot>) {
                            if (task.isSuccessful()) {
                                if (task.getResult()?.getDocuments() != null) {
                                    for (document in task.getResult()?.getDocuments()!!) {
                                        // toObject returns a nullable value, and the insert inside
                                        // the coroutine asserts it is not null.
                                        val myClass = document.toObject(MyClass::class.java)
                                        GlobalScope.launch {
                                            addClassInLocalDatabase(myClass!!)
                                        }
                                    }
                                }

                                task.getResult()?.let {
                                    val source = it.metadata
                                    // Only a server result moves the stored time; a cached answer
                                    // might miss server changes, and moving the time past them
                                    // would skip them on the next sync.
                                    if (source?.isFromCache == false) {
                                        setLastUpdatedClassesDate(syncStart)
                                    }
                                }
                            } else {
                                Log.d(tag, "did not get events from firestore")
                            }
                        }


                    })


        } else {

            // Incremental fetch; using >= means a class stamped exactly at the stored time is
            // fetched again, which is harmless because it is simply stored again.
            getDb()
                    .collection("schools")
                    .document(schoolID)
                    .collection("classes")
                    .whereGreaterThanOrEqualTo("lastUpdated", lastSyncTimestamp)
                    .get()
                    .addOnCompleteListener(object : OnCompleteListener<QuerySnapshot> {
                        override fun onComplete(task: Task<QuerySnapshot>) {
                            if (task.isSuccessful()) {
                                if (task.getResult()?.getDocuments() != null) {
                                    for (document in task.getResult()?.getDocuments()!!) {
                                        val myClass = document.toObject(MyClass::class.java)
                                        GlobalScope.launch {
                                            addClassInLocalDatabase(myClass!!)
                                        }
                                    }
                                }

                                task.getResult()?.let {
                                    val source = it.metadata
                                    if (source?.isFromCache == false) {
                                        setLastUpdatedClassesDate(syncStart)
                                    }
                                }
                            } else {
                                Log.d(tag, "did not get events from firestore")
                            }
                        }


                    })

        }
    }

    private fun getLastUpdatedClassesDate(): Date? {
        val prefs = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        // Throws if no user is signed in.
        val uid = FirebaseAuth.getInstance().currentUser?.uid!!
        // The key includes the school ID, so each school keeps its own sync time.
        val lastDate = prefs.getString("lastUpdated12_classes_" + returnSchoolIDFromUserEmail(), null)
        var mDate: Date? = null

        if (lastDate != null) {
            mDate = getDateFromString(lastDate)
        }
        return mDate
    }

    internal fun setLastUpdatedClassesDate(syncStart: Date) {

        // The 'Z' is a literal and the formatter uses the device's default time zone, so the
        // stored text is local time; getDateFromString parses with the same pattern and zone, so
        // the value reads back as written on the same device.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        // Milliseconds are dropped, so 12:00:05.900 is stored as 12:00:05, which with the >= query
        // makes the next fetch start earlier, never later.
        val lastUpdated = sdf.format(syncStart)

        val uid = FirebaseAuth.getInstance().currentUser?.uid!!

        val prefs = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("lastUpdated12_classes_" + returnSchoolIDFromUserEmail(), lastUpdated)
        // apply writes asynchronously, so a read straight after still sees the new value from the
        // in-memory preferences.
        editor.apply()

    }

    /**
     * Returns null on any parse failure, which makes the next sync a full download.
     */
    private fun getDateFromString(dateStr: String): Date? {
        try {
            val mDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).parse(dateStr)
            Log.e("mDate", mDate.toString())
            return mDate
        } catch (e: Exception) {
            Log.e("mDate", e.toString())
            return null
        }

    }

    /**
     * Old meets are marked deleted for the new member list, then the new meets are written; a meet
     * ID present in both versions is rewritten by the later set with status "active".
     */
    internal suspend fun updateMeetInstancesOnCalendars(newClass: MyClass, oldClass: MyClass?) {

        oldClass?.let{
            for (meet in oldClass.meetingInstances) {
                removeMeetInstance(newClass, meet, newClass.memberIDs)
            }

        }


        for (meet in newClass.meetingInstances) {
            addMeetInstance(newClass, meet, newClass.memberIDs)

        }

    }

    /**
     * Writes one event per specific meet per user: 2 meets and 3 users give 6 profile lookups and
     * 6 set calls.
     */
    internal suspend fun addMeetInstance(myClass: MyClass, meetInstance: MeetingInstance, userIDs: List<String>) {

        for (meet in meetInstance.specificMeets) {


            // Both ends use the meet's calendar day with the instance's clock time.
            val newMeetEndTime = combineDateAndTime(meet.date, meetInstance.endTime)
            val newMeetStartTime = combineDateAndTime(meet.date, meetInstance.startTime)


            for (userID in userIDs) {
                val userNotificationSettings = getNotificationSettingsFromID(userID)

                val userNotificationSettingsMap = mapOf(
                    userID to userNotificationSettings
                )

                    // The event reuses meet.id as both of its first two arguments and as the
                    // document ID, so the remove and delete paths can find it again by that ID;
                    // its settings map holds only this user's entry.
                    val meetEvent = Event( meet.id, meet.id, Date(), Date(), myClass.name, "active",
                        false, myClass.brief, myClass.description, myClass.documentID,
                        myClass.meetingPlace, myClass.link, newMeetStartTime, newMeetEndTime,
                            "classMeet", myClass.creatorID, myClass.memberIDs,
                            userNotificationSettingsMap, myClass.reportedByIDs)

                    // set replaces the whole document, so an event marked deleted earlier becomes
                    // active again.
                    getDb()
                            .collection("schools")
                            .document(returnSchoolIDFromUserEmail())
                            .collection("users")
                            .document(userID)
                            .collection("calendarEvents")
                            .document(meet.id)
                            .set(meetEvent)



            }

        }

    }

    /**
     * Uses update, so a meet that was never added for a user produces a failed write rather than a
     * new document.
     */
    private fun removeMeetInstance(myClass: MyClass, meetInstance: MeetingInstance, userIDs: List<String>) {

        for (meet in meetInstance.specificMeets) {

            for (userID in userIDs) {

                val updates = mapOf(
                    "status" to "deleted",
                    "lastUpdated" to Date()
                )
                getDb()
                    .collection("schools")
                    .document(returnSchoolIDFromUserEmail())
                    .collection("users")
                    .document(userID)
                    .collection("calendarEvents")
                    .document(meet.id)
                    .update(updates)


            }
        }


    }

    /**
     * Year, month and day come from date, while hour and minute come from time, with seconds and
     * milliseconds set to zero; a day at 00:00 combined with a time of 14:30:45 gives that day at
     * 14:30:00, both read in the default time zone.
     */
    private fun combineDateAndTime(date: Date, time: Date): Date {

        //create calendars
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        val timeCalendar = Calendar.getInstance()
        timeCalendar.time = time
        dateCalendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
        dateCalendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))
        dateCalendar.set(Calendar.SECOND, 0)
        dateCalendar.set(Calendar.MILLISECOND, 0)

        return dateCalendar.time
    }

    /**
     * A user with no classes setting is treated as wanting notifications for meets.
     */
    internal suspend fun getNotificationSettingsFromID(userID: String): UserNotificationSettings {

        // One profile read per call, so addMeetInstance looks up the same user again for every
        // meet.
        val tempUserProfile = ProfileRepo(context).returnInstantProfileFromID(userID)
        val shouldNotify = tempUserProfile.notificationSettings.classes ?: true
        // The device tokens travel with the flag into the event's per-user settings map.
        return UserNotificationSettings(shouldNotify, tempUserProfile.deviceTokens)

    }

}
