package com.velvavik.campuscosmo.db.school

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SchoolDao {
        /**
         * Inserting an id already stored replaces that row. Returns the new row id.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insertSchool(school: School): Long

        @Query("SELECT * FROM school")
        fun loadAll(): LiveData<List<School>>

        /**
         * The LiveData emits null when no row has this id.
         */
        @Query("SELECT * FROM school WHERE id=:schoolID")
        fun loadLiveSchool(schoolID: String): LiveData<School>

        /**
         * Blocking query; Room rejects it on the main thread unless configured otherwise. Null when
         * no row has this id.
         */
        @Query("SELECT * FROM school WHERE id=:schoolID")
        fun loadSchool(schoolID: String): School?

        @Update
        fun updateSchool(school: School)

        @Delete
        fun deleteSchool(school: School)
}
