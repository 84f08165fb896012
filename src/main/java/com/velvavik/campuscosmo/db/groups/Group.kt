/*
 * Holds one group's record as a Firestore-mapped object and lets it travel between Android
 * components as a Parcelable. writeToParcel writes every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two lists must change
 * together. Meeting instances use MeetingInstance's own parcel methods and are preceded by a
 * count.
 */
package com.velvavik.campuscosmo.db.groups

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.DocumentId
import java.util.Date

data class Group(
        var documentID: String, @DocumentId var id: String = documentID, // AKA groupID
        var createdOn: Date,
        var lastUpdated: Date,
        var lastUpdatedPhoto: Date,
        var name: String,
        var status: String,
        var hasImage: Boolean,
        var brief: String,
        var description: String,
        var meetingPlace: String,
        var meetingInstances: MutableList<MeetingInstance>,
        var link: String?,
        var creatorID: String,
        var lastEditedID: String?,
        var leaderIDs: MutableList<String>,
        var memberIDs: MutableList<String>,
        var reportedByIDs: MutableList<String>,
        var hasChat: Boolean
): Parcelable {

    // Required empty constructor
    constructor() :
            this("", "", Date(), Date(), Date(),
                    "", "", false, "", "", "",
                    mutableListOf(), null, "",
                    null, mutableListOf(), mutableListOf(), mutableListOf(), true)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format: any field added, removed or moved must be mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with (dest) {
        writeString(documentID)
        writeString(id)
        writeSerializable(createdOn)
        writeSerializable(lastUpdated)
        writeSerializable(lastUpdatedPhoto)
        writeString(name)
        writeString(status)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        writeInt((if (hasImage) 1 else 0))
        writeString(brief)
        writeString(description)
        writeString(meetingPlace)
        // The size is written first so the reader knows how many instances follow; an empty list
        // writes 0 and nothing else.
        writeInt(meetingInstances.size)
        meetingInstances.forEach {
            it.writeToParcel(dest, 0)
        }
        writeString(link)
        writeString(creatorID)
        writeString(lastEditedID)
        writeStringList(leaderIDs)
        writeStringList(memberIDs)
        writeStringList(reportedByIDs)
        writeInt((if (hasChat) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel): Group {
            // Non-null fields are read with !!, so a null string in one of these slots throws
            // instead of building a Group.
            val documentID = parcel.readString()!!
            val id = parcel.readString()!!
            val createdOn = parcel.readSerializable() as Date
            val lastUpdated = parcel.readSerializable() as Date
            val lastUpdatedPhoto = parcel.readSerializable() as Date
            val name = parcel.readString()!!
            val status = parcel.readString()!!
            val hasImage: Boolean = (parcel.readInt() != 0)
            val brief = parcel.readString()!!
            val description = parcel.readString()!!
            val meetingPlace = parcel.readString()!!
            val meetingInstances = mutableListOf<MeetingInstance>()
            // With a count of 3, the range 1..3 reads three instances; a count of 0 gives an empty
            // range and no reads.
            for (i in 1..parcel.readInt()) {
                meetingInstances.add(MeetingInstance.CREATOR.createFromParcel(parcel))
            }
            // link and lastEditedID are the nullable fields, so they are read without !!.
            val link = parcel.readString()
            val creatorID = parcel.readString()!!
            val lastEditedID = parcel.readString()
            val leaderIDs = parcel.createStringArrayList()!!
            val memberIDs = parcel.createStringArrayList()!!
            val reportedByIDs = parcel.createStringArrayList()!!
            val hasChat: Boolean = (parcel.readInt() != 0)
            return Group(documentID, id, createdOn, lastUpdated, lastUpdatedPhoto, name,
                        status, hasImage, brief, description, meetingPlace, meetingInstances,
                        link, creatorID, lastEditedID, leaderIDs, memberIDs, reportedByIDs, hasChat)
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int) = Array<Group?>(size){null}
    }

}
