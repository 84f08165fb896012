/*
 * Room data-access interface for the Classes table. Inserts, deletes and updates act on one row
 * each, loadClass reads a row directly, and the LiveData queries emit again whenever Room sees
 * their tables change.
 */
package com.velvavik.campuscosmo.db.classes

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ClassDao {
    /**
     * A row whose primary key already exists is replaced by this class.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertClass(myClass: MyClass): Long

    /**
     * Room finds the row to delete by the entity's primary key, documentID.
     */
    @Delete
    fun deleteClass(myClass: MyClass)

    /**
     * Room matches the row by documentID and overwrites the other columns with this object's
     * values.
     */
    @Update
    fun updateClass(myClass: MyClass)

    @Query("SELECT * FROM Classes WHERE classID = :classID")
    fun loadClass(classID: String): MyClass

    /**
     * Same lookup as loadClass, but Room runs it again and emits a new value after each write to
     * Classes.
     */
    @Query("SELECT * FROM Classes WHERE classID = :classID")
    fun loadLiveClass(classID: String): LiveData<MyClass>

    /**
     * Joins through UserToClassJoin on classID and keeps only the user's rows. With a single
     * MyClass return type, Room delivers the first matching row.
     */
    @Query("SELECT * FROM Classes, UserToClassJoin WHERE UserToClassJoin.classID = Classes.classID AND UserToClassJoin.userID = :userID")
    fun loadClassUserIn(userID: String): LiveData<MyClass>

    @Query("SELECT * FROM classes")
    fun loadAll(): LiveData<List<MyClass>>
}
