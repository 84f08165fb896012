/*
 * Defines a chat message that Room stores as a table row, Firestore maps with its document id
 * placed in id, and Android passes between components as a Parcelable. writeToParcel and
 * createFromParcel share one wire order that must stay identical: documentID, id, sent, the
 * optional flag, message, type, creatorID, chatID.
 */
package com.velvavik.campuscosmo.db.messages

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.firestore.DocumentId
import java.util.Date

@Entity
data class Message(
    var documentID:String,
    @DocumentId
        @PrimaryKey var id:String = documentID,
    var sent: Date,
    var isImageAdultContent: Boolean?,
    var message:String,
    var type:String,
    var creatorID:String,
    var chatID: String?): Parcelable{
    /**
     * No-argument constructor with empty strings, the current time and null optionals, as
     * Firestore's object mapping requires.
     */
    constructor() : this("", "", Date(),null, "", "", "", null)

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                // A leading 0 marks a missing flag; otherwise the flag value follows
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentID)
        parcel.writeString(id)
        parcel.writeSerializable(sent)
        // A local copy lets the nullable var smart-cast to Boolean inside the branch.
        val isImageAdultContent = isImageAdultContent
        if(isImageAdultContent != null) {
            parcel.writeInt(1)
            parcel.writeInt(if(isImageAdultContent) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(message)
        parcel.writeString(type)
        parcel.writeString(creatorID)
        parcel.writeString(chatID)
    }
}
