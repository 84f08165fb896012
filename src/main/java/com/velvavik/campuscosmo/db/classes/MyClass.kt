/*
 * Room entity for the Classes table, also mapped from a Firestore document, that implements
 * Parcelable so it can be passed between Android components. writeToParcel writes the fields in a
 * fixed order, and Creator.createFromParcel must read them back in that same order. Meeting
 * instances are written as a count followed by each instance's own parcel data.
 */
package com.velvavik.campuscosmo.db.classes

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.firebase.firestore.DocumentId
import com.velvavik.campuscosmo.db.groups.MeetingInstance
import java.util.ArrayList
import java.util.Date

@Entity(tableName = "Classes")
data class MyClass(
    @PrimaryKey
    var documentID:String,
    @field:DocumentId
    var id: String = documentID,
    var createdOn: Date,
    var lastUpdated: Date,
    var lastUpdatedPhoto: Date,
    var name: String,
    var status: String,
    var identifier: String,
    var hasImage: Boolean,
    var brief: String,
    var description: String,
    var meetingPlace: String,
    var meetingInstances: MutableList<MeetingInstance>,
    var link: String?,
    var creatorID: String,
    var lastEditedID: String?,
    var memberIDs: MutableList<String>,
    var reportedByIDs: MutableList<String>,
    var credits: Float,
    var teacherName:String,
    var category: String,
    var subCategory: String
) : Parcelable {
    // No-arg constructor with empty defaults, used when deserializing documents
    constructor() : this("", "", Date(), Date(), Date(), "", "", "", false, "", "", "", ArrayList(), null,
        "", null, ArrayList(), ArrayList(), 0.0f, "", "", "")

    @Ignore
    override fun describeContents()= 0

    @Ignore
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes sets the parcel layout. A new field must be added at the same
        // position here and in createFromParcel.
        parcel.writeString(documentID)
        parcel.writeString(id)
        // Dates go in as Serializable objects and are cast back to Date when read.
        parcel.writeSerializable(createdOn)
        parcel.writeSerializable(lastUpdated)
        parcel.writeSerializable(lastUpdatedPhoto)
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeString(identifier)
        // Stored as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if(hasImage) 1 else 0)
        parcel.writeString(brief)
        parcel.writeString(description)
        parcel.writeString(meetingPlace)
        // The count comes first so the reader knows how many entries follow. For example, two
        // instances write 2 and then two instance blocks.
        parcel.writeInt(meetingInstances.size)
        meetingInstances.forEach { instance: MeetingInstance -> instance.writeToParcel(parcel, 0) }
        // link and lastEditedID may be null. The reader takes them without a non-null assertion.
        parcel.writeString(link)
        parcel.writeString(creatorID)
        parcel.writeString(lastEditedID)
        // Paired with createStringArrayList on the read side.
        parcel.writeStringList(memberIDs)
        parcel.writeStringList(reportedByIDs)
        parcel.writeFloat(credits)
        parcel.writeString(teacherName)
        parcel.writeString(category)
        parcel.writeString(subCategory)
    }

    /**
     * Rebuilds a MyClass from parcel data written by writeToParcel. A non-nullable string that
     * comes back null throws at its !! assertion.
     */
    class Creator : Parcelable.Creator<MyClass> {
        @Ignore
        override fun newArray(size: Int) = arrayOfNulls<MyClass>(size)

        @Ignore
        override fun createFromParcel(parcel: Parcel) = MyClass(
            documentID = parcel.readString()!!,
            id = parcel.readString()!!,
            createdOn = parcel.readSerializable() as Date,
            lastUpdated = parcel.readSerializable() as Date,
            lastUpdatedPhoto = parcel.readSerializable() as Date,
            name = parcel.readString()!!,
            status = parcel.readString()!!,
            identifier = parcel.readString()!!,
            hasImage = parcel.readInt() != 0,
            brief = parcel.readString()!!,
            description = parcel.readString()!!,
            meetingPlace = parcel.readString()!!,
            meetingInstances = mutableListOf<MeetingInstance>().apply {
                // The range is built once, so readInt is read a single time for the count before
                // the loop starts reading instances.
                for(i in 0 until parcel.readInt()) add(MeetingInstance.CREATOR.createFromParcel(parcel))
            }.toMutableList(),
            link = parcel.readString(),
            creatorID = parcel.readString()!!,
            lastEditedID = parcel.readString(),
            memberIDs = parcel.createStringArrayList()!!,
            reportedByIDs = parcel.createStringArrayList()!!,
            credits = parcel.readFloat(),
            teacherName = parcel.readString()!!,
            category = parcel.readString()!!,
            subCategory = parcel.readString()!!
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyClass> = Creator()
    }
}
