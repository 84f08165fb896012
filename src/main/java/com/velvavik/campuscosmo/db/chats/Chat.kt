/*
 * Represents a chat both as a Room row in the "chats" table and as a Firestore document, whose
 * document ID goes into id. It also travels between Android components as a Parcelable.
 * writeToParcel writes each field, and Creator.createFromParcel reads them back in the same order.
 * Any field that is added or reordered must change both sides together.
 */
package com.velvavik.campuscosmo.db.chats

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.firestore.DocumentId
import com.velvavik.campuscosmo.db.events.UserNotificationSettings
import java.util.Date

@Entity(tableName = "chats")
data class Chat (var documentID: String,
                 @DocumentId @PrimaryKey var id: String = documentID,
                 var createdOn: Date?,
                 var lastUpdated: Date,
                 var lastUpdatedImage: Date,
                 var name: String?,
                 var users: Map<String, UserNotificationSettings>,
                 var userIDs: MutableList<String>,
                 var shouldNotify: Boolean,
                 var hasImage: Boolean,
                 var type: String,
                 var creatorID: String,
                 var lastMessage: String?,
                 var lastSenderName: String?,
                 var lastSenderID: String?
): Parcelable {
    /**
     * Firestore's object mapping needs a no-argument constructor, so this fills every field with
     * empty strings, current dates, empty collections, false or null.
     */
    constructor(): this("", "", Date(), Date(), Date(), null, mapOf(), mutableListOf(),
        false, false, "", "", null, null, null)

    class Creator : Parcelable.Creator<Chat> {

        // Each read must match the matching write in writeToParcel. The !! reads throw if that
        // field was written as null.
        override fun createFromParcel(source: Parcel) = Chat (
            source.readString()!!,
            source.readString()!!,
            source.readSerializable() as Date?,
            source.readSerializable() as Date,
            source.readSerializable() as Date,
            source.readString(),
            source.readInt().let {
                // The count written before the pairs sizes the map, and LinkedHashMap keeps the
                // written order. For example, a count of 2 reads two key and settings pairs.
                val usersMap: MutableMap<String, UserNotificationSettings> = LinkedHashMap(it)
                for (user in 0 until it) {
                    // A null key is stored under the empty string.
                    usersMap[source.readString() ?: ""] = UserNotificationSettings.CREATOR.createFromParcel(source)
                }
                usersMap
            },
            source.createStringArrayList()!!,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
        )

        override fun newArray(size: Int): Array<Chat?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Chat> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(documentID)
        writeString(id)
        writeSerializable(createdOn)
        writeSerializable(lastUpdated)
        writeSerializable(lastUpdatedImage)
        writeString(name)
        // The size goes first so the reader knows how many key and settings pairs follow.
        writeInt(users.size)
        for ((key, value) in users) {
            writeString(key)
            value.writeToParcel(parcel, 0)
        }
        writeStringList(userIDs)
        // Booleans are written as 1 or 0 and read back as true for any nonzero value.
        writeInt(if (shouldNotify) 1 else 0)
        writeInt(if (hasImage) 1 else 0)
        writeString(type)
        writeString(creatorID)
        writeString(lastMessage)
        writeString(lastSenderName)
        writeString(lastSenderID)
    }
}
