/*
 * Holds one event record, with Firestore filling id through DocumentId, and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so a field that is added,
 * removed or moved must change in both places. Each users entry's settings are written and read by
 * UserNotificationSettings inside the same parcel.
 */
package com.velvavik.campuscosmo.db.events

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.DocumentId
import java.util.Date

/**
 * When id is not given it takes documentID's value, so both start equal. Only createdOn, hasImage
 * and link may be null.
 */
data class Event(
    var documentID: String,
    @DocumentId var id: String = documentID,
    var createdOn: Date? = Date(),
    var lastUpdated: Date = Date(),
    var name: String,
    var status: String,
    var hasImage: Boolean?,
    var brief: String,
    var description: String,
    var category: String,
    var place: String,
    var link: String?,
    var startTimeDate: Date,
    var endTimeDate: Date,
    var type: String,
    var creatorID: String,
    var attendeeIDs: MutableList<String>,
    var users: Map<String, UserNotificationSettings>,
    var reportedByIDs: MutableList<String>)
    : Parcelable {
    /**
     * The no-argument form fills every field with fixed non-null values, which Firestore's object
     * mapping needs before it sets the fields from a document.
     */
    constructor() : this(
        "SetFromNoArgsConstructor",
        "SetFromNoArgsConstructor",
        Date(),
        Date(),
        "SetFromNoArgsConstructor",
        "SetFromNoArgsConstructor",
        false,
        "SetFromNoArgsConstructor",
        "SetFromNoArgsConstructor",
        "SetFromNoArgsConstructor",
        "SetFromNoArgsConstructor",
        "SetFromNoArgsConstructor",
        Date(),
        Date(),
        "SetFromNoArgsConstructor",
        "SetFromNoArgsConstructor",
        mutableListOf(),
        emptyMap(),
        mutableListOf()
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentID)
        parcel.writeString(id)
        parcel.writeSerializable(createdOn)
        parcel.writeSerializable(lastUpdated)
        parcel.writeString(name)
        parcel.writeString(status)
        // Nullable flag: presence marker first, then the value
        if (hasImage != null) {
            // A null hasImage writes a single 0, true writes 1 then 1, and false writes 1 then 0.
            // createFromParcel reads the first int and reads the second only when the first is
            // nonzero.
            parcel.writeInt(1)
            parcel.writeInt(if(hasImage!!) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeString(brief)
        parcel.writeString(description)
        parcel.writeString(category)
        parcel.writeString(place)
        parcel.writeString(link)
        parcel.writeSerializable(startTimeDate)
        parcel.writeSerializable(endTimeDate)
        parcel.writeString(type)
        parcel.writeString(creatorID)
        parcel.writeStringList(attendeeIDs)
        // The map is written as its size followed by key and settings pairs, so an empty map
        // writes only 0.
        parcel.writeInt(users.size)
        for ((key, value) in users) {
            parcel.writeString(key)
            value.writeToParcel(parcel, 0)
        }
        parcel.writeStringList(reportedByIDs)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            // The arguments follow writeToParcel's order. Every string except link is read with
            // !!, so a null in any of those positions throws.
            return Event(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                MutableList(parcel.readInt()) {_ ->
                    Pair(
                        parcel.readString()!!,
                        UserNotificationSettings.CREATOR.createFromParcel(parcel)
                    )
                }.associate { it },
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = Creator()
    }
}
