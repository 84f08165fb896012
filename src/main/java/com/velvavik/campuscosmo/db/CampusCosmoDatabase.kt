/*
 * Declares the app's Room database over eight entity tables, with one abstract DAO accessor per
 * table and a lazily built single instance per process that callers get through getInstance;
 * CampusCosmoDatabase_Impl supplies the accessor bodies and the schema.
 */
package com.velvavik.campuscosmo.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.velvavik.campuscosmo.db.ads.Ad
import com.velvavik.campuscosmo.db.ads.AdDao
import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.db.chats.ChatDao
import com.velvavik.campuscosmo.db.classes.ClassDao
import com.velvavik.campuscosmo.db.classes.MyClass
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.events.EventDao
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.groups.GroupDao
import com.velvavik.campuscosmo.db.messages.Message
import com.velvavik.campuscosmo.db.messages.MessageDao
import com.velvavik.campuscosmo.db.profile.Converters
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileDao
import com.velvavik.campuscosmo.db.school.School
import com.velvavik.campuscosmo.db.school.SchoolDao

/**
 * The app's Room database. No annotation processor runs over it: the annotations document it, and
 * the hand-written CampusCosmoDatabase_Impl beside it is what Room loads.
 */
@Database(
    entities = [Profile::class, School::class, MyClass::class, Group::class, Ad::class,
        Event::class, Chat::class, Message::class],
    version = 1,
    exportSchema = false
)
/**
 * Converters applies to every DAO of this database, mapping entity fields SQLite cannot hold
 * directly to the INTEGER and TEXT columns of the schema.
 */
@TypeConverters(Converters::class)
abstract class CampusCosmoDatabase : RoomDatabase() {
    abstract fun profileDao(): ProfileDao
    abstract fun schoolDao(): SchoolDao
    abstract fun classDao(): ClassDao
    abstract fun groupDao(): GroupDao
    abstract fun adDao(): AdDao
    abstract fun eventDao(): EventDao
    abstract fun chatDao(): ChatDao
    abstract fun messageDao(): MessageDao

    companion object {
        /**
         * Volatile lets the unlocked first read in getInstance see an instance that another thread
         * has finished building.
         */
        @Volatile
        private var INSTANCE: CampusCosmoDatabase? = null

        /**
         * One instance for the whole process, built on the application context. Main-thread
         * queries are allowed because Task listeners insert on the main thread.
         */
        fun getInstance(context: Context): CampusCosmoDatabase {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a database on the same file.
            return INSTANCE ?: synchronized(this) {
                // Version 1 has no migrations, so a file with another version is dropped and
                // recreated, and its local rows are lost.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    CampusCosmoDatabase::class.java,
                    "campus_cosmo_database"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
