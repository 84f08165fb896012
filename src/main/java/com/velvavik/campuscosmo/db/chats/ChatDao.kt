package com.velvavik.campuscosmo.db.chats

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ChatDao {

    @Query("SELECT * FROM chats")
    fun loadAll(): LiveData<List<Chat>>

    /**
     * Emits null when no chat has this id, and emits again when the row changes.
     */
    @Query("SELECT * FROM chats WHERE id = :chatID")
    fun loadLiveChat(chatID: String): LiveData<Chat?>

    /**
     * Blocking query; Room rejects it on the main thread unless allowed.
     */
    @Query("SELECT * FROM chats WHERE id = :chatID")
    fun loadChat(chatID: String): Chat?

    /**
     * The chats whose userIDs (stored joined by commas) hold this user, oldest update first.
     */
    @Query("SELECT * FROM chats WHERE instr(',' || userIDs || ',', ',' || :userID || ',') > 0 ORDER BY lastUpdated")
    fun loadChatsUserIn(userID: String): LiveData<List<Chat>>

    /**
     * Replaces a stored chat with the same id. Returns the row ID of the inserted chat.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChat(chat: Chat): Long

    @Delete
    fun deleteChat(chat: Chat)

    @Update
    fun updateChat(chat: Chat)

}
