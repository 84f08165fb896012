/*
 * Builds the SQLite side of CampusCosmoDatabase: the open helper that creates, drops and checks
 * the eight tables, the invalidation tracker over them, a bulk clear, and one lazily created DAO
 * per table. Room calls createOpenHelper and createInvalidationTracker while it builds the
 * database. The RoomOpenHelper delegate then creates tables on a fresh file, validates them after
 * migrations, and on open stores the connection and starts the tracker. The DDL in
 * createAllTables, the column maps in onValidateSchema, the tracker's table list and the DELETEs
 * in clearAllTables all name the same eight tables, so they must change together. Each DAO
 * accessor builds its implementation on first call and caches it in a volatile field shared across
 * threads.
 */
package com.velvavik.campuscosmo.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.velvavik.campuscosmo.db.profile.ProfileDao;
import com.velvavik.campuscosmo.db.profile.ProfileDao_Impl;
import com.velvavik.campuscosmo.db.school.SchoolDao;
import com.velvavik.campuscosmo.db.school.SchoolDao_Impl;
import com.velvavik.campuscosmo.db.classes.ClassDao;
import com.velvavik.campuscosmo.db.classes.ClassDao_Impl;
import com.velvavik.campuscosmo.db.groups.GroupDao;
import com.velvavik.campuscosmo.db.groups.GroupDao_Impl;
import com.velvavik.campuscosmo.db.ads.AdDao;
import com.velvavik.campuscosmo.db.ads.AdDao_Impl;
import com.velvavik.campuscosmo.db.events.EventDao;
import com.velvavik.campuscosmo.db.events.EventDao_Impl;
import com.velvavik.campuscosmo.db.chats.ChatDao;
import com.velvavik.campuscosmo.db.chats.ChatDao_Impl;
import com.velvavik.campuscosmo.db.messages.MessageDao;
import com.velvavik.campuscosmo.db.messages.MessageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room 2.2.5-style implementation of CampusCosmoDatabase, written by hand because Room's processor
 * cannot run over these DAOs. Room.databaseBuilder finds it by name. The schema below is the one
 * the DAO implementations read and write:
 * profiles, School, MyClass, Group, Ad, Event, chats and Message, one column per entity field
 * (profiles names documentID `user_id` and school `current_school_id`). Dates are stored as epoch
 * milliseconds and lists, maps and settings as Converters' text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CampusCosmoDatabase_Impl extends CampusCosmoDatabase {
  // Each DAO field starts null and is filled once by its accessor. Volatile lets a thread that
  // reads the field outside the lock see a fully constructed DAO, and the unlocked fast path in
  // each accessor depends on that.
  private volatile ProfileDao _profileDao;

  private volatile SchoolDao _schoolDao;

  private volatile ClassDao _classDao;

  private volatile GroupDao _groupDao;

  private volatile AdDao _adDao;

  private volatile EventDao _eventDao;

  private volatile ChatDao _chatDao;

  private volatile MessageDao _messageDao;

  // Room calls this once while it builds the database; every later query reaches the file through
  // the helper returned here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper becomes SQLite's open callback and decides on each open whether to create,
    // migrate or only check the file. The 1 given to the delegate is the schema version and must
    // equal the version in the @Database annotation. A stored version that differs goes to
    // migration, which under the destructive fallback means dropAllTables and then
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Names are backquoted throughout because some are SQL keywords, such as the column from
        // here and the table Group. In profiles only user_id forms the primary key; id is a
        // separate NOT NULL column, so two rows may share an id but not a user_id. IF NOT EXISTS
        // lets this run against a file that already has the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`user_id` TEXT NOT NULL, `userDeviceTokens` TEXT NOT NULL, `email` TEXT NOT NULL, `current_school_id` TEXT NOT NULL, `status` TEXT NOT NULL, `coins` INTEGER NOT NULL, `referralLink` TEXT, `isAdmin` INTEGER, `lastUpdated` INTEGER NOT NULL, `lastUpdatedPhoto` INTEGER NOT NULL, `hasImage` INTEGER NOT NULL, `name` TEXT, `lastName` TEXT, `deviceTokens` TEXT NOT NULL, `description` TEXT, `gradClass` INTEGER, `major` TEXT, `from` TEXT, `relationshipStatus` TEXT, `sexualOrientation` TEXT, `pronouns` TEXT, `instagram` TEXT, `snapchat` TEXT, `tiktok` TEXT, `phoneNumber` TEXT, `personalEmail` TEXT, `linkedIn` TEXT, `idsReferred` TEXT NOT NULL, `notificationSettings` TEXT NOT NULL, `privacySettings` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
        // No table declares a foreign key or an index, so SQLite enforces nothing between tables,
        // and any lookup on a column other than the primary key scans the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `School` (`fullSchoolName` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `studentCount` INTEGER NOT NULL, `iosCount` INTEGER NOT NULL, `androidCount` INTEGER NOT NULL, `totalStudentCount` INTEGER NOT NULL, `diningURL` TEXT NOT NULL, `diningURLs` TEXT NOT NULL, `diningAPI` TEXT, `laundryURL` TEXT NOT NULL, `laundryURLs` TEXT NOT NULL, `laundryAPI` TEXT, `eventsURL` TEXT, `eventsAPI` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyClass` (`documentID` TEXT NOT NULL, `id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `lastUpdatedPhoto` INTEGER NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `identifier` TEXT NOT NULL, `hasImage` INTEGER NOT NULL, `brief` TEXT NOT NULL, `description` TEXT NOT NULL, `meetingPlace` TEXT NOT NULL, `meetingInstances` TEXT NOT NULL, `link` TEXT, `creatorID` TEXT NOT NULL, `lastEditedID` TEXT, `memberIDs` TEXT NOT NULL, `reportedByIDs` TEXT NOT NULL, `credits` REAL NOT NULL, `teacherName` TEXT NOT NULL, `category` TEXT NOT NULL, `subCategory` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Group needs its backquotes most: unquoted, the keyword would make this statement a
        // syntax error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Group` (`documentID` TEXT NOT NULL, `id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `lastUpdatedPhoto` INTEGER NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `hasImage` INTEGER NOT NULL, `brief` TEXT NOT NULL, `description` TEXT NOT NULL, `meetingPlace` TEXT NOT NULL, `meetingInstances` TEXT NOT NULL, `link` TEXT, `creatorID` TEXT NOT NULL, `lastEditedID` TEXT, `leaderIDs` TEXT NOT NULL, `memberIDs` TEXT NOT NULL, `reportedByIDs` TEXT NOT NULL, `hasChat` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ad` (`id` TEXT NOT NULL, `documentID` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `startShowing` INTEGER NOT NULL, `endShowing` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `lastUpdatedPhoto` INTEGER NOT NULL, `hasImage` INTEGER NOT NULL, `link` TEXT, `brief` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `creatorID` TEXT NOT NULL, `interestedUsers` TEXT NOT NULL, `usersWithActions` TEXT NOT NULL, `reportedByIDs` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Event, like chats below, leaves createdOn nullable. Its hasImage is nullable too, unlike
        // hasImage in every other table that has one; onValidateSchema repeats both choices.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`documentID` TEXT NOT NULL, `id` TEXT NOT NULL, `createdOn` INTEGER, `lastUpdated` INTEGER NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `hasImage` INTEGER, `brief` TEXT NOT NULL, `description` TEXT NOT NULL, `category` TEXT NOT NULL, `place` TEXT NOT NULL, `link` TEXT, `startTimeDate` INTEGER NOT NULL, `endTimeDate` INTEGER NOT NULL, `type` TEXT NOT NULL, `creatorID` TEXT NOT NULL, `attendeeIDs` TEXT NOT NULL, `users` TEXT NOT NULL, `reportedByIDs` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The table is the lower-case chats, not the entity's class name, and every statement and
        // check in this file uses that exact name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`documentID` TEXT NOT NULL, `id` TEXT NOT NULL, `createdOn` INTEGER, `lastUpdated` INTEGER NOT NULL, `lastUpdatedImage` INTEGER NOT NULL, `name` TEXT, `users` TEXT NOT NULL, `userIDs` TEXT NOT NULL, `shouldNotify` INTEGER NOT NULL, `hasImage` INTEGER NOT NULL, `type` TEXT NOT NULL, `creatorID` TEXT NOT NULL, `lastMessage` TEXT, `lastSenderName` TEXT, `lastSenderID` TEXT, PRIMARY KEY(`id`))");
        // Message stores chatID as a plain nullable column; with no foreign key, a message row can
        // exist whatever the chats table holds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`documentID` TEXT NOT NULL, `id` TEXT NOT NULL, `sent` INTEGER NOT NULL, `isImageAdultContent` INTEGER, `message` TEXT NOT NULL, `type` TEXT NOT NULL, `creatorID` TEXT NOT NULL, `chatID` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is Room's own bookkeeping table for the identity hash; creating it
        // here makes a new file complete after this one method.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed key however often this runs. The
        // hash written here must equal the first hash passed to RoomOpenHelper at the end of this
        // method, or the next open fails Room's identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '91825a0019df119d46e3fd7f91c14468')");
      }

      // The destructive fallback runs this before createAllTables. It leaves room_master_table in
      // place, and createAllTables then replaces that table's row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS tolerates a file that lacks some of the tables, and because no table has a
        // foreign key the drop order does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `School`");
        _db.execSQL("DROP TABLE IF EXISTS `MyClass`");
        _db.execSQL("DROP TABLE IF EXISTS `Group`");
        _db.execSQL("DROP TABLE IF EXISTS `Ad`");
        _db.execSQL("DROP TABLE IF EXISTS `Event`");
        _db.execSQL("DROP TABLE IF EXISTS `chats`");
        _db.execSQL("DROP TABLE IF EXISTS `Message`");
        // mCallbacks holds the callbacks registered on the builder. getInstance registers none, so
        // for that instance these loops find nothing to run. Here onDestructiveMigration fires
        // after the drops and before the tables are rebuilt.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this only for a newly created file, after createAllTables, so
      // callbacks see the empty tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Starts the invalidation tracker on this connection; without it, observers of the eight
        // tables would not be told about writes.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, once the tracker is live.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration. This schema has no FTS tables, as the empty shadow-table map in
      // createInvalidationTracker shows, so this call has no FTS sync triggers to remove.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because onPreMigrate removed nothing that needs restoring.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected layout of each entity table and compares it with what TableInfo.read
      // finds in the file, one table at a time in DDL order, returning at the first mismatch. Room
      // uses this after migrations and throws with the returned message when the result is
      // invalid. A migration that leaves any table unlike createAllTables therefore fails the open
      // rather than leaving DAOs to hit missing columns. room_master_table is not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity passed equals the column count, 31 here and likewise in the later maps; it
        // only sizes the map, so adding a column without updating it still works.
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(31);
        // Column takes the name, declared type, notNull, position in the primary key (0 means not
        // part of it), default value and origin. user_id gets 1 because PRIMARY KEY(`user_id`)
        // makes it the sole key column, and the null default matches the DDL having no DEFAULT
        // clauses.
        _columnsProfiles.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("userDeviceTokens", new TableInfo.Column("userDeviceTokens", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("current_school_id", new TableInfo.Column("current_school_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("coins", new TableInfo.Column("coins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("referralLink", new TableInfo.Column("referralLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("lastUpdatedPhoto", new TableInfo.Column("lastUpdatedPhoto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("hasImage", new TableInfo.Column("hasImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("deviceTokens", new TableInfo.Column("deviceTokens", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("gradClass", new TableInfo.Column("gradClass", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("major", new TableInfo.Column("major", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("relationshipStatus", new TableInfo.Column("relationshipStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("sexualOrientation", new TableInfo.Column("sexualOrientation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("pronouns", new TableInfo.Column("pronouns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("instagram", new TableInfo.Column("instagram", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("snapchat", new TableInfo.Column("snapchat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("tiktok", new TableInfo.Column("tiktok", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("personalEmail", new TableInfo.Column("personalEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("linkedIn", new TableInfo.Column("linkedIn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("idsReferred", new TableInfo.Column("idsReferred", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("notificationSettings", new TableInfo.Column("notificationSettings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("privacySettings", new TableInfo.Column("privacySettings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id has key position 0 here: profiles is the one table whose key is not id, and marking
        // it 1 would make the comparison fail against the DDL above.
        _columnsProfiles.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean there are no foreign keys or indexes. TableInfo.equals compares both, so
        // adding either to the DDL needs a matching entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        // TableInfo.read inspects the table in the open file; for an absent table it finds no
        // columns, so the comparison below fails and reports it.
        final TableInfo _existingProfiles = TableInfo.read(_db, "profiles");
        // equals compares the name, the foreign keys, and each column's type affinity, nullability
        // and key position. Columns are keyed by name, so their order in the DDL does not matter.
        if (! _infoProfiles.equals(_existingProfiles)) {
          // The message reads table(entity class), then the expected and found layouts, and covers
          // only the first mismatching table.
          return new RoomOpenHelper.ValidationResult(false, "profiles(com.velvavik.campuscosmo.db.profile.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }

        // School keys on id, like the remaining tables. latitude and longitude are REAL; declaring
        // either as another type in a migration would change its affinity and fail here.
        final HashMap<String, TableInfo.Column> _columnsSchool = new HashMap<String, TableInfo.Column>(16);
        _columnsSchool.put("fullSchoolName", new TableInfo.Column("fullSchoolName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("studentCount", new TableInfo.Column("studentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("iosCount", new TableInfo.Column("iosCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("androidCount", new TableInfo.Column("androidCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("totalStudentCount", new TableInfo.Column("totalStudentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("diningURL", new TableInfo.Column("diningURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("diningURLs", new TableInfo.Column("diningURLs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("diningAPI", new TableInfo.Column("diningAPI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("laundryURL", new TableInfo.Column("laundryURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("laundryURLs", new TableInfo.Column("laundryURLs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("laundryAPI", new TableInfo.Column("laundryAPI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("eventsURL", new TableInfo.Column("eventsURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchool.put("eventsAPI", new TableInfo.Column("eventsAPI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id comes last in the School DDL yet is still key position 1, since the position counts
        // within the PRIMARY KEY clause, not the column list.
        _columnsSchool.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchool = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchool = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchool = new TableInfo("School", _columnsSchool, _foreignKeysSchool, _indicesSchool);
        final TableInfo _existingSchool = TableInfo.read(_db, "School");
        if (! _infoSchool.equals(_existingSchool)) {
          return new RoomOpenHelper.ValidationResult(false, "School(com.velvavik.campuscosmo.db.school.School).\n"
                  + " Expected:\n" + _infoSchool + "\n"
                  + " Found:\n" + _existingSchool);
        }

        // In MyClass, credits is the only REAL column outside School. For example, a migration
        // that created it as INTEGER would give it INTEGER affinity and fail this check.
        final HashMap<String, TableInfo.Column> _columnsMyClass = new HashMap<String, TableInfo.Column>(22);
        _columnsMyClass.put("documentID", new TableInfo.Column("documentID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("lastUpdatedPhoto", new TableInfo.Column("lastUpdatedPhoto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("hasImage", new TableInfo.Column("hasImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("brief", new TableInfo.Column("brief", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("meetingPlace", new TableInfo.Column("meetingPlace", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("meetingInstances", new TableInfo.Column("meetingInstances", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("creatorID", new TableInfo.Column("creatorID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("lastEditedID", new TableInfo.Column("lastEditedID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("memberIDs", new TableInfo.Column("memberIDs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("reportedByIDs", new TableInfo.Column("reportedByIDs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("credits", new TableInfo.Column("credits", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("teacherName", new TableInfo.Column("teacherName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyClass.put("subCategory", new TableInfo.Column("subCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyClass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyClass = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyClass = new TableInfo("MyClass", _columnsMyClass, _foreignKeysMyClass, _indicesMyClass);
        final TableInfo _existingMyClass = TableInfo.read(_db, "MyClass");
        if (! _infoMyClass.equals(_existingMyClass)) {
          return new RoomOpenHelper.ValidationResult(false, "MyClass(com.velvavik.campuscosmo.db.classes.MyClass).\n"
                  + " Expected:\n" + _infoMyClass + "\n"
                  + " Found:\n" + _existingMyClass);
        }

        // Group shares most columns with MyClass but has leaderIDs and hasChat instead of
        // identifier, credits, teacherName, category and subCategory, so an edit to a shared
        // column usually belongs in both maps.
        final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(19);
        _columnsGroup.put("documentID", new TableInfo.Column("documentID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("lastUpdatedPhoto", new TableInfo.Column("lastUpdatedPhoto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("hasImage", new TableInfo.Column("hasImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("brief", new TableInfo.Column("brief", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("meetingPlace", new TableInfo.Column("meetingPlace", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("meetingInstances", new TableInfo.Column("meetingInstances", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("creatorID", new TableInfo.Column("creatorID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("lastEditedID", new TableInfo.Column("lastEditedID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("leaderIDs", new TableInfo.Column("leaderIDs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("memberIDs", new TableInfo.Column("memberIDs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("reportedByIDs", new TableInfo.Column("reportedByIDs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("hasChat", new TableInfo.Column("hasChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroup = new TableInfo("Group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
        final TableInfo _existingGroup = TableInfo.read(_db, "Group");
        if (! _infoGroup.equals(_existingGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "Group(com.velvavik.campuscosmo.db.groups.Group).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup);
        }

        // Ad declares id first; startShowing and endShowing are both NOT NULL INTEGER columns, so
        // neither can be stored as null.
        final HashMap<String, TableInfo.Column> _columnsAd = new HashMap<String, TableInfo.Column>(18);
        _columnsAd.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("documentID", new TableInfo.Column("documentID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("startShowing", new TableInfo.Column("startShowing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("endShowing", new TableInfo.Column("endShowing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("lastUpdatedPhoto", new TableInfo.Column("lastUpdatedPhoto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("hasImage", new TableInfo.Column("hasImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("brief", new TableInfo.Column("brief", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("creatorID", new TableInfo.Column("creatorID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("interestedUsers", new TableInfo.Column("interestedUsers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("usersWithActions", new TableInfo.Column("usersWithActions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("reportedByIDs", new TableInfo.Column("reportedByIDs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAd.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAd = new TableInfo("Ad", _columnsAd, _foreignKeysAd, _indicesAd);
        final TableInfo _existingAd = TableInfo.read(_db, "Ad");
        if (! _infoAd.equals(_existingAd)) {
          return new RoomOpenHelper.ValidationResult(false, "Ad(com.velvavik.campuscosmo.db.ads.Ad).\n"
                  + " Expected:\n" + _infoAd + "\n"
                  + " Found:\n" + _existingAd);
        }

        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(19);
        _columnsEvent.put("documentID", new TableInfo.Column("documentID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable here (false) to match createdOn INTEGER without NOT NULL in the Event DDL. If
        // the DDL added NOT NULL, read would report notNull true and validation would fail.
        _columnsEvent.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // hasImage is nullable only in Event; the entry for it in every other table says true.
        _columnsEvent.put("hasImage", new TableInfo.Column("hasImage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("brief", new TableInfo.Column("brief", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("place", new TableInfo.Column("place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("startTimeDate", new TableInfo.Column("startTimeDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("endTimeDate", new TableInfo.Column("endTimeDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("creatorID", new TableInfo.Column("creatorID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("attendeeIDs", new TableInfo.Column("attendeeIDs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("users", new TableInfo.Column("users", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("reportedByIDs", new TableInfo.Column("reportedByIDs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "Event");
        if (! _infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "Event(com.velvavik.campuscosmo.db.events.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }

        // chats, like Event, leaves createdOn nullable, but unlike Event it keeps hasImage NOT
        // NULL. The table name passed to read and TableInfo is the lower-case chats.
        final HashMap<String, TableInfo.Column> _columnsChats = new HashMap<String, TableInfo.Column>(15);
        _columnsChats.put("documentID", new TableInfo.Column("documentID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("lastUpdatedImage", new TableInfo.Column("lastUpdatedImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("users", new TableInfo.Column("users", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("userIDs", new TableInfo.Column("userIDs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("shouldNotify", new TableInfo.Column("shouldNotify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("hasImage", new TableInfo.Column("hasImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("creatorID", new TableInfo.Column("creatorID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("lastSenderName", new TableInfo.Column("lastSenderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("lastSenderID", new TableInfo.Column("lastSenderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChats = new TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
        final TableInfo _existingChats = TableInfo.read(_db, "chats");
        if (! _infoChats.equals(_existingChats)) {
          return new RoomOpenHelper.ValidationResult(false, "chats(com.velvavik.campuscosmo.db.chats.Chat).\n"
                  + " Expected:\n" + _infoChats + "\n"
                  + " Found:\n" + _existingChats);
        }

        // Message has eight columns, and isImageAdultContent and chatID are the only nullable
        // ones.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsMessage.put("documentID", new TableInfo.Column("documentID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("isImageAdultContent", new TableInfo.Column("isImageAdultContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("creatorID", new TableInfo.Column("creatorID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("chatID", new TableInfo.Column("chatID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "Message");
        if (! _infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "Message(com.velvavik.campuscosmo.db.messages.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // Reached only when all eight tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "91825a0019df119d46e3fd7f91c14468", "080757052d29e45de8276a341f240426");
    // Only the file name and the callback are set. The name comes from databaseBuilder in
    // getInstance, and the callback sends SQLite's create, upgrade, downgrade and open events to
    // RoomOpenHelper and from there to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration; getInstance supplies none, so Room's default is
    // used. The helper is returned without opening the file, which happens on first use.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // This schema has no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches exactly these eight tables; a table left out here would not notify
    // observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles","School","MyClass","Group","Ad","Event","chats","Message");
  }

  // Deletes every row from the eight entity tables but keeps the tables and room_master_table, so
  // the schema and identity hash stay valid and the file opens normally afterwards.
  @Override
  public void clearAllTables() {
    // With allowMainThreadQueries set in getInstance, this check does not throw on the main
    // thread.
    super.assertNotMainThread();
    // Gets the writable connection through the open helper, opening the file if it is not open
    // yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the DELETEs share one transaction: if any of them throws, setTransactionSuccessful is
      // never reached and endTransaction rolls every table back. With no foreign keys, the DELETE
      // order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `profiles`");
      _db.execSQL("DELETE FROM `School`");
      _db.execSQL("DELETE FROM `MyClass`");
      _db.execSQL("DELETE FROM `Group`");
      _db.execSQL("DELETE FROM `Ad`");
      _db.execSQL("DELETE FROM `Event`");
      _db.execSQL("DELETE FROM `chats`");
      _db.execSQL("DELETE FROM `Message`");
      // Marks the transaction to commit; this only takes effect when endTransaction runs in
      // finally.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction always ends, committed or rolled back, even when a
      // DELETE failed.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file; the cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection; otherwise the freed space stays in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: once the field is set, the volatile read returns the cached DAO
  // without locking. Before that, callers lock on this database, and the second null check makes
  // sure only one ProfileDao_Impl is built even when threads race. The seven accessors below
  // follow the same steps.
  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  // Same pattern; the SchoolDao_Impl built here is kept for the life of this database object.
  @Override
  public SchoolDao schoolDao() {
    if (_schoolDao != null) {
      return _schoolDao;
    } else {
      synchronized(this) {
        if(_schoolDao == null) {
          _schoolDao = new SchoolDao_Impl(this);
        }
        return _schoolDao;
      }
    }
  }

  // Locks on this, the same monitor the other accessors use, so building one DAO briefly blocks
  // first calls to the others.
  @Override
  public ClassDao classDao() {
    if (_classDao != null) {
      return _classDao;
    } else {
      synchronized(this) {
        if(_classDao == null) {
          _classDao = new ClassDao_Impl(this);
        }
        return _classDao;
      }
    }
  }

  // GroupDao is built once, with this database passed to its constructor.
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  // Same double-checked creation for AdDao; any later call from any thread returns the same
  // instance.
  @Override
  public AdDao adDao() {
    if (_adDao != null) {
      return _adDao;
    } else {
      synchronized(this) {
        if(_adDao == null) {
          _adDao = new AdDao_Impl(this);
        }
        return _adDao;
      }
    }
  }

  // EventDao follows the same pattern; the null check inside the lock matters because another
  // thread may have built the DAO while this one waited.
  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  // ChatDao works the same way and is cached in _chatDao after the first call.
  @Override
  public ChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }

  // Last accessor: MessageDao_Impl is created on first request and then reused, like the other
  // seven DAOs.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }
}
