/*
 * Describes one school as both a Room row and a Firestore document keyed by id. It holds the
 * school's location, its device and student counts, and its dining, laundry and events sources. To
 * pass between components it is parcelled as a JSON string of all its fields, and two schools
 * count as equal whenever their ids match.
 */
package com.velvavik.campuscosmo.db.school

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.firestore.DocumentId
import com.google.gson.GsonBuilder
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.Parceler

@Parcelize
@Entity
data class School(
    @DocumentId
    @PrimaryKey
    var id: String
) : Parcelable {
    var iosCount = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    var fullSchoolName = ""
    var studentCount = 1
    var androidCount = 1
    var totalStudentCount = 1000

    var diningURL = ""
    var diningURLs = mapOf<String, String>()
    var diningAPI: String? = ""

    var laundryURL = ""
    var laundryURLs = mapOf<String, String>()
    var laundryAPI: String? = ""

    var eventsURL: String? = ""
    var eventsAPI: String? = ""

    constructor() : this("IDSetFromNoArgsConstructor")

    // Parcelize writes only the constructor's id, so the whole school travels as JSON, nulls kept.
    companion object : Parceler<School> {
        private val gson = GsonBuilder().serializeNulls().create()

        override fun School.write(parcel: Parcel, flags: Int) = parcel.writeString(gson.toJson(this))

        override fun create(parcel: Parcel): School = gson.fromJson(parcel.readString(), School::class.java)
    }

    /**
     * Only id is compared, so a stale copy equals its updated one; hashCode below hashes just id
     * to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is School) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + id.hashCode()
        return result
    }

}
