/*
 * Keeps the signed-in student's profile in step between Firestore and the local profile database,
 * and copies the student's device tokens and notification flags onto the chats and calendar events
 * they belong to. Remote paths are built from the school ID cut from the user's email and from the
 * current uid, both read from FirebaseAuth when called, so nearly every method needs a signed-in
 * user with an email. Writes go to Firestore first and are not awaited; the local copy is then
 * changed in a GlobalScope coroutine, while reads come only from the DAO.
 * downloadAllUpdatedProfiles works with a per-school timestamp in SharedPreferences so later syncs
 * fetch only changed profiles. Sign-up counters are bumped in shared "data" documents and in the
 * school document, which is created when missing.
 */
package com.velvavik.campuscosmo.db.profile

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.velvavik.campuscosmo.db.CampusCosmoDatabase
import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.school.School
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Every Firestore path below reaches this one instance through getDb().
 */
val db = Firebase.firestore
val auth: FirebaseAuth = FirebaseAuth.getInstance()

/**
 * Read at each use, so it always names the user signed in at that moment; currentUser!! throws if
 * no user is signed in.
 */
val currentUserID: String get() = getCurrentUserID()

// The JVM names differ from those of the db and currentUserID getters, which are getDb and
// getCurrentUserID.
@JvmName("returnDb")
fun getDb() = db

@JvmName("returnCurrentUserID")
fun getCurrentUserID(): String = FirebaseAuth.getInstance().currentUser!!.uid

// school id is the email domain between "@" and ".edu" (or ".com")
fun returnSchoolIDFromUserEmail(): String {
    // Throws when no user is signed in or the account has no email.
    val email = FirebaseAuth.getInstance().currentUser!!.email!!
    // Start of the text after the last "@"; with no "@" this is -1 + 1 = 0, the start of the
    // string.
    val atIndex = email.lastIndexOf("@") + 1
    val dotIndex = email.lastIndexOf(".edu")
    return if (dotIndex != -1) email.substring(atIndex, dotIndex)
    else email.substring(atIndex, email.lastIndexOf(".com"))
}

class ProfileRepo(val context: Context) {

    /**
     * The Context also opens the SharedPreferences that hold the profile sync timestamps.
     */
    private var profileDao: ProfileDao = CampusCosmoDatabase.getInstance(context).profileDao()

    private val tag: String = "ProfileRepo"

    internal fun addProfileInLocalDatabase(profile: Profile) {
        profileDao.insertProfile(profile)
    }

    private fun updateProfileInLocalDatabase(profile: Profile) {
        profileDao.updateProfile(profile)
    }

    /**
     * Returns at once a Profile with no device tokens, built from the email; the stored profile is
     * written later by the token listener, so the returned object and the saved one can differ in
     * their tokens.
     */
    fun createProfile(): Profile {
        val auth = FirebaseAuth.getInstance()
        val currentUser = auth.currentUser

        val firebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.token
            .addOnCompleteListener { task ->
                var tokens = mutableListOf<String>()
                // When the token request fails, the profile is still created, with an empty token
                // list.
                if (task.isSuccessful && task.result != null) {
                    val token: String = task.result!!
                    tokens = mutableListOf(token)
                }

                val school = returnSchoolIDFromUserEmail()

                val profile = Profile(
                    currentUser?.uid!!,
                    tokens,
                    currentUser!!.email!!,
                    school
                )
                // set replaces the whole document at schools/{school}/users/{uid}.
                getDb().collection("schools").document(school).collection("users")
                    .document(currentUser?.uid!!).set(profile)

                // Runs right after the remote write is issued, without waiting for it to finish.
                addProfileInLocalDatabase(profile)
            }

        val userEmail = currentUser!!.email

        val schoolIndex = userEmail!!.lastIndexOf("@") + 1
        val indexOfEdu = userEmail.lastIndexOf(".edu")

        val school = userEmail.substring(schoolIndex, indexOfEdu)

        return Profile(
            currentUser.uid!!,
            mutableListOf(),
            currentUser.email!!,
            school
        )
    }

    /**
     * A negative coinCount lowers the balance; the remote change is an increment applied by the
     * server, so concurrent additions are not lost.
     */
    fun addCoinsToProfile(coinCount: Int) {
        val updates = mapOf(
            "coins" to FieldValue.increment(coinCount.toDouble()),
            "lastUpdated" to Date()
        )
        getDb().collection("schools").document(returnSchoolIDFromUserEmail()).collection("users").document(getCurrentUserID()).update(updates)

        // The local total is computed from the local row rather than read back from the server;
        // returnUserProfile throws if this user has no local row.
        GlobalScope.launch {
            val profile = returnUserProfile()
            profile.coins += coinCount
            profile.lastUpdated = Date()

            addProfileInLocalDatabase(profile)
        }
    }

    /**
     * Either token may be null, and both may be given to swap tokens in one call. arrayUnion adds
     * the token only if it is absent, and arrayRemove drops every copy of it. The same change is
     * then spread to the user's calendar events and chats.
     */
    fun updateUserNotificationTokens(addedToken: String?, removedToken: String?) {
        // updates to user profile (for notifications)

        if (addedToken != null) {
            val updates = mapOf(
                "deviceTokens" to FieldValue.arrayUnion(addedToken)
            )
            getDb().collection("schools").document(returnSchoolIDFromUserEmail()).collection("users").document(getCurrentUserID()).update(updates)
        }

        if (removedToken != null) {
            val updates = mapOf(
                "deviceTokens" to FieldValue.arrayRemove(removedToken)
            )
            getDb().collection("schools").document(returnSchoolIDFromUserEmail()).collection("users").document(getCurrentUserID()).update(updates)
        }

        // updates to user's events (for notifications)
        updateTokensInCalendar(addedToken, removedToken)

        // updates to user's chats
        updateTokensInChats(addedToken, removedToken)
    }

    private fun updateTokensInChats(addedToken: String?, removedToken: String?) {
        // Read now: the listener below runs later, when sign-out may have cleared the user.
        val uid = getCurrentUserID()
        val school = returnSchoolIDFromUserEmail()
        // Finds every chat of the school whose userIDs array holds this user.
        getDb().collection("schools").document(returnSchoolIDFromUserEmail())
            .collection("chats").whereArrayContains("userIDs",
                getCurrentUserID()
            ).get().addOnCompleteListener { task ->
                val querySnapshot = if (task.isSuccessful) task.result else null
                if (querySnapshot != null) {
                    for (chatSnapshot in querySnapshot.documents) {
                        val chat = chatSnapshot?.toObject(Chat::class.java)

                        GlobalScope.launch {
                            if (addedToken != null) {
                                val updates = mapOf(
                                    "users.$uid.deviceTokens" to FieldValue.arrayUnion(
                                        addedToken
                                    ),
                                    "shouldNotify" to false
                                )
                                // chat!! throws if the snapshot cannot be turned into a Chat.
                                getDb().collection("schools").document(school).collection("chats").document(chat!!.documentID).update(updates)
                            }

                            if (removedToken != null) {
                                val updates = mapOf(
                                    "users.$uid.deviceTokens" to FieldValue.arrayRemove(
                                        removedToken
                                    ),
                                    "shouldNotify" to false
                                )
                                getDb().collection("schools").document(school).collection("chats").document(chat!!.documentID).update(updates)
                            }
                        }
                    }
                } else {
                    Log.d(tag, "did not get chats from firestore, ${task.exception?.localizedMessage}")
                }
            }
    }

    /**
     * Sets this user's own shouldNotify flag in each of their chats, and also writes the
     * chat-level shouldNotify as false.
     */
    fun updateChatNotifications(shouldNotify: Boolean) {
        getDb().collection("schools").document(returnSchoolIDFromUserEmail())
            .collection("chats").whereArrayContains("userIDs",
                getCurrentUserID()
            ).get().addOnCompleteListener { task ->
                val querySnapshot = if (task.isSuccessful) task.result else null
                if (querySnapshot != null) {
                    for (chatSnapshot in querySnapshot.documents) {
                        val chat = chatSnapshot?.toObject(Chat::class.java)

                        // Unlike the token updates, uid and school are read again inside each
                        // coroutine, so they come from whoever is signed in when it runs.
                        GlobalScope.launch {
                            val updates = mapOf(
                                "users.${getCurrentUserID()}.shouldNotify" to shouldNotify,
                                "shouldNotify" to false
                            )
                            getDb().collection(
                                "schools").document(returnSchoolIDFromUserEmail()).collection("chats").document(chat!!.documentID).update(updates)
                        }
                    }
                } else {
                    Log.d(tag, "did not get chats from firestore, ${task.exception?.localizedMessage}")
                }
            }
    }

    private fun updateTokensInCalendar(addedToken: String?, removedToken: String?) {
        // Read now: the listener below runs later, when sign-out may have cleared the user.
        val uid = getCurrentUserID()
        val school = returnSchoolIDFromUserEmail()
        // A one-time read, as in the chat updates, so it applies the token change once per call.
        getDb().collection("schools").document(returnSchoolIDFromUserEmail()).collection("users").document(getCurrentUserID()).collection("calendarEvents")
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result?.documents != null) {
                        for (eventSnapshot in task.result?.documents!!) {
                            val event = eventSnapshot?.toObject(Event::class.java)

                            GlobalScope.launch {
                                if (addedToken != null) {
                                    val updates = mapOf(
                                        "users.$uid.deviceTokens" to FieldValue.arrayUnion(
                                            addedToken
                                        )
                                    )
                                    getDb().collection("schools").document(school).collection("users").document(
                                        uid).collection("calendarEvents").document(event!!.documentID).update(updates)
                                }

                                if (removedToken != null) {
                                    val updates = mapOf(
                                        "users.$uid.deviceTokens" to FieldValue.arrayRemove(
                                            removedToken
                                        )
                                    )
                                    getDb().collection("schools").document(school).collection("users").document(
                                        uid).collection("calendarEvents").document(event!!.documentID).update(updates)
                                }
                            }
                        }
                    }
                } else {
                    Log.d(tag, "did not get events from firestore")
                }
            }
    }

    fun updateCalendarNotifications(shouldNotify: Boolean, eventType: String) {
        // Only events whose type equals eventType are changed; other types keep their setting.
        getDb().collection("schools").document(returnSchoolIDFromUserEmail()).collection("users").document(getCurrentUserID()).collection("calendarEvents")
            .whereEqualTo("type", eventType)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result?.documents != null) {
                        for (eventSnapshot in task.result?.documents!!) {
                            val event = eventSnapshot?.toObject(Event::class.java)

                            GlobalScope.launch {
                                val updates = mapOf(
                                    "users.${getCurrentUserID()}.shouldNotify" to shouldNotify
                                )
                                getDb().collection("schools").document(returnSchoolIDFromUserEmail()).collection("users").document(getCurrentUserID()).collection("calendarEvents").document(event!!.documentID).update(updates)
                            }
                        }
                    }
                } else {
                    Log.d(tag, "did not get events from firestore")
                }
            }
    }

    /**
     * Each call counts one more Android student, both overall and for the school; nothing here
     * checks whether this user was already counted.
     */
    fun performOnCreateProfileActions() {
        // increase total user count and school specific user count
        incrementTotalSignUpCount()
        incrementSchoolData()
    }

    private fun incrementTotalSignUpCount() {
        val updates =
            hashMapOf("androidCount" to FieldValue.increment(1), "studentCount" to FieldValue.increment(1))

        getDb().collection("data").document("userData").set(updates, SetOptions.merge())
    }

    private fun incrementSchoolData() {
        val specificSchoolRef = getDb().collection("schools").document(returnSchoolIDFromUserEmail())
        // An existing school gets its counters bumped; a missing one goes to createNewSchool
        // instead.
        specificSchoolRef.get()
            .addOnSuccessListener { document ->
                if (document != null && document.exists()) {
                    Log.d("ContentValues", "DocumentSnapshot data: ${document.data}")
                    val updates = hashMapOf(
                        "androidCount" to FieldValue.increment(1),
                        "studentCount" to FieldValue.increment(1)
                    )
                    specificSchoolRef.set(updates, SetOptions.merge())
                } else {
                    Log.d("ContentValues", "No such document")
                    createNewSchool()
                }
            }
            .addOnFailureListener { exception ->
                Log.d("ContentValues", "get failed with ", exception)
                // Whether the school exists is unknown, so the user is only counted in by a merge,
                // which keeps an existing school's fields and counts no new school.
                specificSchoolRef.set(hashMapOf("androidCount" to FieldValue.increment(1), "studentCount" to FieldValue.increment(1)), SetOptions.merge())
            }
    }

    /**
     * Bumps the overall school counts, adds the school ID to the newSchools array (arrayUnion
     * keeps it from being listed twice), then writes a fresh School document.
     */
    private fun createNewSchool() {
        val schoolDataRef = getDb().collection("data").document("schoolData")
        schoolDataRef.set(hashMapOf("totalSchools" to FieldValue.increment(1), "activeSchools" to FieldValue.increment(1)), SetOptions.merge())

        val newSchoolsRef = getDb().collection("data").document("newSchools")
        newSchoolsRef.set(hashMapOf("newSchools" to FieldValue.arrayUnion(returnSchoolIDFromUserEmail())), SetOptions.merge())

        val specificSchoolRef = getDb().collection("schools").document(returnSchoolIDFromUserEmail())
        // set without merge replaces any fields the school document already had.
        specificSchoolRef.set(School(returnSchoolIDFromUserEmail()))
    }

    fun getAllProfiles(): LiveData<List<Profile>> {
        return profileDao.loadAll()
    }

    fun getAllProfilesForUserSchool(): LiveData<List<Profile>> {
        // Only local profiles whose school matches the signed-in user's email domain.
        return profileDao.loadAllForSchool(returnSchoolIDFromUserEmail())
    }

    fun getLiveUserProfile(): LiveData<Profile> {
        val auth = FirebaseAuth.getInstance()
        val currentUser = auth.currentUser

        // The LiveData follows the local row and changes whenever it is rewritten, such as by a
        // sync.
        return profileDao.loadLiveProfile(currentUser?.uid!!)
    }

    suspend fun returnUserProfile(): Profile {
        val auth = FirebaseAuth.getInstance()
        val currentUser = auth.currentUser

        // Throws if no user is signed in or the profile has not yet been stored locally.
        return profileDao.loadProfile(currentUser?.uid!!)!!
    }

    suspend fun returnInstantProfileFromID(id: String): Profile {
        // Throws when no local profile has this id.
        return profileDao.loadProfile(id)!!
    }

    suspend fun returnAllInstantProfiles(): List<Profile> {
        // The suspend functions return a single read; the LiveData ones below keep delivering
        // changes.
        return profileDao.loadAllInstant()
    }

    suspend fun returnInstantProfilesFromIDs(ids: List<String>): List<Profile> {
        return profileDao.loadProfiles(ids)
    }

    fun returnProfileFromID(id: String): LiveData<Profile> {
        return profileDao.loadLiveProfile(id)
    }

    fun returnProfilesFromIDs(ids: List<String>): LiveData<List<Profile>> {
        return profileDao.loadLiveProfiles(ids)
    }

    /**
     * A one-time read of the user's own document, used to refresh the local copy; a failed read
     * leaves the local row unchanged.
     */
    fun downloadUpdatedProfile() {
        val auth = FirebaseAuth.getInstance()
        val currentUser = auth.currentUser

        val userUUID: String = currentUser!!.uid
        val userCollegeDomain: String = returnSchoolIDFromUserEmail()

        getDb().collection("schools").document(userCollegeDomain).collection("users").document(userUUID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val profile = task.result?.toObject(Profile::class.java)
                    Log.d(tag, "Got profile from firestore")

                    Log.d(tag, "Profile exists from firestore")
                    GlobalScope.launch {
                        // The server copy overwrites the local row for this user; toObject returns
                        // null when the document does not exist, and then nothing is stored.
                        if (profile != null) {
                            addProfileInLocalDatabase(profile)
                        }
                    }
                } else {
                    Log.d(tag, "did not get profile from firestore")
                }
            }
    }

    fun downloadAllUpdatedProfiles() {
        val userCollegeDomain: String = returnSchoolIDFromUserEmail()

        // Read before the query is built, so the stamp written by an earlier server-backed
        // snapshot sets the lower bound.
        val lastUpdateDate = getLastUpdatedProfilesDate(userCollegeDomain)

        // Incremental sync. With a stored date, only profiles whose lastUpdated is at or after it
        // are fetched. With no stored date, or one that failed to parse, every user of the school
        // is downloaded. The listener stays registered, so a profile written after launch (a new
        // student's) reaches the local database too.
        var query: Query = getDb().collection("schools").document(userCollegeDomain).collection("users")
        if (lastUpdateDate != null) {
            query = query.whereGreaterThanOrEqualTo("lastUpdated", lastUpdateDate)
        }
        // The registration is not kept, so nothing here can remove the listener.
        query.addSnapshotListener { result, error ->
            if (result != null) {
                for (document in result.documents) {
                    val profile = document.toObject(Profile::class.java)

                    GlobalScope.launch {
                        // Each document in the result, changed or not, is written to the local
                        // database again.
                        addProfileInLocalDatabase(profile!!)
                    }
                }

                // has the data been cached
                if (!result.metadata.isFromCache) {
                    // Cached snapshots do not move the stamp, so profiles that only the cache has
                    // seen are fetched again next time. The stamp is the time of receipt, not the
                    // newest lastUpdated found.
                    setLastUpdatedProfilesDate(userCollegeDomain)
                }
            } else {
                Log.d(tag, "did not get profile from firestore, " + error?.localizedMessage)
            }
        }
    }

    fun updateProfile(profile: Profile) {
        // Writes to the document named by profile.documentID in the signed-in user's school and
        // replaces it whole, so any profile of that school can be overwritten this way.
        getDb().collection("schools").document(returnSchoolIDFromUserEmail()).collection("users").document(profile.documentID).set(profile)

        GlobalScope.launch {
            updateProfileInLocalDatabase(profile)
        }
    }

    private fun getLastUpdatedProfilesDate(school: String): Date? {
        var lastUpdateDate: Date? = null

        val prefs = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        // One key per school, so stamps for different schools are kept apart.
        val time = prefs.getString("lastUpdated12_" + "profiles_" + school, null)
        if (time != null) {
            lastUpdateDate = getDateFromString(time)
        }
        return lastUpdateDate
    }

    /**
     * Returns null when parsing fails, which downloadAllUpdatedProfiles treats as no stamp.
     */
    private fun getDateFromString(dateStr: String): Date? {
        var mDate: Date? = null
        try {
            // The same pattern as in setLastUpdatedProfilesDate; "Z" is a quoted literal, and both
            // sides use the default time zone, so a stored stamp parses back to the same moment.
            val fmt: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            mDate = fmt.parse(dateStr)
            Log.e("mDate", mDate.toString())
        } catch (e: java.lang.Exception) {
            Log.e("mDate", e.toString())
        }
        return mDate
    }

    /**
     * Marked internal so other code in the module can move the sync point without running a
     * download.
     */
    internal fun setLastUpdatedProfilesDate(school: String) {
        val currentTimeUtc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).format(Date())
        val prefs = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("lastUpdated12_" + "profiles_" + school, currentTimeUtc)
        // apply writes in the background, so the value is in memory at once but may reach disk
        // later.
        editor.apply()
    }
}
