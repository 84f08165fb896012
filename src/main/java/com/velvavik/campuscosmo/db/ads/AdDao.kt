/*
 * Declares storage operations for Ad records; methods returning LiveData give observable results
 * instead of one snapshot.
 */
package com.velvavik.campuscosmo.db.ads

import androidx.lifecycle.LiveData

interface AdDao {
    fun loadAll(): LiveData<List<Ad>>?

    fun loadAd(id: String?): Ad?

    fun loadLiveAd(id: String?): LiveData<Ad>

    fun insertAd(ad: Ad?): Long

    fun loadUserAds(id: String?): LiveData<List<Ad>>?

    fun updateAd(ad: Ad?)

    fun deleteAd(ad: Ad?)
}
