/*
 * Room access to the Message table: a one-shot lookup by id, LiveData queries that re-emit when
 * the table changes, and update, delete and replacing insert.
 */
package com.velvavik.campuscosmo.db.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface MessageDao {

    /**
     * Runs synchronously and returns null when no row matches; Room rejects such calls on the main
     * thread by default.
     */
    @Query("SELECT * FROM Message WHERE id=:messageID")
    fun loadMessage(messageID:String): Message?

    @Query("SELECT * FROM Message")
    fun loadAll(): LiveData<List<Message>>

    @Query("SELECT * FROM Message WHERE id=:messageID")
    fun loadLiveMessage(messageID: String): LiveData<Message>

    /**
     * Messages whose chatID is null never match this equality test.
     */
    @Query("SELECT * FROM Message WHERE chatID=:chatID")
    fun loadLiveMessagesForChat(chatID:String): LiveData<List<Message>>

    @Update
    fun updateMessage(message: Message)

    @Delete
    fun deleteMessage(message: Message)

    /**
     * Inserting an existing id replaces the stored message; the returned value is the new SQLite
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessage(message: Message): Long
}
