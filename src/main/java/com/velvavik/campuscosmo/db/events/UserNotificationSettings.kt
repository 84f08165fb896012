/*
 * Holds one user's notification choice, a flag plus device tokens. It is written to a parcel as an
 * int and then a string list, and Creator reads them back in that same order. Event embeds one of
 * these for each users entry in its own parcel. The no-argument form builds a non-notifying
 * instance with no tokens.
 */
package com.velvavik.campuscosmo.db.events

import android.os.Parcel
import android.os.Parcelable

data class UserNotificationSettings(
    val shouldNotify: Boolean,
    val deviceTokens: MutableList<String>,
): Parcelable {
    constructor(): this(false, mutableListOf())
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (shouldNotify) 1 else 0)
        parcel.writeStringList(deviceTokens)
    }

    class Creator : Parcelable.Creator<UserNotificationSettings> {
        override fun createFromParcel(parcel: Parcel): UserNotificationSettings {
            return UserNotificationSettings(
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<UserNotificationSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserNotificationSettings> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

}
