/*
 * Keeps a local store of chats in step with the chat documents stored in Firestore under
 * schools/{schoolID}/chats, where the school ID is taken from the user's email. Chat changes are
 * written to Firestore inside GlobalScope coroutines. Each rename, photo change, added user or
 * leave also posts a "data" type message through MessageRepo. downloadAllUpdatedChats attaches a
 * snapshot listener that copies every returned chat into the local store. A per-user timestamp in
 * SharedPreferences narrows that query on later runs, and the LiveData getters read back from the
 * local store.
 */
package com.velvavik.campuscosmo.db.chats

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.velvavik.campuscosmo.db.CampusCosmoDatabase
import com.velvavik.campuscosmo.db.events.UserNotificationSettings
import com.velvavik.campuscosmo.db.messages.Message
import com.velvavik.campuscosmo.db.messages.MessageRepo
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.db.profile.db
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatRepo(val context: Context) {
    /**
     * Has no initializer; the init block at the end of the class assigns it before any method can
     * run.
     */
    private val chatDao: ChatDao
    private val tag = "ChatRepo"
    internal fun addChatInLocalDatabase(chat: Chat) {
        chatDao.insertChat(chat)
    }

    /**
     * Each access calls the DAO again, so callers get a new LiveData object every time.
     */
    val allChats: LiveData<List<Chat>>
        get() = chatDao.loadAll()
    val allChatsForUserSchool: LiveData<List<Chat>>
        get() = chatDao.loadAll()
    /**
     * currentUserID is read when the getter runs, so a change of signed-in user takes effect on
     * the next access.
     */
    val allChatsUserIn: LiveData<List<Chat>>
        get() = chatDao.loadChatsUserIn(currentUserID)

    fun returnChatFromID(id: String): LiveData<Chat?> {
        return chatDao.loadLiveChat(id)
    }

    /**
     * Appends the current user to the caller's list, which also becomes the chat's member list. If
     * ids already holds the current user, the list has it twice but the settings map keeps one
     * entry.
     */
    fun createChat(ids: MutableList<String>) {
        GlobalScope.launch {
            // add current user
            ids.add(currentUserID)
            val profileRepo = ProfileRepo(context)
            val userNotificationSettings: MutableMap<String, UserNotificationSettings> = LinkedHashMap()
            for (userID in ids) {
                val userProfile = profileRepo.returnInstantProfileFromID(userID)
                // A profile with no chat notification setting counts as wanting notifications
                // (null becomes true).
                var chatsShouldNotify = userProfile.notificationSettings.chats
                if (chatsShouldNotify == null) {
                    chatsShouldNotify = true
                }
                userNotificationSettings[userID] = UserNotificationSettings(shouldNotify = chatsShouldNotify, deviceTokens = ArrayList())
            }
            // The same random UUID serves as the Firestore document ID and as the chat's first two
            // fields.
            val documentID = UUID.randomUUID().toString()
            val chat = Chat(
                    documentID,
                    documentID,
                    Date(),
                    Date(),
                    Date(),
                    null,
                    userNotificationSettings,
                    ids,
                    false,
                    false,
                    "privateGroup",
                    currentUserID,
                    null,
                    null,
                    null)
            val schoolDocumentString = returnSchoolIDFromUserEmail()
            // Only Firestore is written here. The new chat reaches the local store through the
            // downloadAllUpdatedChats listener, because its userIDs include the current user.
            db.collection("schools").document(schoolDocumentString).collection("chats").document(documentID).set(chat)
        }
    }

    /**
     * Expects chat.name to already hold the new name. The Firestore update and the message are
     * both built from it.
     */
    fun updateChatName(chat: Chat) {
        GlobalScope.launch {
            val profileRepo = ProfileRepo(context)
            val currentUserProfile = profileRepo.returnInstantProfileFromID(currentUserID)
            // Setting lastUpdated to now makes the chat match the download listener's lastUpdated
            // >= query again.
            val updateData: Map<String, Any?> = mapOf(
                    "name" to chat.name,
                    "shouldNotify" to false,
                    "lastMessage" to """${currentUserProfile.returnProfileDisplayName()} changed the chat name to ${chat.name}.""",
                    "lastUpdated" to Date())
            // A Firestore update fails if the chat document does not exist. Its result is not
            // awaited, so the message below is sent either way.
            db.collection("schools").document(returnSchoolIDFromUserEmail()).collection("chats").document(chat.documentID).update(updateData)
            val messageRepo = MessageRepo(context)
            val messageID = UUID.randomUUID().toString()
            val message = Message(
                    documentID = messageID,
                    id = messageID,
                    sent = Date(),
                    isImageAdultContent = null,
                    message = """${currentUserProfile.returnProfileDisplayName()} changed the chat name to ${chat.name}.""",
                    type = "data",
                    creatorID = currentUserID,
                    chatID = chat.documentID
            )
            // The "data" message records the rename in the chat's history, with the same text as
            // lastMessage.
            messageRepo.sendMessage(message)
        }
    }

    fun updateChatPhoto(chat: Chat) {
        GlobalScope.launch {
            val profileRepo = ProfileRepo(context)
            val currentUserProfile = profileRepo.returnInstantProfileFromID(currentUserID)
            // lastUpdatedImage comes from the caller's chat object, and hasImage is forced to
            // true.
            val updateData: Map<String, Any> = mapOf(
                    "shouldNotify" to false,
                    "lastMessage" to """${currentUserProfile.returnProfileDisplayName()} changed the chat photo.""",
                    "lastUpdated" to Date(),
                    "lastUpdatedImage" to chat.lastUpdatedImage,
                    "hasImage" to true)
            db.collection("schools").document(returnSchoolIDFromUserEmail()).collection("chats").document(chat.documentID).update(updateData)
            val messageRepo = MessageRepo(context)
            val messageID = UUID.randomUUID().toString()
            val message = Message(
                    documentID = messageID,
                    id = messageID,
                    sent = Date(),
                    isImageAdultContent = null,
                    message = """${currentUserProfile.returnProfileDisplayName()} changed the chat photo.""",
                    type = "data",
                    creatorID = currentUserID,
                    chatID = chat.documentID
            )
            messageRepo.sendMessage(message)
        }
    }

    fun addUserToChat(chat: Chat, userID: String) {
        GlobalScope.launch {
            val profileRepo = ProfileRepo(context)
            val currentUserProfile = profileRepo.returnInstantProfileFromID(currentUserID)
            // Writes use newUser.documentID rather than the userID argument, so they rely on the
            // profile's document ID matching that user.
            val newUser = profileRepo.returnInstantProfileFromID(userID)
            val messageRepo = MessageRepo(context)
            val messageID = UUID.randomUUID().toString()
            val message = Message(
                    documentID = messageID,
                    id = messageID,
                    sent = Date(),
                    isImageAdultContent = null,
                    message = """${currentUserProfile.returnProfileDisplayName()} added ${newUser.returnProfileDisplayName()} to the conversation.""",
                    type = "data",
                    creatorID = currentUserID,
                    chatID = chat.documentID
            )
            // The "added" message is sent before the chat document gains the new member.
            messageRepo.sendMessage(message)
            var chatsShouldNotify = newUser.notificationSettings.chats
            if (chatsShouldNotify == null) {
                chatsShouldNotify = true
            }
            // arrayUnion adds the ID only if it is absent. The dotted "users.<id>" key replaces
            // just that member's entry in the users map, starting them as unread with their own
            // notification preference.
            val updateData: Map<String, Any> = mapOf(
                    "shouldNotify" to false,
                    "lastUpdated" to Date(),
                    "userIDs" to FieldValue.arrayUnion(newUser.documentID),
                    "users." + newUser.documentID to mapOf(
                            "didRead" to false,
                            "shouldNotify" to chatsShouldNotify
                    ))
            db.collection("schools").document(returnSchoolIDFromUserEmail()).collection("chats").document(chat.documentID).update(updateData)
        }
    }

    fun leaveChat(chat: Chat) {
        GlobalScope.launch {
            val profileRepo = ProfileRepo(context)
            val currentUserProfile = profileRepo.returnInstantProfileFromID(currentUserID)
            val messageRepo = MessageRepo(context)
            val messageID = UUID.randomUUID().toString()
            val message = Message(
                    documentID = messageID,
                    id = messageID,
                    sent = Date(),
                    isImageAdultContent = null,
                    message = """${currentUserProfile.returnProfileDisplayName()} left the conversation""",
                    type = "data",
                    creatorID = currentUserID,
                    chatID = chat.documentID
            )
            // arrayRemove removes every copy of the current user's ID, and FieldValue.delete drops
            // their entry from the users map.
            val updateData: Map<String, Any> = mapOf(
                    "shouldNotify" to false,
                    "lastUpdated" to Date(),
                    "userIDs" to FieldValue.arrayRemove(currentUserID),
                    "users." + currentUserID to FieldValue.delete())
            db.collection("schools").document(returnSchoolIDFromUserEmail()).collection("chats").document(chat.documentID).update(updateData)
            // The leave message is sent after the current user is removed from userIDs and users:
            // its chat update, if it landed first, would reach the chat listener with the current
            // user still a member and could overwrite the local copy written below.
            messageRepo.sendMessage(message)
            // updatedUserIDs is the same list as chat.userIDs, so this mutates the chat itself.
            // remove drops only the first occurrence.
            val updatedUserIDs = chat.userIDs
            updatedUserIDs.remove(currentUserID)
            chat.lastMessage = """${currentUserProfile.returnProfileDisplayName()} left the conversation"""
            chat.lastUpdated = Date()
            // Written locally because after leaving, the chat no longer matches the listener's
            // array-contains query, so no snapshot would bring this change down.
            addChatInLocalDatabase(chat)
        }
    }

    /**
     * With no stored timestamp, all chats listing the current user are fetched. Otherwise only
     * those whose lastUpdated is at or after the stored time are fetched. Each call registers
     * another listener.
     */
    fun downloadAllUpdatedChats() {
        val schoolDocumentString = returnSchoolIDFromUserEmail()
        val lastUpdatedDate = getLastUpdatedChatsDate()
        Log.d(tag, "LASTUPDATED: $lastUpdatedDate")
        Log.d(tag, "CURRENTUSERID: $currentUserID")
        var query = db.collection("schools").document(schoolDocumentString).collection("chats").whereArrayContains("userIDs", currentUserID)
        if (lastUpdatedDate != null) {
            // The base chain is rebuilt in full with the date filter added, replacing the
            // unfiltered query.
            query = db.collection("schools").document(schoolDocumentString).collection("chats").whereArrayContains("userIDs", currentUserID).whereGreaterThanOrEqualTo("lastUpdated", lastUpdatedDate)
            Log.d(tag, "LASTUPDATED: NOT NULL")
        } else {
            Log.d(tag, "LASTUPDATED: NULL")
        }
        query.addSnapshotListener { snapshot, error ->
            if (snapshot != null) {
                Log.d(tag, "got chats from firestore, " + snapshot.documents.size + " chats")
                for (document in snapshot.documents) {
                    val chat = document.toObject(Chat::class.java)
                    chat?.lastMessage?.let { Log.d(tag, it) }
                    // Each document is inserted in its own coroutine. The !! throws if a document
                    // cannot be mapped to Chat.
                    GlobalScope.launch { addChatInLocalDatabase(chat!!) }
                }
                // Only server-backed snapshots advance the stored time, so a cache-only result
                // cannot make the next query skip changes the server has not yet delivered.
                if (!snapshot.metadata.isFromCache) {
                    setLastUpdatedChatsDate()
                } else {
                    Log.d(tag, "DATA FROM CACHE")
                }
            } else {
                Log.d(tag, "did not get chats from firestore, " + error?.localizedMessage)
            }
        }
    }

    /**
     * The key includes the Firebase uid, so each signed-in user keeps a separate sync time. The !!
     * throws when nobody is signed in.
     */
    private fun getLastUpdatedChatsDate(): Date? {
        val prefs: SharedPreferences = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser
        val userID = user?.uid!!
        val lastUpdatedString = prefs.getString("lastUpdated12_chats_$userID", null)
        if (lastUpdatedString != null) {
            return getDateFromString(lastUpdatedString)
        }
        return null
    }

    internal fun setLastUpdatedChatsDate() {
        val date = Date()
        // 'Z' is a quoted literal, so no offset is written. The time is formatted in the device's
        // default zone, and getDateFromString parses it back the same way.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        val lastUpdatedString = dateFormat.format(date)
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser
        // Same key scheme as getLastUpdatedChatsDate. It must match exactly, or the stored time is
        // never read back.
        val userID = user?.uid!!
        val prefs: SharedPreferences = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        prefs.edit().putString("lastUpdated12_chats_$userID", lastUpdatedString).apply()
    }

    /**
     * Returns null when parsing fails, which makes downloadAllUpdatedChats fall back to fetching
     * all of the user's chats.
     */
    private fun getDateFromString(dateString: String): Date? {
        var mDate: Date? = null
        try {
            mDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).parse(dateString)
            Log.e("mDate", mDate.toString())
        } catch (e: Exception) {
            Log.e("mDate", e.toString())
        }
        return mDate
    }

    init {
        // The local variable db shadows the imported Firestore db within this block only.
        val db = CampusCosmoDatabase.getInstance(context)
        chatDao = db.chatDao()
    }
}
