package com.velvavik.campuscosmo.db.profile

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.firestore.DocumentId
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * When deviceTokens is left to its default, it is the same list object as userDeviceTokens, so
 * adding a token to one shows up in the other.
 */
@Parcelize
@Entity(tableName = "profiles")
data class Profile(
    //DB doc ID
    @PrimaryKey @ColumnInfo(name = "user_id")
    var documentID : String,
    //Push notifications
    var userDeviceTokens : MutableList<String>,
    //Email
    var email : String,
    //School ID
    @ColumnInfo(name = "current_school_id")
    var school : String,
    //Account status
    var status : String = "active",
    //Coins
    var coins : Int = 0,
    //Referral link
    var referralLink : String? = null,
    var isAdmin : Boolean? = null,
    //LAST UPDATED
    var lastUpdated : Date = Date(),
    //Photo last updated
    var lastUpdatedPhoto : Date = Date(),
    //Profile pic, some users might not have
    var hasImage : Boolean = false,
    //Name
    var name : String? = null,
    //Last Name
    var lastName : String? = null,
    //Defaults to the user's device tokens
    var deviceTokens : MutableList<String> = userDeviceTokens,
    //Bio
    var description: String? = null,
    //Class Year
    var gradClass: Int? = null,
    //Major
    var major: String? = null,
    //From
    var from: String? = null,
    //Relationship status
    var relationshipStatus: String? = null,
    //Sex orientation
    var sexualOrientation: String? = null,
    //Pronouns
    var pronouns: String? = null,
    //IG
    var instagram: String? = null,
    //Snapchat
    var snapchat: String? = null,
    //Tiktok
    var tiktok: String? = null,
    //Phone number
    var phoneNumber: String? = null,
    //Personal email
    var personalEmail: String? = null,
    //Link
    var linkedIn: String? = null,
    //All referred users by you
    var idsReferred: MutableList<String> = mutableListOf(),
    var notificationSettings : NotificationSettings = NotificationSettings(),
    var privacySettings : PrivacySettings = PrivacySettings()
)
    : Parcelable {
    //Firestore document ID, starts out as documentID
    @DocumentId
    var id : String = documentID

    constructor() : this(
        "IDSetFromNoArgsConstructor",
        mutableListOf(),
        "emptyEmail@gmail.com",
        "SchoolName"
    )
    //If name is missing, sub in email; last name is added only when both are present
    fun returnProfileDisplayName() : String{
        // Null and empty name are treated alike, so a blank name falls back to email.
        return if (name != null && name != ""){
            if (lastName != null && lastName != ""){
                "${name!!} ${lastName!!}"
            } else {
                name!!
            }
        } else {
            email.toLowerCase()
        }
    }

}
