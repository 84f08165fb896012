/*
 * Holds an id and one date for a single meeting and carries them through an Android Parcel.
 * MeetingInstance writes and reads these records inline within its own parcel.
 */
package com.velvavik.campuscosmo.db.groups

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class SpecificMeet(
    var id: String,
    val date: Date
): Parcelable {

    constructor(): this("", Date())

    companion object CREATOR : Parcelable.Creator<SpecificMeet> {
        override fun createFromParcel(parcel: Parcel): SpecificMeet {
            return SpecificMeet(parcel.readString()!!,
                    parcel.readSerializable() as Date)
        }

        override fun newArray(size: Int): Array<SpecificMeet?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel: id first, then date.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(date)
    }
}
