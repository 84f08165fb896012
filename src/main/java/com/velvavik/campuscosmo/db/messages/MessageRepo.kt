/*
 * Syncs chat messages between a local message DAO and Firestore, with image files going to
 * Firebase Storage. Reads return LiveData from the DAO. Each send writes the message under
 * schools/{school}/chats/{chat}/messages, updates that chat's last-message fields, then inserts
 * the message locally. Downloads attach a snapshot listener whose lower time bound comes from a
 * per-chat timestamp in the "last_updated_times" SharedPreferences, and that timestamp moves
 * forward whenever a snapshot comes from the server.
 */
package com.velvavik.campuscosmo.db.messages

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.db.CampusCosmoDatabase
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.db
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The context opens the database, the SharedPreferences and the ProfileRepo used for sender names.
 */
class MessageRepo(val context: Context) {

    internal val tag = "MessageRepo"
    private var messageDao = CampusCosmoDatabase.getInstance(context).messageDao()

    /**
     * Callers here run this on GlobalScope coroutines, never on the calling thread.
     */
    internal fun addMessageInLocalDatabase(message: Message) {
        messageDao.insertMessage(message)
    }

    fun getAllMessages(): LiveData<List<Message>> {
        return messageDao.loadAll()
    }

    fun returnAllMessagesForChat(chatID: String): LiveData<List<Message>> {
        return messageDao.loadLiveMessagesForChat(chatID)
    }

    fun returnMessageFromID(id: String): LiveData<Message> {
        return messageDao.loadLiveMessage(id)
    }

    /**
     * Returns at once; the Firestore set and update tasks are not awaited, so the local insert can
     * run before the server confirms either write. message.chatID must be non-null or the !!
     * throws inside the coroutine.
     */
    fun sendMessage(message: Message) {
        GlobalScope.launch {

            //send message
            db.collection("schools").document(returnSchoolIDFromUserEmail())
                .collection("chats").document(message.chatID!!).collection("messages")
                .document(message.documentID).set(message)

            //update chat with profile name of last message sender.
            val profileDatabase = ProfileRepo(this@MessageRepo.context)
            // The sender's profile supplies the display name shown as the chat's last sender.
            val profile = profileDatabase.returnInstantProfileFromID(message.creatorID)
            val messageMap = mapOf(
                "shouldNotify" to true,
                "lastSenderID" to message.creatorID,
                "lastSenderName" to profile.returnProfileDisplayName(),
                "lastMessage" to message.message,
                "lastUpdated" to Date()
            )
            // Firestore update only changes an existing document, so this step fails if the chat
            // document is missing.
            db.collection("schools").document(returnSchoolIDFromUserEmail())
                .collection("chats").document(message.chatID!!).update(messageMap)

            //insert message in sender's local database
            addMessageInLocalDatabase(message)
        }
    }

    fun sendImage(message: Message, imageURI: Uri) {
        GlobalScope.launch {

            //send message
            db.collection("schools").document(returnSchoolIDFromUserEmail())
                .collection("chats").document(message.chatID!!).collection("messages")
                .document(message.documentID).set(message)

            //upload image to firebase storage
            val storageRef = FirebaseStorage.getInstance().reference
            // The storage path is {school}/chats/{chatID}/{message.message}, so a photo message's
            // text doubles as its file name.
            val imagePath =
                storageRef.child(returnSchoolIDFromUserEmail()).child("chats").child(message.chatID!!)
                    .child(message.message)
            // The upload is not awaited, and the message document was already written, so readers
            // can see the message before the file exists.
            imagePath.putFile(imageURI)

            //update chat with profile name of last message sender and a "sent a photo." notice.
            val profileDatabase = ProfileRepo(this@MessageRepo.context)
            val profile = profileDatabase.returnInstantProfileFromID(message.creatorID)
            // Same chat fields as sendMessage, but lastMessage becomes "<name> sent a photo."
            // instead of the message text.
            val messageMap = mapOf(
                "shouldNotify" to true,
                "lastSenderID" to message.creatorID,
                "lastSenderName" to profile.returnProfileDisplayName(),
                "lastMessage" to profile.returnProfileDisplayName() + " sent a photo.",
                "lastUpdated" to Date()
            )
            db.collection("schools").document(returnSchoolIDFromUserEmail())
                .collection("chats").document(message.chatID!!).update(messageMap)

            //insert message in sender's local database
            addMessageInLocalDatabase(message)
        }
    }

    fun downloadAllUpdatedMessages(chatID: String) {

        val schoolID = returnSchoolIDFromUserEmail()

        val lastUpdatedMessagesDate = getLastUpdatedMessagesDate(chatID)

        // Default lower bound: the current time minus two years, used when no stored timestamp
        // exists or it fails to parse.
        val cal = Calendar.getInstance()
        cal.time = Date()
        cal.add(Calendar.YEAR, -2)

        Log.d(tag, cal.time.toString())

        var query: Query = db.collection("schools").document(schoolID)
            .collection("chats").document(chatID).collection("messages")
            .whereGreaterThanOrEqualTo("sent", cal.time)

        // A stored timestamp replaces the two-year bound. Because the filter is >=, messages sent
        // exactly at that time are fetched again and reinserted.
        if (lastUpdatedMessagesDate != null) {
            query = db.collection("schools").document(schoolID)
                .collection("chats").document(chatID).collection("messages")
                .whereGreaterThanOrEqualTo("sent", lastUpdatedMessagesDate)
        }

        // The listener stays attached and fires on every later change, reinserting every document
        // that matches the query each time.
        query.addSnapshotListener(object : EventListener<QuerySnapshot> {
            override fun onEvent(
                snapshot: QuerySnapshot?,
                e: FirebaseFirestoreException?
            ) {
                if (snapshot != null) {

                    Log.d(
                        tag, "got messages from firestore, " +
                                "${snapshot.documents.size} messages"
                    )

                    for (doc in snapshot.documents) {
                        // The !! throws if a document cannot be mapped to Message.
                        val message = doc.toObject(Message::class.java)!!
                        // chatID is overwritten with the argument so local rows are tied to this
                        // chat.
                        message.chatID = chatID
                        GlobalScope.launch {
                            addMessageInLocalDatabase(message)
                        }
                    }
                    // Only server results move the stamp forward, so a cache-only snapshot cannot
                    // skip messages the server has not delivered yet.
                    if (!snapshot.metadata.isFromCache) {
                        //data came from the server rather than the local cache
                        setLastUpdatedMessagesDate(chatID)
                    }
                } else {
                    Log.d(tag, "did not get messages from firestore, ${e?.localizedMessage}")
                    //error retrieving from firestore
                }
            }
        })
    }

    private fun getLastUpdatedMessagesDate(chatID: String): Date? {
        val sharedPref =
            context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        // The key is per chat: "lastUpdated12_messages_" followed by the chat ID.
        val date = sharedPref.getString("lastUpdated12_messages_$chatID", null)
        return if (date != null) {
            getDateFromString(date)
        } else {
            null
        }
    }

    internal fun setLastUpdatedMessagesDate(chatID: String) {
        // Records the current time in this format as the next download's lower bound.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        val sdfDate = sdf.format(Date())
        val sharedPref =
            context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        sharedPref.edit { putString("lastUpdated12_messages_$chatID", sdfDate) }
    }

    /**
     * Returns null on any parse error, which makes downloadAllUpdatedMessages fall back to the
     * two-year window.
     */
    private fun getDateFromString(dateStr: String): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        return try {
            val mDate = sdf.parse(dateStr)
            Log.e("mDate", mDate.toString())
            mDate
        } catch (e: Exception) {
            Log.e("mDate", e.toString())
            null
        }
    }

}
