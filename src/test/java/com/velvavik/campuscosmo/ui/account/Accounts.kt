package com.velvavik.campuscosmo.ui.account

import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.db.ads.Ad
import com.velvavik.campuscosmo.db.ads.AdRepo
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.getDb
import java.util.Calendar
import java.util.UUID

/** A signed-in, verified user in a fresh school whose profile is made as sign-up makes it. */
class Account(name: String = "ann", val school: String = TestSupport.newSchool()) {
    val uid = TestSupport.newUser(name, school)
    val schoolDoc get() = getDb().collection("schools").document(school)
    val profileDoc get() = schoolDoc.collection("users").document(uid)
    val ads get() = schoolDoc.collection("ads")

    /** Writes fields to the stored profile and pulls it into Room, as the launch sync does. */
    fun update(fields: Map<String, Any?>) {
        profileDoc.update(fields)
        ProfileRepo(TestSupport.app).downloadUpdatedProfile()
        TestSupport.settle()
    }

    /** The profile's fields as stored in the Firestore stand-in. */
    fun stored(): Map<String, Any?> = profileDoc.get().result.data!!

    fun coins() = (stored()["coins"] as Number).toInt()

    /** Stores an ad in the Firestore stand-in and runs the ads sync into Room. */
    fun seedAd(name: String, brief: String = "", description: String = "", creatorID: String = uid,
               start: Calendar = day(1), end: Calendar = day(2), link: String? = null,
               interested: List<String> = listOf(), lastUpdated: Calendar = day(0)): Ad {
        val id = UUID.randomUUID().toString()
        val ad = Ad(id, id, name, "active", "custom", start.time, end.time, lastUpdated.time, link = link, brief = brief,
            creatorID = creatorID, interestedUsers = interested.toMutableList(), description = description)
        ads.document(id).set(ad)
        AdRepo(TestSupport.app).downloadAllUpdatedAds()
        TestSupport.settle()
        return ad
    }

    fun storedAd(id: String): Map<String, Any?> = ads.document(id).get().result.data!!
}

/** Today plus [offset] days. */
fun day(offset: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DATE, offset) }

/** The bytes the Storage stand-in holds at path, or null. */
fun storedFile(vararg path: String): ByteArray? =
    path.fold(FirebaseStorage.getInstance().reference) { ref, part -> ref.child(part) }.getBytes(1 shl 20).let {
        TestSupport.settle(1)
        if (it.isSuccessful) it.result else null
    }
