/*
 * Keeps a school's ads in step between the Firestore collection schools/{schoolID}/ads and a local
 * database, where the school ID comes from the user's email. Create and delete write the whole ad
 * to Firestore and then to the local DAO inside a GlobalScope coroutine. Click tracking writes
 * only to Firestore. Reads return LiveData from the local DAO, so remote changes show up only
 * after downloadAllUpdatedAds stores them. That sync keeps a per-user timestamp in shared
 * preferences: with no timestamp it fetches every ad, and otherwise it fetches only ads whose
 * lastUpdated is at or after the saved time.
 */
package com.velvavik.campuscosmo.db.ads

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.velvavik.campuscosmo.db.CampusCosmoDatabase
import com.velvavik.campuscosmo.db.profile.getCurrentUserID
import com.velvavik.campuscosmo.db.profile.getDb
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdRepo (
        val context: Context) {

    /**
     * Every local read and write in this class goes through this one DAO from the shared database
     * instance.
     */
    private val adDao: AdDao = CampusCosmoDatabase.getInstance(context).adDao()
    internal val tag = "AdRepo"

    internal fun addAdInLocalDatabase(ad: Ad) {
        adDao.insertAd(ad)
    }

    private fun updateAdInLocalDatabase(ad: Ad) {
        adDao.updateAd(ad)
    }

    fun getAllAds() : LiveData<List<Ad>>{
        return adDao.loadAll()!!
    }

    fun returnAdFromID(id: String) : LiveData<Ad> {
        return adDao.loadLiveAd(id)
    }


    fun returnUserAds() : LiveData<List<Ad>> {
        // The user ID is read on each call, so the filter follows whoever is signed in at that
        // moment.
        return adDao.loadUserAds(getCurrentUserID())!!
    }

    fun createAd(ad: Ad) {
        // The Firestore set call is not awaited, so the local insert runs straight away whatever
        // the remote write's outcome.
        GlobalScope.launch {
            // documentID must already be set, as it names the ad's document.
            getDb().collection("schools").document(returnSchoolIDFromUserEmail()).collection("ads").document(ad.documentID).set(ad)
            addAdInLocalDatabase(ad)
        }
    }

    fun updateAd(ad: Ad) {

    }

    fun deleteAd(ad: Ad) {
        // The ad is kept with status "deleted" rather than removed, and the fresh lastUpdated lets
        // incremental syncs on other devices pick up the change.
        ad.status = "deleted"
        ad.lastUpdated = Date()
        GlobalScope.launch {
            getDb().collection("schools").document(returnSchoolIDFromUserEmail()).collection("ads").document(ad.documentID).set(ad)
            addAdInLocalDatabase(ad)
        }
    }

    fun incrementUsersClickedAd(ad: Ad) {
        // arrayUnion adds the user ID only if it is absent, so repeat clicks by one user count
        // once; bumping lastUpdated makes the next incremental sync refetch the ad.
        val hashMap = mapOf<String, Any?>(
            "interestedUsers" to FieldValue.arrayUnion(getCurrentUserID()),
            "lastUpdated" to Date()
        )

        getDb().collection("schools").document(returnSchoolIDFromUserEmail()).collection("ads").document(ad.documentID).update(hashMap)
    }

    /**
     * Works the same way as incrementUsersClickedAd, but records the user in usersWithActions.
     */
    fun incrementUsersClickedLink(ad: Ad) {
        val hashMap = mapOf<String, Any?>(
            "usersWithActions" to FieldValue.arrayUnion(getCurrentUserID()),
            "lastUpdated" to Date()
        )

        getDb().collection("schools").document(returnSchoolIDFromUserEmail()).collection("ads").document(ad.documentID).update(hashMap)
    }

    fun downloadAllUpdatedAds() {
        val schoolID = returnSchoolIDFromUserEmail()
        // Null on the first sync, or when the saved string fails to parse, which leads to a full
        // download.
        val lastUpdateDate = getLastUpdatedAdsDate()
        // Taken before the query is sent, so an ad changed while it runs is fetched next time
        val syncStart = Date()
        if (lastUpdateDate == null) {
            getDb().collection("schools").document(schoolID).collection("ads").get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result?.documents != null) {
                        val docs = task.result?.documents!!
                        for (document in docs) {
                            val ad = document.toObject(Ad::class.java)
                            // Each ad is inserted in its own coroutine, so inserts are not ordered
                            // relative to one another.
                            GlobalScope.launch {
                                addAdInLocalDatabase(ad!!)
                            }
                        }
                    }
                    // The sync point moves only for server results; a cached result keeps the old
                    // date, so the next call asks again.
                    if (task.result?.metadata != null && !task.result?.metadata!!.isFromCache) {
                        setLastUpdatedAdsDate(syncStart)
                    }
                } else {
                    Log.d(tag, "did not get ads from firestore")
                }
            }
        } else {
            // Using >= rather than > keeps ads stamped exactly at the saved time from being
            // skipped, at the cost of fetching them again.
            getDb().collection("schools").document(schoolID).collection("ads").whereGreaterThanOrEqualTo("lastUpdated", lastUpdateDate).get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result?.documents != null) {
                        val docs = task.result?.documents!!
                        for (document in docs) {
                            val ad = document.toObject(Ad::class.java)
                            GlobalScope.launch {
                                addAdInLocalDatabase(ad!!)
                            }
                        }
                    }
                    if (task.result?.metadata != null && !task.result?.metadata!!.isFromCache) {
                        setLastUpdatedAdsDate(syncStart)
                    }
                } else {
                    Log.d(tag, "did not get ads from firestore")
                }
            }
        }
    }

    private fun getLastUpdatedAdsDate() : Date? {
        val sharedPref = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)

        val auth = FirebaseAuth.getInstance()
        val firebaseUser = auth.currentUser

        // The key includes the uid, so each account on the device keeps its own sync point; the !!
        // throws if no user is signed in.
        val updateKey = "lastUpdated12_ads_" + firebaseUser?.uid!!

        val date = sharedPref.getString(updateKey, null)
        return if (date != null) {
            getDateFromString(date)
        } else {
            null
        }
    }

    internal fun setLastUpdatedAdsDate(syncStart: Date) {
        // Must match the pattern in getDateFromString, or the saved value cannot be read back; the
        // Z in it is literal text.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        val currentDateandTime = sdf.format(syncStart)

        val auth = FirebaseAuth.getInstance()
        val firebaseUser = auth.currentUser

        val updateKey = "lastUpdated12_ads_" + firebaseUser?.uid!!
        val sharedPref = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString(updateKey, currentDateandTime)
            apply()
        }

    }

    /**
     * On any parse failure it returns null, which getLastUpdatedAdsDate passes on.
     */
    private fun getDateFromString(dateStr: String) : Date? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            val date: Date? = sdf.parse(dateStr)
            Log.e("mDate", date.toString())
            date
        } catch (e: Exception) {
            Log.e("mDate", e.toString())
            null
        }
    }
}
