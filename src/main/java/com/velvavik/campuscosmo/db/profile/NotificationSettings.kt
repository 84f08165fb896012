/*
 * Holds per-category notification flags, all on by default. It is Parcelable and stored as JSON by
 * Converters.
 */
package com.velvavik.campuscosmo.db.profile

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.android.parcel.Parcelize

@Entity
@Parcelize
data class NotificationSettings(
    var chats : Boolean? = true,
    var classes : Boolean? = true,
    var clubs : Boolean? = true,
    var events : Boolean? = true,
    var general: Boolean? = true
) : Parcelable
