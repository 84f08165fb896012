/*
 * Stores School records in a Room-managed SQLite table and reads them back, either once or as
 * LiveData that refreshes when the table changes. The constructor builds three statement adapters,
 * for insert, delete and update, on the shared database handle, and the write methods run each
 * adapter inside a transaction. The read methods select whole rows and rebuild each School by
 * passing the id to the constructor and then calling a setter for every other column. The two
 * map-valued fields go through Converters in both directions: fromStringMap turns a map into one
 * string on write, and fromString turns it back on read.
 */
package com.velvavik.campuscosmo.db.school;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvavik.campuscosmo.db.profile.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SchoolDao_Impl implements SchoolDao {
  /**
   * Database handle shared by the three adapters, the transactions in the write methods and every
   * query; each method here runs against this one connection source.
   */
  private final RoomDatabase __db;

  /**
   * Runs INSERT OR REPLACE, so inserting a school whose key already exists replaces the stored row
   * rather than failing.
   */
  private final EntityInsertionAdapter<School> __insertionAdapterOfSchool;

  /**
   * Deletes by the id column alone; the other fields of the passed School play no part in which
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<School> __deletionAdapterOfSchool;

  /**
   * Rewrites every column of the row whose id matches the passed School's id.
   */
  private final EntityDeletionOrUpdateAdapter<School> __updateAdapterOfSchool;

  /**
   * All three adapters are created here and tied to the same database, so they exist before any
   * insert, delete or update method can be called.
   */
  public SchoolDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSchool = new EntityInsertionAdapter<School>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the parameter positions used in bind below:
        // fullSchoolName is 1 and id is 16. Adding or reordering a column means changing both
        // places together.
        return "INSERT OR REPLACE INTO `School` (`fullSchoolName`,`latitude`,`longitude`,`studentCount`,`iosCount`,`androidCount`,`totalStudentCount`,`diningURL`,`diningURLs`,`diningAPI`,`laundryURL`,`laundryURLs`,`laundryAPI`,`eventsURL`,`eventsAPI`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, School value) {
        // Each nullable string is checked so that a null is written as SQL NULL through bindNull
        // instead of being passed to bindString.
        if (value.getFullSchoolName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFullSchoolName());
        }
        // Latitude, longitude and the four counts are read through primitive getters, so they are
        // bound directly with no null branch.
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        stmt.bindLong(4, value.getStudentCount());
        stmt.bindLong(5, value.getIosCount());
        stmt.bindLong(6, value.getAndroidCount());
        stmt.bindLong(7, value.getTotalStudentCount());
        if (value.getDiningURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDiningURL());
        }
        // The dining map is flattened to a single string for column 9. If the converter returns
        // null, the column is stored as NULL, and reads later pass that NULL to
        // Converters.fromString.
        final String _tmp = Converters.fromStringMap(value.getDiningURLs());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getDiningAPI() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDiningAPI());
        }
        if (value.getLaundryURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLaundryURL());
        }
        // The laundry map is flattened with the same converter as the dining map, into column 12.
        final String _tmp_1 = Converters.fromStringMap(value.getLaundryURLs());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getLaundryAPI() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLaundryAPI());
        }
        if (value.getEventsURL() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEventsURL());
        }
        if (value.getEventsAPI() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEventsAPI());
        }
        // The id is bound last, at position 16, to match its place at the end of the column list.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
      }
    };
    this.__deletionAdapterOfSchool = new EntityDeletionOrUpdateAdapter<School>(__db) {
      @Override
      public String createQuery() {
        // One parameter: the school's id. If no row has that id, nothing is deleted and no error
        // is raised.
        return "DELETE FROM `School` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, School value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting a School with a
        // null id removes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSchool = new EntityDeletionOrUpdateAdapter<School>(__db) {
      @Override
      public String createQuery() {
        // The statement takes 17 parameters: 16 SET values, then the id again for the WHERE
        // clause. OR REPLACE means that a constraint conflict caused by the new values replaces
        // the conflicting row instead of aborting.
        return "UPDATE OR REPLACE `School` SET `fullSchoolName` = ?,`latitude` = ?,`longitude` = ?,`studentCount` = ?,`iosCount` = ?,`androidCount` = ?,`totalStudentCount` = ?,`diningURL` = ?,`diningURLs` = ?,`diningAPI` = ?,`laundryURL` = ?,`laundryURLs` = ?,`laundryAPI` = ?,`eventsURL` = ?,`eventsAPI` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, School value) {
        // Positions 1 to 15 follow the same order and null handling as the insert bind, so the two
        // must change together.
        if (value.getFullSchoolName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFullSchoolName());
        }
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        stmt.bindLong(4, value.getStudentCount());
        stmt.bindLong(5, value.getIosCount());
        stmt.bindLong(6, value.getAndroidCount());
        stmt.bindLong(7, value.getTotalStudentCount());
        if (value.getDiningURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDiningURL());
        }
        final String _tmp = Converters.fromStringMap(value.getDiningURLs());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getDiningAPI() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDiningAPI());
        }
        if (value.getLaundryURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLaundryURL());
        }
        final String _tmp_1 = Converters.fromStringMap(value.getLaundryURLs());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getLaundryAPI() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLaundryAPI());
        }
        if (value.getEventsURL() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEventsURL());
        }
        if (value.getEventsAPI() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEventsAPI());
        }
        // Position 16 is the id written into the SET clause. Because it comes from the same getter
        // as position 17, the update never changes a row's key.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
        // Position 17 fills the WHERE clause and chooses which row is rewritten; with a null id,
        // no row matches.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
  }

  @Override
  public long insertSchool(final School school) {
    // Stops this blocking call from running inside a suspending transaction before any transaction
    // is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, which is an internal number and not the
      // school's string id.
      long _result = __insertionAdapterOfSchool.insertAndReturnId(school);
      // The transaction commits only once it is marked successful before endTransaction. If the
      // insert throws, this line is skipped and the finally block ends the transaction without
      // committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSchool(final School school) {
    // Same transaction pattern as insertSchool, so a failed delete leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE with this school's id bound; the count of affected rows is not returned to
      // the caller.
      __deletionAdapterOfSchool.handle(school);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSchool(final School school) {
    // Same transaction pattern as the other writes; an exception in the update rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all 17 parameters from this one School and executes the UPDATE.
      __updateAdapterOfSchool.handle(school);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<School>> loadAll() {
    // No parameters are bound, so the acquired statement can be reused without change each time
    // the query runs again.
    final String _sql = "SELECT * FROM School";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the School table. The false flag means the query does not run inside a
    // transaction. The callable runs when the LiveData becomes active and again after each
    // invalidation of School.
    return __db.getInvalidationTracker().createLiveData(new String[]{"School"}, false, new Callable<List<School>>() {
      @Override
      public List<School> call() throws Exception {
        // A fresh cursor is opened on every run and closed in finally. The statement is not
        // released here, because later refreshes reuse it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * does not tie them to fixed positions in
          // this code; a missing column throws here, before any row is read.
          final int _cursorIndexOfFullSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullSchoolName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfStudentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "studentCount");
          final int _cursorIndexOfIosCount = CursorUtil.getColumnIndexOrThrow(_cursor, "iosCount");
          final int _cursorIndexOfAndroidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "androidCount");
          final int _cursorIndexOfTotalStudentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStudentCount");
          final int _cursorIndexOfDiningURL = CursorUtil.getColumnIndexOrThrow(_cursor, "diningURL");
          final int _cursorIndexOfDiningURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "diningURLs");
          final int _cursorIndexOfDiningAPI = CursorUtil.getColumnIndexOrThrow(_cursor, "diningAPI");
          final int _cursorIndexOfLaundryURL = CursorUtil.getColumnIndexOrThrow(_cursor, "laundryURL");
          final int _cursorIndexOfLaundryURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "laundryURLs");
          final int _cursorIndexOfLaundryAPI = CursorUtil.getColumnIndexOrThrow(_cursor, "laundryAPI");
          final int _cursorIndexOfEventsURL = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsURL");
          final int _cursorIndexOfEventsAPI = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsAPI");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Capacity is taken from the row count, so an empty table produces an empty list rather
          // than null.
          final List<School> _result = new ArrayList<School>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final School _item;
            final String _tmpId;
            // The id is read first because the School constructor needs it; every other field is
            // applied afterwards through a setter.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item = new School(_tmpId);
            final String _tmpFullSchoolName;
            _tmpFullSchoolName = _cursor.getString(_cursorIndexOfFullSchoolName);
            _item.setFullSchoolName(_tmpFullSchoolName);
            final double _tmpLatitude;
            // Numeric columns are read into primitives, so each has a value even when the stored
            // column is NULL.
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final int _tmpStudentCount;
            _tmpStudentCount = _cursor.getInt(_cursorIndexOfStudentCount);
            _item.setStudentCount(_tmpStudentCount);
            final int _tmpIosCount;
            _tmpIosCount = _cursor.getInt(_cursorIndexOfIosCount);
            _item.setIosCount(_tmpIosCount);
            final int _tmpAndroidCount;
            _tmpAndroidCount = _cursor.getInt(_cursorIndexOfAndroidCount);
            _item.setAndroidCount(_tmpAndroidCount);
            final int _tmpTotalStudentCount;
            _tmpTotalStudentCount = _cursor.getInt(_cursorIndexOfTotalStudentCount);
            _item.setTotalStudentCount(_tmpTotalStudentCount);
            final String _tmpDiningURL;
            _tmpDiningURL = _cursor.getString(_cursorIndexOfDiningURL);
            _item.setDiningURL(_tmpDiningURL);
            final Map<String, String> _tmpDiningURLs;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDiningURLs);
            // Rebuilds the dining map from its stored string, the reverse of the fromStringMap
            // call in both bind methods.
            _tmpDiningURLs = Converters.fromString(_tmp);
            _item.setDiningURLs(_tmpDiningURLs);
            final String _tmpDiningAPI;
            _tmpDiningAPI = _cursor.getString(_cursorIndexOfDiningAPI);
            _item.setDiningAPI(_tmpDiningAPI);
            final String _tmpLaundryURL;
            _tmpLaundryURL = _cursor.getString(_cursorIndexOfLaundryURL);
            _item.setLaundryURL(_tmpLaundryURL);
            final Map<String, String> _tmpLaundryURLs;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLaundryURLs);
            // Rebuilds the laundry map from column laundryURLs with the same converter.
            _tmpLaundryURLs = Converters.fromString(_tmp_1);
            _item.setLaundryURLs(_tmpLaundryURLs);
            final String _tmpLaundryAPI;
            _tmpLaundryAPI = _cursor.getString(_cursorIndexOfLaundryAPI);
            _item.setLaundryAPI(_tmpLaundryAPI);
            final String _tmpEventsURL;
            _tmpEventsURL = _cursor.getString(_cursorIndexOfEventsURL);
            _item.setEventsURL(_tmpEventsURL);
            final String _tmpEventsAPI;
            _tmpEventsAPI = _cursor.getString(_cursorIndexOfEventsAPI);
            _item.setEventsAPI(_tmpEventsAPI);
            // Rows are appended in cursor order; the query has no ORDER BY, so the list has no
            // guaranteed order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is released only when this callable is garbage-collected, since every
      // refresh of the LiveData depends on it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public School loadSchool(final String id) {
    // Blocking single-row lookup that runs on the calling thread, unlike the LiveData variants.
    final String _sql = "SELECT * FROM School WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding a null id gives `id = NULL`, which matches no row, so the method returns null for a
    // null id.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Checked before the query runs, so a call from inside a suspending transaction fails without
    // touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFullSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullSchoolName");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfStudentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "studentCount");
      final int _cursorIndexOfIosCount = CursorUtil.getColumnIndexOrThrow(_cursor, "iosCount");
      final int _cursorIndexOfAndroidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "androidCount");
      final int _cursorIndexOfTotalStudentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStudentCount");
      final int _cursorIndexOfDiningURL = CursorUtil.getColumnIndexOrThrow(_cursor, "diningURL");
      final int _cursorIndexOfDiningURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "diningURLs");
      final int _cursorIndexOfDiningAPI = CursorUtil.getColumnIndexOrThrow(_cursor, "diningAPI");
      final int _cursorIndexOfLaundryURL = CursorUtil.getColumnIndexOrThrow(_cursor, "laundryURL");
      final int _cursorIndexOfLaundryURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "laundryURLs");
      final int _cursorIndexOfLaundryAPI = CursorUtil.getColumnIndexOrThrow(_cursor, "laundryAPI");
      final int _cursorIndexOfEventsURL = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsURL");
      final int _cursorIndexOfEventsAPI = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsAPI");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final School _result;
      // Only the first row is read. With no matching row, the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final School _tmpResult;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // As in loadAll, the id goes to the constructor and every other column goes through its
        // setter.
        _tmpResult = new School(_tmpId);
        final String _tmpFullSchoolName;
        _tmpFullSchoolName = _cursor.getString(_cursorIndexOfFullSchoolName);
        _tmpResult.setFullSchoolName(_tmpFullSchoolName);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _tmpResult.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _tmpResult.setLongitude(_tmpLongitude);
        final int _tmpStudentCount;
        _tmpStudentCount = _cursor.getInt(_cursorIndexOfStudentCount);
        _tmpResult.setStudentCount(_tmpStudentCount);
        final int _tmpIosCount;
        _tmpIosCount = _cursor.getInt(_cursorIndexOfIosCount);
        _tmpResult.setIosCount(_tmpIosCount);
        final int _tmpAndroidCount;
        _tmpAndroidCount = _cursor.getInt(_cursorIndexOfAndroidCount);
        _tmpResult.setAndroidCount(_tmpAndroidCount);
        final int _tmpTotalStudentCount;
        _tmpTotalStudentCount = _cursor.getInt(_cursorIndexOfTotalStudentCount);
        _tmpResult.setTotalStudentCount(_tmpTotalStudentCount);
        final String _tmpDiningURL;
        _tmpDiningURL = _cursor.getString(_cursorIndexOfDiningURL);
        _tmpResult.setDiningURL(_tmpDiningURL);
        final Map<String, String> _tmpDiningURLs;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDiningURLs);
        // Map columns are decoded by Converters.fromString, which receives NULL from the cursor if
        // the column was stored as NULL.
        _tmpDiningURLs = Converters.fromString(_tmp);
        _tmpResult.setDiningURLs(_tmpDiningURLs);
        final String _tmpDiningAPI;
        _tmpDiningAPI = _cursor.getString(_cursorIndexOfDiningAPI);
        _tmpResult.setDiningAPI(_tmpDiningAPI);
        final String _tmpLaundryURL;
        _tmpLaundryURL = _cursor.getString(_cursorIndexOfLaundryURL);
        _tmpResult.setLaundryURL(_tmpLaundryURL);
        final Map<String, String> _tmpLaundryURLs;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLaundryURLs);
        _tmpLaundryURLs = Converters.fromString(_tmp_1);
        _tmpResult.setLaundryURLs(_tmpLaundryURLs);
        final String _tmpLaundryAPI;
        _tmpLaundryAPI = _cursor.getString(_cursorIndexOfLaundryAPI);
        _tmpResult.setLaundryAPI(_tmpLaundryAPI);
        final String _tmpEventsURL;
        _tmpEventsURL = _cursor.getString(_cursorIndexOfEventsURL);
        _tmpResult.setEventsURL(_tmpEventsURL);
        final String _tmpEventsAPI;
        _tmpEventsAPI = _cursor.getString(_cursorIndexOfEventsAPI);
        _tmpResult.setEventsAPI(_tmpEventsAPI);
        _result = _tmpResult;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<School> loadLiveSchool(final String id) {
    // The id is bound once, when this method is called, so every refresh of the returned LiveData
    // looks up that same id.
    final String _sql = "SELECT * FROM School WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Any change to the School table reruns the lookup, including changes to other rows. A deleted
    // or never-inserted id emits null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"School"}, false, new Callable<School>() {
      @Override
      public School call() throws Exception {
        // Each rerun opens a new cursor on the statement that was bound once above; the statement
        // stays alive across reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFullSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullSchoolName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfStudentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "studentCount");
          final int _cursorIndexOfIosCount = CursorUtil.getColumnIndexOrThrow(_cursor, "iosCount");
          final int _cursorIndexOfAndroidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "androidCount");
          final int _cursorIndexOfTotalStudentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStudentCount");
          final int _cursorIndexOfDiningURL = CursorUtil.getColumnIndexOrThrow(_cursor, "diningURL");
          final int _cursorIndexOfDiningURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "diningURLs");
          final int _cursorIndexOfDiningAPI = CursorUtil.getColumnIndexOrThrow(_cursor, "diningAPI");
          final int _cursorIndexOfLaundryURL = CursorUtil.getColumnIndexOrThrow(_cursor, "laundryURL");
          final int _cursorIndexOfLaundryURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "laundryURLs");
          final int _cursorIndexOfLaundryAPI = CursorUtil.getColumnIndexOrThrow(_cursor, "laundryAPI");
          final int _cursorIndexOfEventsURL = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsURL");
          final int _cursorIndexOfEventsAPI = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsAPI");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final School _result;
          // Only the first matching row is turned into a School; no match yields a null value.
          if (_cursor.moveToFirst()) {
            final School _tmpResult;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // The School is built from its id first and then filled in field by field, the same
            // order used in loadSchool.
            _tmpResult = new School(_tmpId);
            final String _tmpFullSchoolName;
            _tmpFullSchoolName = _cursor.getString(_cursorIndexOfFullSchoolName);
            _tmpResult.setFullSchoolName(_tmpFullSchoolName);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _tmpResult.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _tmpResult.setLongitude(_tmpLongitude);
            final int _tmpStudentCount;
            _tmpStudentCount = _cursor.getInt(_cursorIndexOfStudentCount);
            _tmpResult.setStudentCount(_tmpStudentCount);
            final int _tmpIosCount;
            _tmpIosCount = _cursor.getInt(_cursorIndexOfIosCount);
            _tmpResult.setIosCount(_tmpIosCount);
            final int _tmpAndroidCount;
            _tmpAndroidCount = _cursor.getInt(_cursorIndexOfAndroidCount);
            _tmpResult.setAndroidCount(_tmpAndroidCount);
            final int _tmpTotalStudentCount;
            _tmpTotalStudentCount = _cursor.getInt(_cursorIndexOfTotalStudentCount);
            _tmpResult.setTotalStudentCount(_tmpTotalStudentCount);
            final String _tmpDiningURL;
            _tmpDiningURL = _cursor.getString(_cursorIndexOfDiningURL);
            _tmpResult.setDiningURL(_tmpDiningURL);
            final Map<String, String> _tmpDiningURLs;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDiningURLs);
            // The dining map is rebuilt from its stored string, the same way as in loadSchool.
            _tmpDiningURLs = Converters.fromString(_tmp);
            _tmpResult.setDiningURLs(_tmpDiningURLs);
            final String _tmpDiningAPI;
            _tmpDiningAPI = _cursor.getString(_cursorIndexOfDiningAPI);
            _tmpResult.setDiningAPI(_tmpDiningAPI);
            final String _tmpLaundryURL;
            _tmpLaundryURL = _cursor.getString(_cursorIndexOfLaundryURL);
            _tmpResult.setLaundryURL(_tmpLaundryURL);
            final Map<String, String> _tmpLaundryURLs;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLaundryURLs);
            _tmpLaundryURLs = Converters.fromString(_tmp_1);
            _tmpResult.setLaundryURLs(_tmpLaundryURLs);
            final String _tmpLaundryAPI;
            _tmpLaundryAPI = _cursor.getString(_cursorIndexOfLaundryAPI);
            _tmpResult.setLaundryAPI(_tmpLaundryAPI);
            final String _tmpEventsURL;
            _tmpEventsURL = _cursor.getString(_cursorIndexOfEventsURL);
            _tmpResult.setEventsURL(_tmpEventsURL);
            final String _tmpEventsAPI;
            _tmpEventsAPI = _cursor.getString(_cursorIndexOfEventsAPI);
            _tmpResult.setEventsAPI(_tmpEventsAPI);
            _result = _tmpResult;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement lives on for the next refresh.
          _cursor.close();
        }
      }

      // The pooled statement goes back to Room only once this callable is garbage-collected, so it
      // stays valid while the LiveData may still refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
