/*
 * Room data access for the profiles table, keyed by user_id in lookups. LiveData methods are
 * observed and re-emit whenever the table changes. The plain and suspend methods return one
 * snapshot per call. Writes go through insert, which replaces on key conflict, and through update
 * and delete, which match rows by primary key.
 */
package com.velvavik.campuscosmo.db.profile

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ProfileDao {
    /**
     * The returned LiveData re-emits the full list after every change to the profiles table.
     */
    @Query("SELECT * FROM profiles")
    fun loadAll(): LiveData<List<Profile>>

    /**
     * This is a synchronous one-off snapshot, and Room rejects it on the main thread unless the
     * database allows main-thread queries.
     */
    @Query("SELECT * FROM profiles")
    fun loadAllInstant(): List<Profile>



    /**
     * If a row with the same key already exists, it is replaced by this profile.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfile(profile: Profile): Long

    /**
     * The row is matched by primary key, and if no row matches, nothing is written.
     */
    @Update
    fun updateProfile(profile: Profile)

    @Delete
    fun deleteProfile(profile: Profile)


    /**
     * Room expands the list into one bound parameter per ID. IDs with no row are absent from the
     * result, and a repeated ID still matches its row only once.
     */
    @Query("SELECT * FROM profiles WHERE user_id IN (:profileIds)")
    fun loadLiveProfiles(profileIds: List<String>): LiveData<List<Profile>>

    @Query("SELECT * FROM profiles WHERE user_id IN (:profileIds)")
    suspend fun loadProfiles(profileIds: List<String>): List<Profile>

    @Query("SELECT * FROM profiles WHERE user_id = :profileId")
    fun loadLiveProfile(profileId: String): LiveData<Profile>

    /**
     * Returns null when no profile has this ID.
     */
    @Query("SELECT * FROM profiles WHERE user_id = :profileId")
    suspend fun loadProfile(profileId: String): Profile?

    @Query("SELECT * FROM profiles WHERE current_school_id = :schoolID AND current_school_id != 'no_school'")
    fun loadAllForSchool(schoolID: String): LiveData<List<Profile>>
}
