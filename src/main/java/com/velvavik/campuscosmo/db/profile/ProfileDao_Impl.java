/*
 * Maps Profile objects to and from rows of the profiles table through one shared RoomDatabase.
 * Writes go through three statement adapters built once in the constructor, and each insert,
 * delete or update runs in its own transaction that commits only if the statement finished. Reads
 * come in two shapes that share one row-to-Profile mapping. Four methods return LiveData whose
 * query reruns after Room's invalidation tracker sees a change to `profiles`, so a write through
 * this class makes active LiveData reads rerun. Three methods run the query at once on the
 * caller's thread, then close the cursor and release the statement before returning. The insert
 * and update column lists must stay in step with the positions their bind methods fill, while
 * readers look columns up by name.
 */
package com.velvavik.campuscosmo.db.profile;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room-backed implementation of ProfileDao over the `profiles` table. The key column `user_id`
 * holds Profile.documentID and `current_school_id` holds Profile.school; every other column has
 * its field's name. Lists and the settings objects are stored as text through Converters.
 *
 * The two suspend queries run on the calling coroutine's thread and return their result without
 * suspending: room-ktx (CoroutinesRoom) is not part of this build, and every caller already runs
 * them off the main thread inside a coroutine.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // Shared by every method: the adapters run their statements on it, the blocking readers open
  // cursors on it, and the LiveData readers register with its invalidation tracker. Each write
  // method opens, marks and ends its own transaction on it, so callers never manage transactions
  // for these calls.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each insertProfile call. Its SQL and its
  // column-to-position binding are both defined in the anonymous class below, and the two must
  // agree.
  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  // Deletes by key alone. Of the Profile handed to it, only documentID is ever read, so the other
  // fields may be stale or empty without changing which row is removed.
  private final EntityDeletionOrUpdateAdapter<Profile> __deletionAdapterOfProfile;

  // Rewrites every column of the row matched by documentID. It only changes a row that already
  // exists; a Profile with no stored row is left out of the table rather than added.
  private final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  // Only builds the three adapters around the given database; no SQL runs here. Each adapter's SQL
  // is used the first time its write method runs, so a column name that the `profiles` table lacks
  // shows up as a failure at that first call, not at construction.
  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert statement: createQuery supplies the SQL and bind maps one Profile onto its
    // placeholders each time insertProfile runs the adapter.
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      // Each column name in the SQL is backquoted, which lets `from`, an SQL keyword, be used as
      // an ordinary column name.
      @Override
      public String createQuery() {
        // OR REPLACE: the syncs and the coin update insert profiles that are already stored, and
        // the stored row is replaced by the newer copy. bind() fills the 31 placeholders in this
        // column order.
        return "INSERT OR REPLACE INTO `profiles` (`user_id`,`userDeviceTokens`,`email`,`current_school_id`,`status`,`coins`,`referralLink`,`isAdmin`,`lastUpdated`,`lastUpdatedPhoto`,`hasImage`,`name`,`lastName`,`deviceTokens`,`description`,`gradClass`,`major`,`from`,`relationshipStatus`,`sexualOrientation`,`pronouns`,`instagram`,`snapchat`,`tiktok`,`phoneNumber`,`personalEmail`,`linkedIn`,`idsReferred`,`notificationSettings`,`privacySettings`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions here must follow the column list in createQuery one for one. Swapping two string
      // lines would silently store each value under the other column, since both bind as text.
      // Nullable object fields become SQL NULL, converted fields are converted first and the
      // result is checked for null, and coins and hasImage are written without a null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // documentID goes to `user_id`, the column the delete and update statements match on and
        // the LiveData and single-profile readers filter by.
        if (value.getDocumentID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentID());
        }
        final String _tmp;
        // The token list is turned into one text value by Converters before binding; whatever null
        // the converter returns is stored as NULL rather than as text.
        _tmp = Converters.fromListOfStrings(value.getUserDeviceTokens());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        // school is written to `current_school_id`, the column loadAllForSchool filters on; a null
        // school becomes NULL and is then never matched by that query.
        if (value.getSchool() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSchool());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        // coins is bound with no null check, so this column always receives a number. Every reader
        // depends on that and reads it with getInt straight into an int, without testing for NULL.
        stmt.bindLong(6, value.getCoins());
        if (value.getReferralLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReferralLink());
        }
        final Integer _tmp_1;
        // Three-state flag: null stays NULL, true is stored as 1 and false as 0. Keeping NULL
        // apart from 0 lets readers return an unknown flag as null instead of false.
        _tmp_1 = value.isAdmin() == null ? null : (value.isAdmin() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Long _tmp_2;
        // Dates pass through Converters.fromDate to a Long before binding. The readers check for
        // NULL before getLong so an absent date goes back through Converters.toDate as null rather
        // than as the number 0.
        _tmp_2 = Converters.fromDate(value.getLastUpdated());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final Long _tmp_3;
        // lastUpdatedPhoto uses the same date conversion as lastUpdated and is kept in its own
        // column at position 10.
        _tmp_3 = Converters.fromDate(value.getLastUpdatedPhoto());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        final int _tmp_4;
        // hasImage is a plain boolean, so it is always stored as 1 or 0 and never NULL; readers
        // turn any nonzero value back into true.
        _tmp_4 = value.getHasImage() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastName());
        }
        final String _tmp_5;
        // deviceTokens is a separate column from userDeviceTokens at position 2; both use the same
        // list converter, so they are stored in the same text form.
        _tmp_5 = Converters.fromListOfStrings(value.getDeviceTokens());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription());
        }
        // gradClass is a nullable number: NULL when absent, otherwise the integer itself. Readers
        // check isNull before getInt, so an absent class comes back as null and not as 0.
        if (value.getGradClass() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getGradClass());
        }
        if (value.getMajor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMajor());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFrom());
        }
        // The social and contact fields from here to position 27 are nullable strings written with
        // no conversion: either their text or NULL.
        if (value.getRelationshipStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRelationshipStatus());
        }
        if (value.getSexualOrientation() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSexualOrientation());
        }
        if (value.getPronouns() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPronouns());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getInstagram());
        }
        if (value.getSnapchat() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSnapchat());
        }
        if (value.getTiktok() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTiktok());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPhoneNumber());
        }
        if (value.getPersonalEmail() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPersonalEmail());
        }
        if (value.getLinkedIn() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLinkedIn());
        }
        final String _tmp_6;
        // idsReferred uses the same list converter as the two token lists, so all three list
        // columns share one text format.
        _tmp_6 = Converters.fromListOfStrings(value.getIdsReferred());
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_6);
        }
        final String _tmp_7;
        // The notification settings object is serialized to text by Converters; readers rebuild it
        // with stringToNotificationSettings, so the two converter methods must stay inverse to
        // each other.
        _tmp_7 = Converters.notificationSettingsToString(value.getNotificationSettings());
        if (_tmp_7 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_7);
        }
        final String _tmp_8;
        // Privacy settings follow the same pattern, written with privacySettingsToString and read
        // back with stringToPrivacySettings.
        _tmp_8 = Converters.privacySettingsToString(value.getPrivacySettings());
        if (_tmp_8 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_8);
        }
        // `id` is bound last, at position 31, matching its place at the end of the column list. It
        // is a column apart from the `user_id` key, and readers restore it with setId after
        // building the Profile.
        if (value.getId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getId());
        }
      }
    };
    // Delete statement. It matches on `user_id` only, so any Profile carrying the right documentID
    // removes the stored row, whatever its other fields hold.
    this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `profiles` WHERE `user_id` = ?";
      }

      // Only position 1 exists in the delete SQL, so only the key is bound.
      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // A null documentID binds NULL, and `user_id = NULL` is never true in SQL, so deleting
        // such a profile removes nothing.
        if (value.getDocumentID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentID());
        }
      }
    };
    // Update statement; it changes the row whose key equals documentID and never creates one.
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // @Update's default ABORT strategy. Positions 1 to 31 set the columns in the insert's
        // order and position 32 is the WHERE key.
        return "UPDATE OR ABORT `profiles` SET `user_id` = ?,`userDeviceTokens` = ?,`email` = ?,`current_school_id` = ?,`status` = ?,`coins` = ?,`referralLink` = ?,`isAdmin` = ?,`lastUpdated` = ?,`lastUpdatedPhoto` = ?,`hasImage` = ?,`name` = ?,`lastName` = ?,`deviceTokens` = ?,`description` = ?,`gradClass` = ?,`major` = ?,`from` = ?,`relationshipStatus` = ?,`sexualOrientation` = ?,`pronouns` = ?,`instagram` = ?,`snapchat` = ?,`tiktok` = ?,`phoneNumber` = ?,`personalEmail` = ?,`linkedIn` = ?,`idsReferred` = ?,`notificationSettings` = ?,`privacySettings` = ?,`id` = ? WHERE `user_id` = ?";
      }

      // Binds the 31 column values exactly as the insert adapter does, then the key at 32. The two
      // bind methods must be changed together, or an update would store a field differently from
      // an insert of the same profile.
      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Position 1 writes documentID back into `user_id`, the same value bound at 32 for the
        // WHERE clause, so the row keeps its key through the update.
        if (value.getDocumentID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentID());
        }
        final String _tmp;
        // List columns use the same converter calls as the insert, so an updated row reads back
        // the same way as an inserted one.
        _tmp = Converters.fromListOfStrings(value.getUserDeviceTokens());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getSchool() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSchool());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        // coins again has no null check, so an update always writes a number into this column,
        // matching the insert.
        stmt.bindLong(6, value.getCoins());
        if (value.getReferralLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReferralLink());
        }
        final Integer _tmp_1;
        // Same three-state encoding as the insert: NULL for null, 1 for true, 0 for false.
        _tmp_1 = value.isAdmin() == null ? null : (value.isAdmin() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Long _tmp_2;
        // Dates again go through Converters.fromDate; a null result clears the stored date to
        // NULL.
        _tmp_2 = Converters.fromDate(value.getLastUpdated());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = Converters.fromDate(value.getLastUpdatedPhoto());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        final int _tmp_4;
        // hasImage is again written as 1 or 0, never NULL, so readers can read it without an
        // isNull check.
        _tmp_4 = value.getHasImage() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastName());
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromListOfStrings(value.getDeviceTokens());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription());
        }
        // A null gradClass clears the stored value to NULL rather than keeping the previous one,
        // since every column is set by this statement.
        if (value.getGradClass() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getGradClass());
        }
        if (value.getMajor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMajor());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFrom());
        }
        if (value.getRelationshipStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRelationshipStatus());
        }
        if (value.getSexualOrientation() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSexualOrientation());
        }
        if (value.getPronouns() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPronouns());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getInstagram());
        }
        if (value.getSnapchat() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSnapchat());
        }
        if (value.getTiktok() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTiktok());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPhoneNumber());
        }
        if (value.getPersonalEmail() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPersonalEmail());
        }
        if (value.getLinkedIn() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLinkedIn());
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromListOfStrings(value.getIdsReferred());
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_6);
        }
        final String _tmp_7;
        // Settings objects are serialized with the same converters as the insert, so a row written
        // by either statement decodes the same way.
        _tmp_7 = Converters.notificationSettingsToString(value.getNotificationSettings());
        if (_tmp_7 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = Converters.privacySettingsToString(value.getPrivacySettings());
        if (_tmp_8 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_8);
        }
        // `id` is overwritten on each update like every other column; a Profile whose id is null
        // clears the stored id.
        if (value.getId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getId());
        }
        // The WHERE key is the same documentID, so an update only rewrites the row stored under it.
        if (value.getDocumentID() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDocumentID());
        }
      }
    };
  }

  // Runs the insert inside its own transaction and returns the row id that the insert statement
  // reports for the row it wrote. Because the statement uses OR REPLACE, inserting a profile whose
  // key is already stored replaces that row instead of failing.
  @Override
  public long insertProfile(final Profile profile) {
    // Throws if the current thread is inside a Room suspending transaction, which blocking calls
    // like this one must not join.
    __db.assertNotSuspendingTransaction();
    // A transaction even for a single statement means the write either lands completely or not at
    // all, and observers are told about the change once it commits.
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is never reached and endTransaction in
      // finally rolls back, leaving the table as it was.
      long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
      // The id is computed before the commit; the commit itself happens in endTransaction below,
      // after this return value is fixed.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, whether the insert succeeded or threw; it commits only when the transaction
      // was marked successful above.
      __db.endTransaction();
    }
  }

  // Removes the row whose `user_id` equals the profile's documentID, in its own transaction. The
  // row count that handle reports is discarded, so deleting a profile that is not stored completes
  // without any error or signal.
  @Override
  public void deleteProfile(final Profile profile) {
    // Same guard as insertProfile: a blocking write must not run inside a suspending Room
    // transaction on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key through the deletion adapter and executes the DELETE; if it throws,
      // the transaction is not marked successful and rolls back.
      __deletionAdapterOfProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every stored column of the row keyed by documentID, in its own transaction. When no
  // row has that key the statement changes nothing and raises no error; only insertProfile adds
  // rows. A constraint conflict aborts the statement with an exception, and the transaction then
  // rolls back because setTransactionSuccessful was not reached.
  @Override
  public void updateProfile(final Profile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The updated row count is discarded here, so callers cannot tell from this method whether a
      // row was actually changed.
      __updateAdapterOfProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns LiveData over every stored profile. The callable below runs on Room's query executor
  // while the LiveData is active, first when it gains an observer and again after each change to
  // `profiles`, and each run builds a new list.
  @Override
  public LiveData<List<Profile>> loadAll() {
    // No WHERE clause and no ORDER BY, so every row is returned in whatever order SQLite produces.
    final String _sql = "SELECT * FROM profiles";
    // Acquired once with zero arguments and kept for as long as the LiveData lives, because the
    // callable reruns this same statement on every refresh; it goes back to the pool only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what the invalidation tracker watches, and false runs each refresh
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profiles"}, false, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        // The cursor is read straight from the database, without copying it first and without a
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop, so the mapping
          // does not depend on the column order that `SELECT *` yields. A column missing from the
          // table throws here instead of letting a field be read from the wrong column.
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "userDeviceTokens");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "current_school_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referralLink");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTokens");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfGradClass = CursorUtil.getColumnIndexOrThrow(_cursor, "gradClass");
          final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfRelationshipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStatus");
          final int _cursorIndexOfSexualOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "sexualOrientation");
          final int _cursorIndexOfPronouns = CursorUtil.getColumnIndexOrThrow(_cursor, "pronouns");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfSnapchat = CursorUtil.getColumnIndexOrThrow(_cursor, "snapchat");
          final int _cursorIndexOfTiktok = CursorUtil.getColumnIndexOrThrow(_cursor, "tiktok");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPersonalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "personalEmail");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedIn");
          final int _cursorIndexOfIdsReferred = CursorUtil.getColumnIndexOrThrow(_cursor, "idsReferred");
          final int _cursorIndexOfNotificationSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSettings");
          final int _cursorIndexOfPrivacySettings = CursorUtil.getColumnIndexOrThrow(_cursor, "privacySettings");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count up front; an empty table gives an empty list, never null.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and returns
          // false after the last.
          while(_cursor.moveToNext()) {
            final Profile _item;
            final String _tmpDocumentID;
            // getString returns null for a NULL column, so the plain string fields need no
            // separate isNull check.
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final List<String> _tmpUserDeviceTokens;
            final String _tmp;
            // The stored text is handed to Converters.toListOfStrings as read, including a null
            // from a NULL column.
            _tmp = _cursor.getString(_cursorIndexOfUserDeviceTokens);
            _tmpUserDeviceTokens = Converters.toListOfStrings(_tmp);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpSchool;
            _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final int _tmpCoins;
            // Read with getInt and no NULL check, relying on both write statements always binding
            // a number here.
            _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
            final String _tmpReferralLink;
            _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_1;
            // NULL is checked first because getInt on a NULL column would give 0 and turn an
            // unknown admin flag into false.
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            // Any nonzero integer becomes true: a stored 1 gives true, a stored 0 gives false, and
            // NULL gives null.
            _tmpIsAdmin = _tmp_1 == null ? null : _tmp_1 != 0;
            final Date _tmpLastUpdated;
            final Long _tmp_2;
            // The same NULL-first check keeps an absent timestamp from reaching Converters.toDate
            // as 0.
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _tmpLastUpdated = Converters.toDate(_tmp_2);
            final Date _tmpLastUpdatedPhoto;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedPhoto)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedPhoto);
            }
            _tmpLastUpdatedPhoto = Converters.toDate(_tmp_3);
            final boolean _tmpHasImage;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasImage);
            // hasImage has no NULL check, because both write statements always store 1 or 0 there.
            _tmpHasImage = _tmp_4 != 0;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final List<String> _tmpDeviceTokens;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDeviceTokens);
            _tmpDeviceTokens = Converters.toListOfStrings(_tmp_5);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpGradClass;
            // gradClass keeps NULL as a null Integer for the same reason isAdmin does: getInt
            // alone would report 0.
            if (_cursor.isNull(_cursorIndexOfGradClass)) {
              _tmpGradClass = null;
            } else {
              _tmpGradClass = _cursor.getInt(_cursorIndexOfGradClass);
            }
            final String _tmpMajor;
            _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpRelationshipStatus;
            _tmpRelationshipStatus = _cursor.getString(_cursorIndexOfRelationshipStatus);
            final String _tmpSexualOrientation;
            _tmpSexualOrientation = _cursor.getString(_cursorIndexOfSexualOrientation);
            final String _tmpPronouns;
            _tmpPronouns = _cursor.getString(_cursorIndexOfPronouns);
            final String _tmpInstagram;
            _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            final String _tmpSnapchat;
            _tmpSnapchat = _cursor.getString(_cursorIndexOfSnapchat);
            final String _tmpTiktok;
            _tmpTiktok = _cursor.getString(_cursorIndexOfTiktok);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpPersonalEmail;
            _tmpPersonalEmail = _cursor.getString(_cursorIndexOfPersonalEmail);
            final String _tmpLinkedIn;
            _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            final List<String> _tmpIdsReferred;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfIdsReferred);
            // idsReferred is decoded with the same converter as both token lists.
            _tmpIdsReferred = Converters.toListOfStrings(_tmp_6);
            final NotificationSettings _tmpNotificationSettings;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfNotificationSettings);
            // The stored text is passed to the settings converter as read; what a NULL or
            // unreadable value becomes is decided inside Converters.
            _tmpNotificationSettings = Converters.stringToNotificationSettings(_tmp_7);
            final PrivacySettings _tmpPrivacySettings;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfPrivacySettings);
            _tmpPrivacySettings = Converters.stringToPrivacySettings(_tmp_8);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // The constructor takes 30 values, in column order from user_id through
            // privacySettings; `id` is not among them, so it is applied with setId right after
            // construction.
            _item = new Profile(_tmpDocumentID,_tmpUserDeviceTokens,_tmpEmail,_tmpSchool,_tmpStatus,_tmpCoins,_tmpReferralLink,_tmpIsAdmin,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpHasImage,_tmpName,_tmpLastName,_tmpDeviceTokens,_tmpDescription,_tmpGradClass,_tmpMajor,_tmpFrom,_tmpRelationshipStatus,_tmpSexualOrientation,_tmpPronouns,_tmpInstagram,_tmpSnapchat,_tmpTiktok,_tmpPhoneNumber,_tmpPersonalEmail,_tmpLinkedIn,_tmpIdsReferred,_tmpNotificationSettings,_tmpPrivacySettings);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // The list is complete before the cursor closes, so the emitted profiles do not depend
          // on the cursor.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a converter or the Profile constructor
          // throws; the statement itself stays open for the next refresh.
          _cursor.close();
        }
      }

      // The statement is released when this callable is garbage-collected, since the LiveData may
      // rerun it at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every stored profile once, on the calling thread, and returns a plain list that never
  // updates afterwards. Room rejects the query on the main thread unless the database was built to
  // allow main-thread queries.
  @Override
  public List<Profile> loadAllInstant() {
    final String _sql = "SELECT * FROM profiles";
    // Acquired per call and released in finally, unlike in the LiveData readers, because nothing
    // reruns this query later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws before any cursor opens if this thread is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The row mapping below matches loadAll exactly; only the lifetime of the statement differs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once, before the loop; a missing column throws before any row
      // is read.
      final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "userDeviceTokens");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "current_school_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
      final int _cursorIndexOfReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referralLink");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
      final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTokens");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfGradClass = CursorUtil.getColumnIndexOrThrow(_cursor, "gradClass");
      final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfRelationshipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStatus");
      final int _cursorIndexOfSexualOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "sexualOrientation");
      final int _cursorIndexOfPronouns = CursorUtil.getColumnIndexOrThrow(_cursor, "pronouns");
      final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
      final int _cursorIndexOfSnapchat = CursorUtil.getColumnIndexOrThrow(_cursor, "snapchat");
      final int _cursorIndexOfTiktok = CursorUtil.getColumnIndexOrThrow(_cursor, "tiktok");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfPersonalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "personalEmail");
      final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedIn");
      final int _cursorIndexOfIdsReferred = CursorUtil.getColumnIndexOrThrow(_cursor, "idsReferred");
      final int _cursorIndexOfNotificationSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSettings");
      final int _cursorIndexOfPrivacySettings = CursorUtil.getColumnIndexOrThrow(_cursor, "privacySettings");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // An empty table gives an empty list rather than null.
      final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
      // Each row becomes one Profile, so the list length equals the number of stored rows.
      while(_cursor.moveToNext()) {
        final Profile _item;
        final String _tmpDocumentID;
        _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
        final List<String> _tmpUserDeviceTokens;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUserDeviceTokens);
        _tmpUserDeviceTokens = Converters.toListOfStrings(_tmp);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpSchool;
        _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final int _tmpCoins;
        // coins comes back as an int with no NULL check, since every write stores a number in it.
        _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
        final String _tmpReferralLink;
        _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
        final Boolean _tmpIsAdmin;
        final Integer _tmp_1;
        // isAdmin is checked for NULL first so an unknown flag stays null instead of reading as
        // false.
        if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdmin);
        }
        _tmpIsAdmin = _tmp_1 == null ? null : _tmp_1 != 0;
        final Date _tmpLastUpdated;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _tmpLastUpdated = Converters.toDate(_tmp_2);
        final Date _tmpLastUpdatedPhoto;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedPhoto)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedPhoto);
        }
        _tmpLastUpdatedPhoto = Converters.toDate(_tmp_3);
        final boolean _tmpHasImage;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasImage);
        // Any nonzero hasImage reads as true; both write statements only store 1 or 0.
        _tmpHasImage = _tmp_4 != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final List<String> _tmpDeviceTokens;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDeviceTokens);
        _tmpDeviceTokens = Converters.toListOfStrings(_tmp_5);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpGradClass;
        // NULL gradClass stays a null Integer rather than 0.
        if (_cursor.isNull(_cursorIndexOfGradClass)) {
          _tmpGradClass = null;
        } else {
          _tmpGradClass = _cursor.getInt(_cursorIndexOfGradClass);
        }
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        final String _tmpRelationshipStatus;
        _tmpRelationshipStatus = _cursor.getString(_cursorIndexOfRelationshipStatus);
        final String _tmpSexualOrientation;
        _tmpSexualOrientation = _cursor.getString(_cursorIndexOfSexualOrientation);
        final String _tmpPronouns;
        _tmpPronouns = _cursor.getString(_cursorIndexOfPronouns);
        final String _tmpInstagram;
        _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
        final String _tmpSnapchat;
        _tmpSnapchat = _cursor.getString(_cursorIndexOfSnapchat);
        final String _tmpTiktok;
        _tmpTiktok = _cursor.getString(_cursorIndexOfTiktok);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        final String _tmpPersonalEmail;
        _tmpPersonalEmail = _cursor.getString(_cursorIndexOfPersonalEmail);
        final String _tmpLinkedIn;
        _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
        final List<String> _tmpIdsReferred;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIdsReferred);
        _tmpIdsReferred = Converters.toListOfStrings(_tmp_6);
        final NotificationSettings _tmpNotificationSettings;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfNotificationSettings);
        // Settings text is decoded per row by Converters, so each Profile gets its own settings
        // objects.
        _tmpNotificationSettings = Converters.stringToNotificationSettings(_tmp_7);
        final PrivacySettings _tmpPrivacySettings;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfPrivacySettings);
        _tmpPrivacySettings = Converters.stringToPrivacySettings(_tmp_8);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Each Profile is built from this row alone; there is no ORDER BY, so list order is
        // whatever SQLite returned.
        _item = new Profile(_tmpDocumentID,_tmpUserDeviceTokens,_tmpEmail,_tmpSchool,_tmpStatus,_tmpCoins,_tmpReferralLink,_tmpIsAdmin,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpHasImage,_tmpName,_tmpLastName,_tmpDeviceTokens,_tmpDescription,_tmpGradClass,_tmpMajor,_tmpFrom,_tmpRelationshipStatus,_tmpSexualOrientation,_tmpPronouns,_tmpInstagram,_tmpSnapchat,_tmpTiktok,_tmpPhoneNumber,_tmpPersonalEmail,_tmpLinkedIn,_tmpIdsReferred,_tmpNotificationSettings,_tmpPrivacySettings);
        // `id` is set separately because the constructor does not take it.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // The list is fully built before the finally block closes the cursor, so callers never see a
      // partly read result.
      return _result;
    } finally {
      // Closed before the statement is released, because the cursor was opened from that
      // statement.
      _cursor.close();
      // Returns the statement to Room's pool; it is not touched again after this point.
      _statement.release();
    }
  }

  // One placeholder is appended per id, so an empty list gives `IN ()`, which matches no row.
  @Override
  public LiveData<List<Profile>> loadLiveProfiles(final List<String> profileIds) {
    // The IN list is built before the LiveData exists. For ids a, b and c the SQL becomes `SELECT
    // * FROM profiles WHERE user_id IN (?,?,?)`, with a, b and c bound at positions 1 to 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM profiles WHERE user_id IN (");
    // profileIds must not be null, since size() is called on it. The list is read only here, so
    // changing it after this call does not change what the LiveData queries.
    final int _inputSize = profileIds.size();
    // Writes one comma-separated placeholder per id, so the placeholder count always equals the
    // list size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No parameters come before the IN list, so the argument count is just the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at position 1, matching the placeholders left to right.
    for (String _item : profileIds) {
      // A null id binds NULL, which never equals any `user_id`, so it adds no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The result holds at most one profile per stored id: a duplicate in profileIds matches the
    // same row once, an id with no stored row is simply absent, and without ORDER BY the list need
    // not follow the order of profileIds.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profiles"}, false, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        // The bound statement is reused unchanged on every refresh, so the set of ids is fixed for
        // the LiveData's lifetime.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookup and row mapping match loadAll; only the WHERE clause differs.
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "userDeviceTokens");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "current_school_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referralLink");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTokens");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfGradClass = CursorUtil.getColumnIndexOrThrow(_cursor, "gradClass");
          final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfRelationshipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStatus");
          final int _cursorIndexOfSexualOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "sexualOrientation");
          final int _cursorIndexOfPronouns = CursorUtil.getColumnIndexOrThrow(_cursor, "pronouns");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfSnapchat = CursorUtil.getColumnIndexOrThrow(_cursor, "snapchat");
          final int _cursorIndexOfTiktok = CursorUtil.getColumnIndexOrThrow(_cursor, "tiktok");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPersonalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "personalEmail");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedIn");
          final int _cursorIndexOfIdsReferred = CursorUtil.getColumnIndexOrThrow(_cursor, "idsReferred");
          final int _cursorIndexOfNotificationSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSettings");
          final int _cursorIndexOfPrivacySettings = CursorUtil.getColumnIndexOrThrow(_cursor, "privacySettings");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Holds one entry per matching row; when none of the ids are stored the LiveData emits
          // an empty list, not null.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          // Rows are visited once each, from before the first row to past the last.
          while(_cursor.moveToNext()) {
            final Profile _item;
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final List<String> _tmpUserDeviceTokens;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUserDeviceTokens);
            _tmpUserDeviceTokens = Converters.toListOfStrings(_tmp);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpSchool;
            _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final int _tmpCoins;
            _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
            final String _tmpReferralLink;
            _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            _tmpIsAdmin = _tmp_1 == null ? null : _tmp_1 != 0;
            final Date _tmpLastUpdated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _tmpLastUpdated = Converters.toDate(_tmp_2);
            final Date _tmpLastUpdatedPhoto;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedPhoto)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedPhoto);
            }
            _tmpLastUpdatedPhoto = Converters.toDate(_tmp_3);
            final boolean _tmpHasImage;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasImage);
            _tmpHasImage = _tmp_4 != 0;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final List<String> _tmpDeviceTokens;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDeviceTokens);
            _tmpDeviceTokens = Converters.toListOfStrings(_tmp_5);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpGradClass;
            if (_cursor.isNull(_cursorIndexOfGradClass)) {
              _tmpGradClass = null;
            } else {
              _tmpGradClass = _cursor.getInt(_cursorIndexOfGradClass);
            }
            final String _tmpMajor;
            _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpRelationshipStatus;
            _tmpRelationshipStatus = _cursor.getString(_cursorIndexOfRelationshipStatus);
            final String _tmpSexualOrientation;
            _tmpSexualOrientation = _cursor.getString(_cursorIndexOfSexualOrientation);
            final String _tmpPronouns;
            _tmpPronouns = _cursor.getString(_cursorIndexOfPronouns);
            final String _tmpInstagram;
            _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            final String _tmpSnapchat;
            _tmpSnapchat = _cursor.getString(_cursorIndexOfSnapchat);
            final String _tmpTiktok;
            _tmpTiktok = _cursor.getString(_cursorIndexOfTiktok);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpPersonalEmail;
            _tmpPersonalEmail = _cursor.getString(_cursorIndexOfPersonalEmail);
            final String _tmpLinkedIn;
            _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            final List<String> _tmpIdsReferred;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfIdsReferred);
            _tmpIdsReferred = Converters.toListOfStrings(_tmp_6);
            final NotificationSettings _tmpNotificationSettings;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfNotificationSettings);
            _tmpNotificationSettings = Converters.stringToNotificationSettings(_tmp_7);
            final PrivacySettings _tmpPrivacySettings;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfPrivacySettings);
            _tmpPrivacySettings = Converters.stringToPrivacySettings(_tmp_8);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // The Profile is built from the 30 constructor values, and `id` is applied afterwards
            // as in the other readers.
            _item = new Profile(_tmpDocumentID,_tmpUserDeviceTokens,_tmpEmail,_tmpSchool,_tmpStatus,_tmpCoins,_tmpReferralLink,_tmpIsAdmin,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpHasImage,_tmpName,_tmpLastName,_tmpDeviceTokens,_tmpDescription,_tmpGradClass,_tmpMajor,_tmpFrom,_tmpRelationshipStatus,_tmpSexualOrientation,_tmpPronouns,_tmpInstagram,_tmpSnapchat,_tmpTiktok,_tmpPhoneNumber,_tmpPersonalEmail,_tmpLinkedIn,_tmpIdsReferred,_tmpNotificationSettings,_tmpPrivacySettings);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // Returned to the invalidation tracker, which emits this list to observers of the
          // LiveData.
          return _result;
        } finally {
          // The cursor is closed per run; the bound statement stays open for the next refresh.
          _cursor.close();
        }
      }

      // Releases the statement with its bound ids once this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same IN query as loadLiveProfiles once, on the calling thread, and returns the list
  // itself as the result of the suspend call. An id list longer than SQLite's host-parameter limit
  // makes the statement fail.
  @Override
  public Object loadProfiles(final List<String> profileIds, final Continuation<? super List<Profile>> p1) {
    // For two ids the finished SQL is `SELECT * FROM profiles WHERE user_id IN (?,?)`, with the
    // ids bound at positions 1 and 2.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM profiles WHERE user_id IN (");
    // profileIds must not be null, since size() is called on it; an empty list leaves the IN list
    // empty and the result empty.
    final int _inputSize = profileIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Sized to the id count and released in finally once the list is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows list order, so position n holds the nth id; a null id binds NULL and matches
    // nothing.
    for (String _item : profileIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Checked after binding and before the query, so a call from inside a suspending Room
    // transaction throws before any row is read.
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly on this thread; the method returns only after every matching row
    // has been mapped.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name before reading rows, as in every reader here.
      final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "userDeviceTokens");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "current_school_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
      final int _cursorIndexOfReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referralLink");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
      final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTokens");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfGradClass = CursorUtil.getColumnIndexOrThrow(_cursor, "gradClass");
      final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfRelationshipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStatus");
      final int _cursorIndexOfSexualOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "sexualOrientation");
      final int _cursorIndexOfPronouns = CursorUtil.getColumnIndexOrThrow(_cursor, "pronouns");
      final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
      final int _cursorIndexOfSnapchat = CursorUtil.getColumnIndexOrThrow(_cursor, "snapchat");
      final int _cursorIndexOfTiktok = CursorUtil.getColumnIndexOrThrow(_cursor, "tiktok");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfPersonalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "personalEmail");
      final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedIn");
      final int _cursorIndexOfIdsReferred = CursorUtil.getColumnIndexOrThrow(_cursor, "idsReferred");
      final int _cursorIndexOfNotificationSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSettings");
      final int _cursorIndexOfPrivacySettings = CursorUtil.getColumnIndexOrThrow(_cursor, "privacySettings");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // When none of the ids are stored, the loop never runs and the result is an empty list.
      final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Profile _item;
        final String _tmpDocumentID;
        _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
        final List<String> _tmpUserDeviceTokens;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUserDeviceTokens);
        _tmpUserDeviceTokens = Converters.toListOfStrings(_tmp);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpSchool;
        _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final int _tmpCoins;
        // coins is read without a NULL check, relying on every write storing a number.
        _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
        final String _tmpReferralLink;
        _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
        final Boolean _tmpIsAdmin;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdmin);
        }
        // Three-state read: NULL gives null, 0 gives false, any other value gives true.
        _tmpIsAdmin = _tmp_1 == null ? null : _tmp_1 != 0;
        final Date _tmpLastUpdated;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _tmpLastUpdated = Converters.toDate(_tmp_2);
        final Date _tmpLastUpdatedPhoto;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedPhoto)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedPhoto);
        }
        _tmpLastUpdatedPhoto = Converters.toDate(_tmp_3);
        final boolean _tmpHasImage;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasImage);
        _tmpHasImage = _tmp_4 != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final List<String> _tmpDeviceTokens;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDeviceTokens);
        _tmpDeviceTokens = Converters.toListOfStrings(_tmp_5);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpGradClass;
        if (_cursor.isNull(_cursorIndexOfGradClass)) {
          _tmpGradClass = null;
        } else {
          _tmpGradClass = _cursor.getInt(_cursorIndexOfGradClass);
        }
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        final String _tmpRelationshipStatus;
        _tmpRelationshipStatus = _cursor.getString(_cursorIndexOfRelationshipStatus);
        final String _tmpSexualOrientation;
        _tmpSexualOrientation = _cursor.getString(_cursorIndexOfSexualOrientation);
        final String _tmpPronouns;
        _tmpPronouns = _cursor.getString(_cursorIndexOfPronouns);
        final String _tmpInstagram;
        _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
        final String _tmpSnapchat;
        _tmpSnapchat = _cursor.getString(_cursorIndexOfSnapchat);
        final String _tmpTiktok;
        _tmpTiktok = _cursor.getString(_cursorIndexOfTiktok);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        final String _tmpPersonalEmail;
        _tmpPersonalEmail = _cursor.getString(_cursorIndexOfPersonalEmail);
        final String _tmpLinkedIn;
        _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
        final List<String> _tmpIdsReferred;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIdsReferred);
        _tmpIdsReferred = Converters.toListOfStrings(_tmp_6);
        final NotificationSettings _tmpNotificationSettings;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfNotificationSettings);
        _tmpNotificationSettings = Converters.stringToNotificationSettings(_tmp_7);
        final PrivacySettings _tmpPrivacySettings;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfPrivacySettings);
        _tmpPrivacySettings = Converters.stringToPrivacySettings(_tmp_8);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Built from this row and then given its `id` through setId on the next line.
        _item = new Profile(_tmpDocumentID,_tmpUserDeviceTokens,_tmpEmail,_tmpSchool,_tmpStatus,_tmpCoins,_tmpReferralLink,_tmpIsAdmin,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpHasImage,_tmpName,_tmpLastName,_tmpDeviceTokens,_tmpDescription,_tmpGradClass,_tmpMajor,_tmpFrom,_tmpRelationshipStatus,_tmpSexualOrientation,_tmpPronouns,_tmpInstagram,_tmpSnapchat,_tmpTiktok,_tmpPhoneNumber,_tmpPersonalEmail,_tmpLinkedIn,_tmpIdsReferred,_tmpNotificationSettings,_tmpPrivacySettings);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // Duplicate ids in the input still yield one Profile per matching row, since IN matches each
      // row once.
      return _result;
    } finally {
      // Closing in finally frees the cursor even when mapping a row throws.
      _cursor.close();
      // The statement goes back to the pool after the cursor is closed and is not reused.
      _statement.release();
    }
  }

  // Emits null while no row has this id.
  @Override
  public LiveData<Profile> loadLiveProfile(final String profileId) {
    // Single-row lookup by key; the id is bound once below, so the LiveData follows that one id
    // for its whole lifetime.
    final String _sql = "SELECT * FROM profiles WHERE user_id = ?";
    // One argument, for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `user_id = NULL` matches nothing, so the LiveData then always
    // emits null.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // The query reruns after any change to `profiles`, not only changes to this row, so observers
    // may receive an equal Profile again after an unrelated write.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profiles"}, false, new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        // Each refresh opens a new cursor on the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name before the row is read, so a missing column throws here.
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "userDeviceTokens");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "current_school_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referralLink");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTokens");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfGradClass = CursorUtil.getColumnIndexOrThrow(_cursor, "gradClass");
          final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfRelationshipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStatus");
          final int _cursorIndexOfSexualOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "sexualOrientation");
          final int _cursorIndexOfPronouns = CursorUtil.getColumnIndexOrThrow(_cursor, "pronouns");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfSnapchat = CursorUtil.getColumnIndexOrThrow(_cursor, "snapchat");
          final int _cursorIndexOfTiktok = CursorUtil.getColumnIndexOrThrow(_cursor, "tiktok");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPersonalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "personalEmail");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedIn");
          final int _cursorIndexOfIdsReferred = CursorUtil.getColumnIndexOrThrow(_cursor, "idsReferred");
          final int _cursorIndexOfNotificationSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSettings");
          final int _cursorIndexOfPrivacySettings = CursorUtil.getColumnIndexOrThrow(_cursor, "privacySettings");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Assigned on both branches below: a mapped Profile when a row exists, null otherwise.
          final Profile _result;
          // moveToFirst reads only the first row; with `user_id` as the key column there is at
          // most one.
          if(_cursor.moveToFirst()) {
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final List<String> _tmpUserDeviceTokens;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUserDeviceTokens);
            _tmpUserDeviceTokens = Converters.toListOfStrings(_tmp);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpSchool;
            _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final int _tmpCoins;
            _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
            final String _tmpReferralLink;
            _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            // NULL isAdmin stays null; 0 becomes false and any other value true.
            _tmpIsAdmin = _tmp_1 == null ? null : _tmp_1 != 0;
            final Date _tmpLastUpdated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _tmpLastUpdated = Converters.toDate(_tmp_2);
            final Date _tmpLastUpdatedPhoto;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedPhoto)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedPhoto);
            }
            _tmpLastUpdatedPhoto = Converters.toDate(_tmp_3);
            final boolean _tmpHasImage;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasImage);
            _tmpHasImage = _tmp_4 != 0;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final List<String> _tmpDeviceTokens;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDeviceTokens);
            _tmpDeviceTokens = Converters.toListOfStrings(_tmp_5);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpGradClass;
            if (_cursor.isNull(_cursorIndexOfGradClass)) {
              _tmpGradClass = null;
            } else {
              _tmpGradClass = _cursor.getInt(_cursorIndexOfGradClass);
            }
            final String _tmpMajor;
            _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpRelationshipStatus;
            _tmpRelationshipStatus = _cursor.getString(_cursorIndexOfRelationshipStatus);
            final String _tmpSexualOrientation;
            _tmpSexualOrientation = _cursor.getString(_cursorIndexOfSexualOrientation);
            final String _tmpPronouns;
            _tmpPronouns = _cursor.getString(_cursorIndexOfPronouns);
            final String _tmpInstagram;
            _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            final String _tmpSnapchat;
            _tmpSnapchat = _cursor.getString(_cursorIndexOfSnapchat);
            final String _tmpTiktok;
            _tmpTiktok = _cursor.getString(_cursorIndexOfTiktok);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpPersonalEmail;
            _tmpPersonalEmail = _cursor.getString(_cursorIndexOfPersonalEmail);
            final String _tmpLinkedIn;
            _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            final List<String> _tmpIdsReferred;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfIdsReferred);
            _tmpIdsReferred = Converters.toListOfStrings(_tmp_6);
            final NotificationSettings _tmpNotificationSettings;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfNotificationSettings);
            _tmpNotificationSettings = Converters.stringToNotificationSettings(_tmp_7);
            final PrivacySettings _tmpPrivacySettings;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfPrivacySettings);
            _tmpPrivacySettings = Converters.stringToPrivacySettings(_tmp_8);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // Built from the row's 30 constructor values, then given its `id` on the next line.
            _result = new Profile(_tmpDocumentID,_tmpUserDeviceTokens,_tmpEmail,_tmpSchool,_tmpStatus,_tmpCoins,_tmpReferralLink,_tmpIsAdmin,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpHasImage,_tmpName,_tmpLastName,_tmpDeviceTokens,_tmpDescription,_tmpGradClass,_tmpMajor,_tmpFrom,_tmpRelationshipStatus,_tmpSexualOrientation,_tmpPronouns,_tmpInstagram,_tmpSnapchat,_tmpTiktok,_tmpPhoneNumber,_tmpPersonalEmail,_tmpLinkedIn,_tmpIdsReferred,_tmpNotificationSettings,_tmpPrivacySettings);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          // Returned to the invalidation tracker, which posts it to observers, including a null
          // when the row is absent.
          return _result;
        } finally {
          // Closed per refresh; the statement stays open for the next one.
          _cursor.close();
        }
      }

      // Releases the bound statement once this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns null when no row has this id.
  @Override
  public Object loadProfile(final String profileId, final Continuation<? super Profile> p1) {
    // Blocking single-row lookup that serves as a suspend call: binding, querying and mapping all
    // happen in one pass on the caller's thread before it returns.
    final String _sql = "SELECT * FROM profiles WHERE user_id = ?";
    // Acquired per call and released in finally, since nothing reruns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no `user_id`, so the result is then null.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // Throws before the query if this thread is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is opened and fully read here, on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "userDeviceTokens");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "current_school_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
      final int _cursorIndexOfReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referralLink");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
      final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTokens");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfGradClass = CursorUtil.getColumnIndexOrThrow(_cursor, "gradClass");
      final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfRelationshipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStatus");
      final int _cursorIndexOfSexualOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "sexualOrientation");
      final int _cursorIndexOfPronouns = CursorUtil.getColumnIndexOrThrow(_cursor, "pronouns");
      final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
      final int _cursorIndexOfSnapchat = CursorUtil.getColumnIndexOrThrow(_cursor, "snapchat");
      final int _cursorIndexOfTiktok = CursorUtil.getColumnIndexOrThrow(_cursor, "tiktok");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfPersonalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "personalEmail");
      final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedIn");
      final int _cursorIndexOfIdsReferred = CursorUtil.getColumnIndexOrThrow(_cursor, "idsReferred");
      final int _cursorIndexOfNotificationSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSettings");
      final int _cursorIndexOfPrivacySettings = CursorUtil.getColumnIndexOrThrow(_cursor, "privacySettings");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Set on both branches: the mapped Profile when a row exists, null otherwise.
      final Profile _result;
      // Only the first row is mapped; `user_id` is the key column, so there is at most one.
      if(_cursor.moveToFirst()) {
        final String _tmpDocumentID;
        _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
        final List<String> _tmpUserDeviceTokens;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUserDeviceTokens);
        _tmpUserDeviceTokens = Converters.toListOfStrings(_tmp);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpSchool;
        _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final int _tmpCoins;
        _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
        final String _tmpReferralLink;
        _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
        final Boolean _tmpIsAdmin;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdmin);
        }
        // NULL isAdmin stays null rather than becoming false.
        _tmpIsAdmin = _tmp_1 == null ? null : _tmp_1 != 0;
        final Date _tmpLastUpdated;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _tmpLastUpdated = Converters.toDate(_tmp_2);
        final Date _tmpLastUpdatedPhoto;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedPhoto)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedPhoto);
        }
        _tmpLastUpdatedPhoto = Converters.toDate(_tmp_3);
        final boolean _tmpHasImage;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasImage);
        _tmpHasImage = _tmp_4 != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final List<String> _tmpDeviceTokens;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDeviceTokens);
        _tmpDeviceTokens = Converters.toListOfStrings(_tmp_5);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpGradClass;
        if (_cursor.isNull(_cursorIndexOfGradClass)) {
          _tmpGradClass = null;
        } else {
          _tmpGradClass = _cursor.getInt(_cursorIndexOfGradClass);
        }
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        final String _tmpRelationshipStatus;
        _tmpRelationshipStatus = _cursor.getString(_cursorIndexOfRelationshipStatus);
        final String _tmpSexualOrientation;
        _tmpSexualOrientation = _cursor.getString(_cursorIndexOfSexualOrientation);
        final String _tmpPronouns;
        _tmpPronouns = _cursor.getString(_cursorIndexOfPronouns);
        final String _tmpInstagram;
        _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
        final String _tmpSnapchat;
        _tmpSnapchat = _cursor.getString(_cursorIndexOfSnapchat);
        final String _tmpTiktok;
        _tmpTiktok = _cursor.getString(_cursorIndexOfTiktok);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        final String _tmpPersonalEmail;
        _tmpPersonalEmail = _cursor.getString(_cursorIndexOfPersonalEmail);
        final String _tmpLinkedIn;
        _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
        final List<String> _tmpIdsReferred;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIdsReferred);
        _tmpIdsReferred = Converters.toListOfStrings(_tmp_6);
        final NotificationSettings _tmpNotificationSettings;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfNotificationSettings);
        _tmpNotificationSettings = Converters.stringToNotificationSettings(_tmp_7);
        final PrivacySettings _tmpPrivacySettings;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfPrivacySettings);
        _tmpPrivacySettings = Converters.stringToPrivacySettings(_tmp_8);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The constructor takes 30 values; `id` is applied separately on the next line.
        _result = new Profile(_tmpDocumentID,_tmpUserDeviceTokens,_tmpEmail,_tmpSchool,_tmpStatus,_tmpCoins,_tmpReferralLink,_tmpIsAdmin,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpHasImage,_tmpName,_tmpLastName,_tmpDeviceTokens,_tmpDescription,_tmpGradClass,_tmpMajor,_tmpFrom,_tmpRelationshipStatus,_tmpSexualOrientation,_tmpPronouns,_tmpInstagram,_tmpSnapchat,_tmpTiktok,_tmpPhoneNumber,_tmpPersonalEmail,_tmpLinkedIn,_tmpIdsReferred,_tmpNotificationSettings,_tmpPrivacySettings);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      // The Profile is complete before the finally block closes the cursor.
      return _result;
    } finally {
      // Closing in finally frees the cursor even if mapping the row throws.
      _cursor.close();
      // Returns the statement to the pool once the cursor is closed.
      _statement.release();
    }
  }

  // LiveData of every profile whose `current_school_id` equals schoolID. The second condition
  // drops rows holding the literal 'no_school', so passing 'no_school' gives an empty list: a row
  // would have to equal and differ from that value at once.
  @Override
  public LiveData<List<Profile>> loadAllForSchool(final String schoolID) {
    // The literal is part of the SQL rather than a parameter, so only the school id is bound.
    final String _sql = "SELECT * FROM profiles WHERE current_school_id = ? AND current_school_id != 'no_school'";
    // One argument, for the school id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null schoolID binds NULL, and `current_school_id = NULL` is never true, so the list is
    // then always empty.
    if (schoolID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schoolID);
    }
    // Reruns after any change to `profiles`, so a profile whose school changes appears in or
    // disappears from the list on the next emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profiles"}, false, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        // Each refresh queries with the school id bound once above, so the LiveData follows one
        // school for its lifetime.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookup and row mapping match loadAll; only the WHERE clause differs.
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "userDeviceTokens");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "current_school_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referralLink");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTokens");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfGradClass = CursorUtil.getColumnIndexOrThrow(_cursor, "gradClass");
          final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfRelationshipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStatus");
          final int _cursorIndexOfSexualOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "sexualOrientation");
          final int _cursorIndexOfPronouns = CursorUtil.getColumnIndexOrThrow(_cursor, "pronouns");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfSnapchat = CursorUtil.getColumnIndexOrThrow(_cursor, "snapchat");
          final int _cursorIndexOfTiktok = CursorUtil.getColumnIndexOrThrow(_cursor, "tiktok");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPersonalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "personalEmail");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedIn");
          final int _cursorIndexOfIdsReferred = CursorUtil.getColumnIndexOrThrow(_cursor, "idsReferred");
          final int _cursorIndexOfNotificationSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSettings");
          final int _cursorIndexOfPrivacySettings = CursorUtil.getColumnIndexOrThrow(_cursor, "privacySettings");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // An empty list, never null, when no profile belongs to the school.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          // No ORDER BY, so profiles arrive in whatever order SQLite returns.
          while(_cursor.moveToNext()) {
            final Profile _item;
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final List<String> _tmpUserDeviceTokens;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUserDeviceTokens);
            _tmpUserDeviceTokens = Converters.toListOfStrings(_tmp);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpSchool;
            // current_school_id is read back into the school field, the reverse of position 4 in
            // the write statements.
            _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final int _tmpCoins;
            _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
            final String _tmpReferralLink;
            _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            _tmpIsAdmin = _tmp_1 == null ? null : _tmp_1 != 0;
            final Date _tmpLastUpdated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _tmpLastUpdated = Converters.toDate(_tmp_2);
            final Date _tmpLastUpdatedPhoto;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedPhoto)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedPhoto);
            }
            _tmpLastUpdatedPhoto = Converters.toDate(_tmp_3);
            final boolean _tmpHasImage;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasImage);
            _tmpHasImage = _tmp_4 != 0;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final List<String> _tmpDeviceTokens;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDeviceTokens);
            _tmpDeviceTokens = Converters.toListOfStrings(_tmp_5);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpGradClass;
            if (_cursor.isNull(_cursorIndexOfGradClass)) {
              _tmpGradClass = null;
            } else {
              _tmpGradClass = _cursor.getInt(_cursorIndexOfGradClass);
            }
            final String _tmpMajor;
            _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpRelationshipStatus;
            _tmpRelationshipStatus = _cursor.getString(_cursorIndexOfRelationshipStatus);
            final String _tmpSexualOrientation;
            _tmpSexualOrientation = _cursor.getString(_cursorIndexOfSexualOrientation);
            final String _tmpPronouns;
            _tmpPronouns = _cursor.getString(_cursorIndexOfPronouns);
            final String _tmpInstagram;
            _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            final String _tmpSnapchat;
            _tmpSnapchat = _cursor.getString(_cursorIndexOfSnapchat);
            final String _tmpTiktok;
            _tmpTiktok = _cursor.getString(_cursorIndexOfTiktok);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpPersonalEmail;
            _tmpPersonalEmail = _cursor.getString(_cursorIndexOfPersonalEmail);
            final String _tmpLinkedIn;
            _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            final List<String> _tmpIdsReferred;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfIdsReferred);
            _tmpIdsReferred = Converters.toListOfStrings(_tmp_6);
            final NotificationSettings _tmpNotificationSettings;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfNotificationSettings);
            _tmpNotificationSettings = Converters.stringToNotificationSettings(_tmp_7);
            final PrivacySettings _tmpPrivacySettings;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfPrivacySettings);
            _tmpPrivacySettings = Converters.stringToPrivacySettings(_tmp_8);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // Built from the row's 30 constructor values, then given its `id` through setId.
            _item = new Profile(_tmpDocumentID,_tmpUserDeviceTokens,_tmpEmail,_tmpSchool,_tmpStatus,_tmpCoins,_tmpReferralLink,_tmpIsAdmin,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpHasImage,_tmpName,_tmpLastName,_tmpDeviceTokens,_tmpDescription,_tmpGradClass,_tmpMajor,_tmpFrom,_tmpRelationshipStatus,_tmpSexualOrientation,_tmpPronouns,_tmpInstagram,_tmpSnapchat,_tmpTiktok,_tmpPhoneNumber,_tmpPersonalEmail,_tmpLinkedIn,_tmpIdsReferred,_tmpNotificationSettings,_tmpPrivacySettings);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // Returned to the invalidation tracker, which emits it to the LiveData's observers.
          return _result;
        } finally {
          // The cursor is closed per refresh; the statement stays open for the next one.
          _cursor.close();
        }
      }

      // Releases the statement bound to this school once this callable is garbage-collected.
      @Override
      protected void finalize() {
        // After this release the statement must not be used again, which holds because nothing can
        // call the collected callable.
        _statement.release();
      }
    });
  }
}
