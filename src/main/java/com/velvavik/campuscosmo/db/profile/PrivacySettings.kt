/*
 * Holds a profile's chat and event flags, blocked-by and reported-by ID lists, and an optional ban
 * end. It is Parcelable and stored as JSON.
 */
package com.velvavik.campuscosmo.db.profile

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Entity
@Parcelize
data class PrivacySettings(
    var chats : Boolean? = true,
    var events : Boolean? = true,
    var blockedByIDs : List<String> = ArrayList<String>(),
    var reportedByIDs : List<String> = ArrayList<String>(),
    var bannedUntil: Date? = null




) : Parcelable
