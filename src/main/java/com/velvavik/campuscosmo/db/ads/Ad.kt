/*
 * Holds one ad as read from Firestore and lets it travel between Android components as a Parcel.
 * Every property has a default, so the class can be built with no arguments before Firestore fills
 * in the fields, and @DocumentId puts the document's own ID into id. writeToParcel writes the
 * fields in constructor order and CREATOR reads them back in that same order, so any added,
 * removed or reordered field must be changed in both places.
 */
package com.velvavik.campuscosmo.db.ads

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.DocumentId
import java.util.Date

data class Ad(
    @DocumentId var id: String = "",
    var documentID: String = "",
    var name: String = "",
    var status: String = "",
    var type: String = "",
    var startShowing: Date = Date(),
    var endShowing: Date = Date(),
    var lastUpdated: Date = Date(),
    var lastUpdatedPhoto: Date = Date(),
    var hasImage: Boolean = false,
    var link: String? = null,
    var brief: String = "",
    var createdOn: Date = Date(),
    var creatorID: String = "",
    var interestedUsers: MutableList<String?> = ArrayList(),
    var usersWithActions: MutableList<String?> = ArrayList(),
    var reportedByIDs: MutableList<String?> = ArrayList(),
    var description: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ad> = object : Parcelable.Creator<Ad> {
            override fun createFromParcel(parcel: Parcel): Ad {
                // Arguments are read by position in the order writeToParcel wrote them; each !!
                // throws if that string or list comes back null, so link is the only value allowed
                // to be absent.
                return Ad(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readSerializable() as Date,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Ad?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(documentID)
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeSerializable(startShowing)
        parcel.writeSerializable(endShowing)
        parcel.writeSerializable(lastUpdated)
        parcel.writeSerializable(lastUpdatedPhoto)
        // hasImage is stored as 1 or 0 and decoded with readInt() != 0, so any nonzero value reads
        // back as true.
        parcel.writeInt(if (hasImage) 1 else 0)
        parcel.writeString(link)
        parcel.writeString(brief)
        parcel.writeSerializable(createdOn)
        parcel.writeString(creatorID)
        parcel.writeStringList(interestedUsers)
        parcel.writeStringList(usersWithActions)
        parcel.writeStringList(reportedByIDs)
        parcel.writeString(description)
    }

}
