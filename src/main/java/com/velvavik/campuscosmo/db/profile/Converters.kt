/*
 * Converts the profile and group entities' non-primitive fields into single column values for Room
 * and back again. String lists are stored joined by commas. Settings objects, meeting objects, and
 * their lists and maps are stored as Gson JSON. Dates are stored as epoch milliseconds. Each
 * reader has a matching writer. The readers for settings and meeting types turn a null column into
 * a default object or an empty list rather than null.
 */
package com.velvavik.campuscosmo.db.profile

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvavik.campuscosmo.db.events.UserNotificationSettings
import com.velvavik.campuscosmo.db.groups.MeetingInstance
import com.velvavik.campuscosmo.db.groups.SpecificMeet
import java.util.Date

object Converters {

    @TypeConverter
    @JvmStatic
    fun toListOfStrings(flatStringList: String): List<String> {
        // An empty column reads back as an empty list. An element containing a comma comes back
        // as two elements. The list is mutable, as the entities' MutableList fields are changed in
        // place (a one-element split() result is not).
        return if (flatStringList.isEmpty()) mutableListOf() else flatStringList.split(",").toMutableList()
    }

    /**
     * Inverse of toListOfStrings: ["a", "b"] is stored as "a,b", and an empty list is stored as an
     * empty string, which reads back as an empty list.
     */
    @TypeConverter
    @JvmStatic
    fun fromListOfStrings(listOfString: List<String>): String {
        return listOfString.joinToString(",")
    }

    @TypeConverter
    @JvmStatic
    fun stringToNotificationSettings(data: String?): NotificationSettings {
        // A null column reads back as settings with all five categories switched on, the same as
        // the class defaults.
        return if (data == null) {
            NotificationSettings(true, true, true, true, true)
        } else {
            // The anonymous TypeToken subclass keeps the full target type at runtime, so Gson can
            // build the right class.
            val listType = object : TypeToken<NotificationSettings>() {}.type
            return gson.fromJson(data, listType)
        }

    }

    @TypeConverter
    @JvmStatic
    fun notificationSettingsToString(someObjects: NotificationSettings): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun stringToPrivacySettings(data: String?): PrivacySettings {
        return if (data == null) {
            // Default for a null column: chats and events allowed, empty blocked and reported
            // lists, and no ban date.
            PrivacySettings(true, true, ArrayList<String>(), ArrayList<String>(), null)
        } else {
            val listType = object : TypeToken<PrivacySettings>() {}.type
            return gson.fromJson(data, listType)
        }

    }

    @TypeConverter
    @JvmStatic
    fun privacySettingsToString(someObjects: PrivacySettings): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun stringToMeetingInstance(data: String?): MeetingInstance {
        return if (data == null) {
            // A null column yields a placeholder meeting with empty strings, empty lists and every
            // date set to the moment of reading, so two reads of a null column give different
            // dates.
            MeetingInstance(
                "",
                Date(),
                ArrayList<SpecificMeet>(),
                ArrayList<String>(),
                "",
                Date(),
                Date(),
                Date(),
                Date()
            )
        } else {
            val listType = object : TypeToken<MeetingInstance>() {}.type
            return gson.fromJson(data, listType)
        }

    }

    @TypeConverter
    @JvmStatic
    fun meetingInstanceToString(someObjects: MeetingInstance): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun stringToUserNotificationSettings(data: String?): UserNotificationSettings {
        return if (data == null) {
            UserNotificationSettings(true, ArrayList())
        } else {
            val listType = object : TypeToken<UserNotificationSettings>() {}.type
            return gson.fromJson(data, listType)
        }

    }

    @TypeConverter
    @JvmStatic
    fun userNotificationSettingsToString(someObjects: UserNotificationSettings): String {
        return gson.toJson(someObjects)
    }


    @TypeConverter
    @JvmStatic
    fun stringToMeetingInstanceList(data: String?): List<MeetingInstance>? {
        // A null column becomes an empty list, so this reader hands back a non-null list even
        // though its return type allows null.
        return if (data == null) {
            emptyList()
        } else {
            val listType = object : TypeToken<List<MeetingInstance>>() {}.type
            return gson.fromJson(data, listType)
        }

    }

    @TypeConverter
    @JvmStatic
    fun meetingInstanceListToString(someObjects: List<MeetingInstance>?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun stringToUserNotificationSettingsList(data: String?): ArrayList<UserNotificationSettings> {
        return if (data == null) {
            ArrayList()
        } else {
            // The ArrayList type token makes Gson build an ArrayList, which matches this method's
            // return type.
            val listType = object : TypeToken<ArrayList<UserNotificationSettings>>() {}.type
            return gson.fromJson(data, listType)
        }

    }

    @TypeConverter
    @JvmStatic
    fun userNotificationSettingsListToString(someObjects: ArrayList<UserNotificationSettings>?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun fromString(value: String?): Map<String, String>? {
        val listType = object : TypeToken<Map<String, String>>() {}.type
        // Gson returns null for a null string, so a null column stays null here. This method and
        // the map converters below create a new Gson on each call instead of using the shared
        // instance.
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun fromStringMap(map: Map<String, String>?): String {
        return Gson().toJson(map)
    }


    @TypeConverter
    @JvmStatic
    fun fromStringUserNotifsMap(value: String?): Map<String, UserNotificationSettings>? {
        val listType = object : TypeToken<Map<String, UserNotificationSettings>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun fromStringMapUserNotifsMap(map: Map<String, UserNotificationSettings>?): String {
        return Gson().toJson(map)
    }

    /**
     * Shared Gson instance used by the settings and meeting converters above. It is set when the
     * object is initialised, before any of those converters can run.
     */
    var gson = Gson()

    /**
     * A stored value of 0 reads back as the epoch instant itself, and a null passes through as
     * null in both directions.
     */
    @TypeConverter
    @JvmStatic
    fun toDate(dateLong: Long?): Date? {
        return dateLong?.let { Date(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromDate(date: Date?): Long? {
        return date?.time
    }
}
