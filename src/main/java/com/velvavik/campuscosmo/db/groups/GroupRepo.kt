/*
 * Keeps club groups in step between the local DAO and Firestore under schools/{schoolID}/clubs,
 * and mirrors each group's meetings onto members' calendarEvents and its chat document. Reads are
 * LiveData straight from groupDao. Each write launches on GlobalScope, writes the Firestore
 * document by full set or field update, writes the row locally, then fans out calendar and chat
 * writes. Firestore tasks are never awaited, so the local row is written whether or not the remote
 * write later succeeds. downloadAllUpdatedGroups pulls every club, or only those changed since a
 * time kept in SharedPreferences, and moves that time forward only after a server-backed result.
 */
package com.velvavik.campuscosmo.db.groups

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
import com.velvavik.campuscosmo.db.events.UserNotificationSettings
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.messages.Message
import com.velvavik.campuscosmo.db.messages.MessageRepo
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.db.profile.db
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Every Firestore path here starts from the school ID that returnSchoolIDFromUserEmail() returns,
 * and currentUserID picks the acting user, so both must be ready before any method is called.
 */
class GroupRepo(val context: Context) {

    /**
     * Every local read and write in this class goes through this DAO, taken from
     * CampusCosmoDatabase for the given context.
     */
    private var groupDao = CampusCosmoDatabase.getInstance(context).groupDao()
    private val tag = "GroupRepo"


    /**
     * Local logic
     */

    private fun addGroupInLocalDatabase(group: Group) {
        // Every mutating method in this class, and each downloaded document, ends up here with the
        // already modified group, so the local copy changes without waiting for Firestore to
        // confirm.
        groupDao.insertGroup(group)
    }

    /**
     * getAllGroupsForUserSchool runs this same loadAll query; getAllGroupsUserIn keeps the user's
     * groups from it.
     */
    fun getAllGroups(): LiveData<List<Group>> = groupDao.loadAll()

    fun getAllGroupsForUserSchool(): LiveData<List<Group>> = groupDao.loadAll()

    /**
     * Membership is filtered in memory on each emission, and currentUserID is read at that moment;
     * for example a group with memberIDs [a, b] is kept when the current user is b and dropped
     * when it is c.
     */
    fun getAllGroupsUserIn(): LiveData<List<Group>> =
        Transformations.map(groupDao.loadAll()) { groups -> groups.filter { currentUserID in it.memberIDs } }

    /**
     * Observers get updates to this one row by documentID; the element type is nullable Group.
     */
    fun returnGroupFromID(id: String): LiveData<Group?> = groupDao.loadLiveGroup(id)


    /**
     * Remote logic
     */

    fun createGroup(group: Group) {
        // set() replaces the whole remote document, and no old group is passed on, so meetings are
        // only added, to the calendars of every ID in memberIDs.
        GlobalScope.launch {
            db.collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("clubs")
                .document(group.documentID)
                .set(group)

            addGroupInLocalDatabase(group)
            updateMeetInstancesOnCalendars(group, null)
        }
    }

    fun updateGroup(group: Group) {
        GlobalScope.launch {
            // The stored version before this edit (null for a new group), whose meetings are replaced
            val oldGroup: Group? = groupDao.loadGroup(group.documentID)
            // A full set, so any field changed remotely since the caller loaded this group is
            // overwritten by the caller's copy.
            db.collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("clubs")
                .document(group.documentID)
                .set(group)

            addGroupInLocalDatabase(group)
            // The old version's meetings are marked deleted for the new member list, and the new
            // meetings are set only after that, so a meeting id present in both versions ends up
            // as a fresh active event.
            updateMeetInstancesOnCalendars(group, oldGroup)
            // Runs on every edit, even when the name is unchanged, which also bumps the chat's
            // lastUpdated.
            changeChatName(group)
        }
    }

    /**
     * The chat document ID is "chat_" plus the group's documentID; update() only changes the
     * listed fields and does not create a chat that is missing.
     */
    private fun changeChatName(group: Group) {
        val chatUpdates = mapOf<String,Any>(
            "name" to group.name,
            "shouldNotify" to false,
            "lastUpdated" to Date()
        )

        db.collection("schools")
            .document(returnSchoolIDFromUserEmail())
            .collection("chats")
            .document("chat_" + group.documentID)
            .update(chatUpdates)
    }

    /**
     * Deletion is soft: the group keeps its document with status "deleted", and each member's
     * calendar event for each meeting gets the same status.
     */
    fun deleteGroup(group: Group) {
        GlobalScope.launch {
            group.status = "deleted"
            group.lastUpdated = Date()

            db.collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("clubs")
                .document(group.documentID)
                .set(group)

            val updateDict = mapOf<String,Any>(
                "status" to "deleted",
                "lastUpdated" to Date()
            )

            // One write per member per specific meet; 3 members and 2 instances of 4 meets each
            // give 3 × 8 = 24 updates.
            for (memberID in group.memberIDs) {
                for (instance in group.meetingInstances) {
                    for (meet in instance.specificMeets) {
                        db.collection("schools")
                            .document(returnSchoolIDFromUserEmail())
                            .collection("users")
                            .document(memberID)
                            .collection("calendarEvents")
                            .document(meet.id)
                            .update(updateDict)
                    }
                }
            }

            // The local row is rewritten with status "deleted" rather than removed.
            addGroupInLocalDatabase(group)
        }
    }

    fun joinGroup(group: Group) {
        GlobalScope.launch {
            val repo = ProfileRepo(context)
            val profile = repo.returnUserProfile()

            // The caller's Group object is changed in place; the remote change uses arrayUnion, so
            // the Firestore list gains the ID at most once.
            group.memberIDs.add(currentUserID)
            group.lastUpdated = Date()

            val groupUpdate = hashMapOf<String, Any>(
                "memberIDs" to FieldValue.arrayUnion(currentUserID),
                "lastUpdated" to Date()
            )

            db.collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("clubs")
                .document(group.documentID)
                .update(groupUpdate)

            for (instance in group.meetingInstances) {
                // Only the joining user receives the group's meetings, using the local group after
                // the ID was added, so each event's attendeeIDs include them.
                addMeetInstance(group, instance, listOf(currentUserID))
            }

            addGroupInLocalDatabase(group)

            // A null chats setting counts as opted in.
            var shouldNotify = profile.notificationSettings.chats
            if (shouldNotify == null) shouldNotify = true

            // The dotted "users.<profileID>" key writes one entry of the nested users map and
            // leaves the other users' entries as they are.
            val chatUpdate = mapOf<String, Any>(
                "shouldNotify" to false,
                "lastUpdated" to Date(),
                "userIDs" to FieldValue.arrayUnion(currentUserID),
                "users." + profile.documentID to mapOf(
                    "didRead" to false,
                    "shouldNotify" to shouldNotify
                )
            )

            db.collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("chats")
                .document("chat_" + group.documentID)
                .update(chatUpdate)

            val messageRepo = MessageRepo(context)
            val messageID = UUID.randomUUID().toString()

            // A "data" message announces the join in the group chat; one random UUID serves as
            // both id and documentID.
            messageRepo.sendMessage(
                Message(
                    id = messageID,
                    documentID = messageID,
                    sent = Date(),
                    isImageAdultContent = null,
                    message = profile.returnProfileDisplayName() + " joined the group.",
                    type = "data",
                    creatorID = currentUserID,
                    chatID = "chat_" + group.documentID
                )
            )
        }
    }

    fun leaveGroup(group: Group) {
        GlobalScope.launch {
            val repo = ProfileRepo(context)
            val profile = repo.returnUserProfile()

            // Leaving also drops any leader role, both locally and through arrayRemove remotely.
            group.memberIDs.remove(currentUserID)
            group.leaderIDs.remove(currentUserID)
            group.lastUpdated = Date()

            val groupMemberUpdate = hashMapOf<String,Any>(
                "memberIDs" to FieldValue.arrayRemove(currentUserID),
                "leaderIDs" to FieldValue.arrayRemove(currentUserID),
                "lastUpdated" to Date()
            )

            db.collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("clubs")
                .document(group.documentID)
                .update(groupMemberUpdate)

            for (instance in group.meetingInstances) {
                // Marks the group's meetings deleted only in this user's calendar; other members'
                // events are left alone.
                removeMeetInstance(group, instance, listOf(currentUserID))
            }

            addGroupInLocalDatabase(group)

            val chatUpdates = mapOf<String,Any>(
                "shouldNotify" to false,
                "lastUpdated" to Date(),
                "userIDs" to FieldValue.arrayRemove(currentUserID),
                "users." + profile.documentID to FieldValue.delete()
            )

            db.collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("chats")
                .document("chat_" + group.documentID)
                .update(chatUpdates)

            val messageRepo = MessageRepo(context)
            val messageID = UUID.randomUUID().toString()

            messageRepo.sendMessage(
                Message(
                    id = messageID,
                    documentID = messageID,
                    sent = Date(),
                    isImageAdultContent = null,
                    message = profile.returnProfileDisplayName() + " left the group.",
                    type = "data",
                    creatorID = currentUserID,
                    chatID = "chat_" + group.documentID
                )
            )
        }
    }

    fun addUserAsLeader(group: Group, newLeaderID: String) {
        GlobalScope.launch {
            // The stored row may hold leaders added after the caller's copy was made
            val group = groupDao.loadGroup(group.documentID) ?: group
            group.leaderIDs.add(newLeaderID)
            group.lastUpdated = Date()

            // arrayUnion leaves the remote list unchanged if newLeaderID is already a leader.
            val groupUpdate = hashMapOf<String, Any>(
                "leaderIDs" to FieldValue.arrayUnion(newLeaderID),
                "lastUpdated" to Date()
            )

            db.collection("schools")
                .document(returnSchoolIDFromUserEmail())
                .collection("clubs")
                .document(group.documentID)
                .update(groupUpdate)

            addGroupInLocalDatabase(group)
        }
    }

    fun downloadAllUpdatedGroups() {
        val schoolID = returnSchoolIDFromUserEmail()

        val lastUpdatedDate = getLastUpdatedGroupsDate()
        // Taken before the query is sent, so a club changed while it runs is fetched next time
        val syncStart = Date()
        // A null date, whether never stored or unparseable, means a full download of every club
        // for the school.
        if (lastUpdatedDate == null) {
            db.collection("schools")
                .document(schoolID)
                .collection("clubs")
                .get()
                .addOnCompleteListener(object : OnCompleteListener<QuerySnapshot> {
                    override fun onComplete(task: Task<QuerySnapshot>) {
                        if (task.isSuccessful) {
                            if (task.result?.documents != null) {
                                // Each document is converted and then inserted in its own
                                // coroutine, so inserts may finish after onComplete returns and in
                                // any order.
                                for (g in task.result!!.documents) {
                                    val group = g.toObject(Group::class.java)
                                    GlobalScope.launch {
                                        addGroupInLocalDatabase(group!!)
                                    }
                                }
                            }

                            // Only remember the sync time when the data came from the server
                            if (task.result?.metadata != null) {
                                // A cached result may be missing server changes, so the stored
                                // time is left as it was and the next call asks again.
                                if (!task.result!!.metadata.isFromCache) {
                                    setLastUpdatedGroupsDate(syncStart)
                                }
                            }
                        } else {
                            // A failed query leaves the stored time as it was, so the next call
                            // covers the same range again.
                            Log.d(tag, "did not get events from firestore")
                        }
                    }
                })

        } else {
            // The filter is inclusive, and the stored time has only second precision: a sync
            // started at 10:00:05.700 is stored as 10:00:05, so the next query also returns clubs
            // changed from 10:00:05.000 on.
            db.collection("schools")
                .document(schoolID)
                .collection("clubs")
                .whereGreaterThanOrEqualTo("lastUpdated", lastUpdatedDate)
                .get()
                .addOnCompleteListener(object : OnCompleteListener<QuerySnapshot> {
                    override fun onComplete(task: Task<QuerySnapshot>) {
                        if (task.isSuccessful) {
                            if (task.result?.documents != null) {
                                for (g in task.result!!.documents) {
                                    val group = g.toObject(Group::class.java)
                                    GlobalScope.launch {
                                        addGroupInLocalDatabase(group!!)
                                    }
                                }
                            }

                            // Only remember the sync time when the data came from the server
                            if (task.result?.metadata != null) {
                                if (!task.result!!.metadata.isFromCache) {
                                    setLastUpdatedGroupsDate(syncStart)
                                }
                            }
                        } else {
                            Log.d(tag, "did not get events from firestore")
                        }
                    }
                })
        }
    }

    private fun getLastUpdatedGroupsDate(): Date? {
        val sharedPref =
            context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser!!
        val userID = user.uid
        // The key carries the school ID, so each school keeps its own last sync time in the
        // "last_updated_times" preferences.
        val string = sharedPref.getString("lastUpdated12_groups_" + returnSchoolIDFromUserEmail(), null)
        return if (string == null) {
            null
        } else {
            getDateFromString(string)
        }
    }

    private fun setLastUpdatedGroupsDate(syncStart: Date) {
        // The 'Z' is a literal; formatting and parsing both use the device's default time zone
        // with this same pattern, so a stored value reads back as the same second.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        val dateToStore = simpleDateFormat.format(syncStart)
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser!!
        val userID = user.uid
        val sharedPref =
            context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString("lastUpdated12_groups_" + returnSchoolIDFromUserEmail(), dateToStore)
            apply()
        }
    }

    /**
     * Returns null on any parse failure, which sends downloadAllUpdatedGroups down the
     * full-download branch.
     */
    private fun getDateFromString(stringDate: String): Date? {
        var date: Date? = null;
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            date = simpleDateFormat.parse(stringDate)
            Log.e("mDate", date.toString())
        } catch (e: Exception) {
            Log.e("mDate", e.toString())
        }

        return date
    }

    /**
     * Removal uses the new member list for the old meetings, then every new meeting is written for
     * those same members.
     */
    private suspend fun updateMeetInstancesOnCalendars(newGroup: Group, oldGroup: Group?) {
        if (oldGroup != null) {
            for (instance in oldGroup.meetingInstances) {
                removeMeetInstance(newGroup, instance, newGroup.memberIDs)
            }
        }

        for (instance in newGroup.meetingInstances) {
            addMeetInstance(newGroup, instance, newGroup.memberIDs)
        }
    }

    /**
     * Writes one calendarEvents document per user per specific meet, with meet.id as the document
     * ID, so re-adding a meet overwrites the earlier event.
     */
    private suspend fun addMeetInstance(
        group: Group,
        meetInstance: MeetingInstance,
        userIDs: List<String>
    ) {
        for (meet in meetInstance.specificMeets) {
            val startDate = combineDateAndTime(meet.date, meetInstance.startTime)
            val endDate = combineDateAndTime(meet.date, meetInstance.endTime)

            for (userID in userIDs) {
                // Looked up again for every user of every meet; 5 users and 4 meets mean 20
                // profile lookups.
                val notificationSettings = getNotificationSettingsFromID(userID)
                // Each user's event carries only that user's own notification settings in users.
                val settingsDictionary = mapOf(userID to notificationSettings)
                val event = Event(
                    id = meet.id,
                    documentID = meet.id,
                    createdOn = Date(),
                    lastUpdated = Date(),
                    name = group.name,
                    status = "active",
                    hasImage = false,
                    brief = group.brief,
                    description = group.description,
                    category = group.documentID,
                    place = group.meetingPlace,
                    link = group.link,
                    startTimeDate = startDate,
                    endTimeDate = endDate,
                    type = "clubMeet",
                    creatorID = group.creatorID,
                    attendeeIDs = group.memberIDs,
                    users = settingsDictionary,
                    reportedByIDs = group.reportedByIDs
                )

                db
                    .collection("schools")
                    .document(returnSchoolIDFromUserEmail())
                    .collection("users")
                    .document(userID)
                    .collection("calendarEvents")
                    .document(meet.id)
                    .set(event)
            }
        }
    }

    private fun removeMeetInstance(
        group: Group,
        meetInstance: MeetingInstance,
        userIDs: List<String>
    ) {
        for (meet in meetInstance.specificMeets) {
            for (userID in userIDs) {
                val updateDictionary = mapOf<String, Any>(
                    "status" to "deleted",
                    "lastUpdated" to Date()
                )

                // update() changes only status and lastUpdated, so the rest of the event document
                // stays as it was.
                db
                    .collection("schools")
                    .document(returnSchoolIDFromUserEmail())
                    .collection("users")
                    .document(userID)
                    .collection("calendarEvents")
                    .document(meet.id)
                    .update(updateDictionary)
            }
        }
    }

    /**
     * Takes the calendar day from date and the hour and minute from time, with seconds and
     * milliseconds cleared, all in the default time zone; a midnight date on day D and a time of
     * 18:30:45 give D at 18:30:00.
     */
    private fun combineDateAndTime(date: Date, time: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date

        val calendarTime = Calendar.getInstance()
        calendarTime.time = time

        calendar.set(Calendar.HOUR_OF_DAY, calendarTime.get(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, calendarTime.get(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.time
    }

    private suspend fun getNotificationSettingsFromID(userID: String): UserNotificationSettings {
        val repo = ProfileRepo(context)

        val profile = repo.returnInstantProfileFromID(userID)

        var shouldNotify = profile.notificationSettings.clubs
        // A null clubs setting counts as opted in to meeting notifications.
        if (shouldNotify == null) shouldNotify = true

        return UserNotificationSettings(shouldNotify = shouldNotify, deviceTokens = profile.deviceTokens)
    }

}
