/*
 * Stores MyClass objects as rows of the SQLite table MyClass through Room and reads them back,
 * turning each object into 22 columns and each row back into an object. Writes go through three
 * adapters that the constructor builds once: insert-or-replace, delete by id and update by id.
 * Each write runs inside its own transaction. Reads take two forms. loadClass queries once on the
 * calling thread, while loadAll, loadLiveClass and loadClassUserIn return LiveData that re-run
 * their query whenever the MyClass table changes. Dates, the meeting list and both ID lists pass
 * through Converters in each direction, so the values that bind writes must be exactly what the
 * read paths decode.
 */
package com.velvavik.campuscosmo.db.classes;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvavik.campuscosmo.db.groups.MeetingInstance;
import com.velvavik.campuscosmo.db.profile.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ClassDao over one RoomDatabase that is passed in. Every write and every query uses
 * that database, and no other state is shared between the methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassDao_Impl implements ClassDao {
  // The database that the transactions and queries run against. Its invalidation tracker links
  // writes to the LiveData reads: a committed write to MyClass makes every active LiveData from
  // this DAO run its query again.
  private final RoomDatabase __db;

  // Built once and reused by every insertClass call. Room's adapter keeps its prepared INSERT
  // statement between calls instead of compiling the SQL each time.
  private final EntityInsertionAdapter<MyClass> __insertionAdapterOfMyClass;

  // Looks rows up only by the id column. None of the other fields of the passed object take part
  // in a delete.
  private final EntityDeletionOrUpdateAdapter<MyClass> __deletionAdapterOfMyClass;

  // Rewrites all 22 columns of the row whose id equals the object's id. The same id is used in the
  // SET list and in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<MyClass> __updateAdapterOfMyClass;

  // Builds all three adapters against the same database. Each adapter pairs its SQL in createQuery
  // with a bind method whose 1-based indexes follow that SQL's placeholders.
  public ClassDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. bind fills the 22 placeholders in the exact order of the column list.
    // Adding, removing or reordering a column means changing this SQL, this bind, the update
    // adapter and all four read paths together.
    this.__insertionAdapterOfMyClass = new EntityInsertionAdapter<MyClass>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique or primary-key
        // constraint deletes the old row first. Inserting an object whose key already exists
        // therefore overwrites that row instead of throwing.
        return "INSERT OR REPLACE INTO `MyClass` (`documentID`,`id`,`createdOn`,`lastUpdated`,`lastUpdatedPhoto`,`name`,`status`,`identifier`,`hasImage`,`brief`,`description`,`meetingPlace`,`meetingInstances`,`link`,`creatorID`,`lastEditedID`,`memberIDs`,`reportedByIDs`,`credits`,`teacherName`,`category`,`subCategory`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Reads each getter once and binds it at its fixed index. The first three columns show the
      // two patterns used throughout: plain strings, and values converted before binding.
      @Override
      public void bind(SupportSQLiteStatement stmt, MyClass value) {
        // A null reference is bound as SQL NULL, because bindString rejects null. Every nullable
        // String column below follows the same check.
        if (value.getDocumentID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentID());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        final Long _tmp;
        // Converters.fromDate returns a nullable Long. The null check below keeps a null result as
        // SQL NULL instead of unboxing it into bindLong, which would throw.
        _tmp = Converters.fromDate(value.getCreatedOn());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.fromDate(value.getLastUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.fromDate(value.getLastUpdatedPhoto());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getIdentifier() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdentifier());
        }
        final int _tmp_3;
        // The boolean is stored as 1 or 0. Every read path turns any non-zero value back into
        // true, so a stored 2 would also read as true.
        _tmp_3 = value.getHasImage() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        if (value.getBrief() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBrief());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getMeetingPlace() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMeetingPlace());
        }
        final String _tmp_4;
        // The meeting list is stored as one string made by Converters. The read paths decode the
        // same column with Converters.stringToMeetingInstanceList, so the two conversions must
        // stay exact inverses or objects change on a round trip.
        _tmp_4 = Converters.meetingInstanceListToString(value.getMeetingInstances());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        if (value.getLink() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLink());
        }
        if (value.getCreatorID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCreatorID());
        }
        if (value.getLastEditedID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLastEditedID());
        }
        final String _tmp_5;
        // Member IDs become one string. loadClassUserIn searches the text of this column directly
        // in SQL, so its format also drives that query, not only toListOfStrings on reading.
        _tmp_5 = Converters.fromListOfStrings(value.getMemberIDs());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        final String _tmp_6;
        // Reported-by IDs use the same list conversion as member IDs. No query here searches this
        // column.
        _tmp_6 = Converters.fromListOfStrings(value.getReportedByIDs());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        // getCredits is a float, widened to double for binding. The reads call getFloat, and
        // float-to-double widening is exact, so for example 2.5f is stored as 2.5 and read back as
        // 2.5f unchanged.
        stmt.bindDouble(19, value.getCredits());
        if (value.getTeacherName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTeacherName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCategory());
        }
        if (value.getSubCategory() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSubCategory());
        }
      }
    };
    // Delete adapter with a single placeholder. A null id is bound as NULL, and id = NULL is never
    // true in SQL, so such an object deletes nothing and raises no error.
    this.__deletionAdapterOfMyClass = new EntityDeletionOrUpdateAdapter<MyClass>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MyClass` WHERE `id` = ?";
      }

      // Binds only the id. An object whose other fields are stale or empty still deletes the
      // matching row.
      @Override
      public void bind(SupportSQLiteStatement stmt, MyClass value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter with 23 placeholders: 22 for the SET list, in the same order as the insert
    // columns, and a 23rd for the WHERE id.
    this.__updateAdapterOfMyClass = new EntityDeletionOrUpdateAdapter<MyClass>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, new values that clash with another row on a unique constraint
        // delete that other row instead of failing the update. One update can therefore remove a
        // second row.
        return "UPDATE OR REPLACE `MyClass` SET `documentID` = ?,`id` = ?,`createdOn` = ?,`lastUpdated` = ?,`lastUpdatedPhoto` = ?,`name` = ?,`status` = ?,`identifier` = ?,`hasImage` = ?,`brief` = ?,`description` = ?,`meetingPlace` = ?,`meetingInstances` = ?,`link` = ?,`creatorID` = ?,`lastEditedID` = ?,`memberIDs` = ?,`reportedByIDs` = ?,`credits` = ?,`teacherName` = ?,`category` = ?,`subCategory` = ? WHERE `id` = ?";
      }

      // Binds indexes 1 to 22 exactly as the insert adapter does, then the WHERE key at 23. Any
      // change to the insert binding has to be copied here.
      @Override
      public void bind(SupportSQLiteStatement stmt, MyClass value) {
        if (value.getDocumentID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentID());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        final Long _tmp;
        _tmp = Converters.fromDate(value.getCreatedOn());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.fromDate(value.getLastUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.fromDate(value.getLastUpdatedPhoto());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getIdentifier() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdentifier());
        }
        final int _tmp_3;
        _tmp_3 = value.getHasImage() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        if (value.getBrief() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBrief());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getMeetingPlace() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMeetingPlace());
        }
        final String _tmp_4;
        _tmp_4 = Converters.meetingInstanceListToString(value.getMeetingInstances());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        if (value.getLink() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLink());
        }
        if (value.getCreatorID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCreatorID());
        }
        if (value.getLastEditedID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLastEditedID());
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromListOfStrings(value.getMemberIDs());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromListOfStrings(value.getReportedByIDs());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        stmt.bindDouble(19, value.getCredits());
        if (value.getTeacherName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTeacherName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCategory());
        }
        if (value.getSubCategory() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSubCategory());
        }
        // The id is bound both at 2 and at 23 from the same getter. The row is found by the
        // object's current id, and that id is written back unchanged. For example, an object
        // loaded with id "A" whose id is later set to "B" updates the row "B" if there is one, and
        // otherwise updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getId());
        }
      }
    };
  }

  // Returns the SQLite row id of the row written. It does not return the object's string id.
  @Override
  public long insertClass(final MyClass myClass) {
    // Room throws here if this blocking call is made inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, then end in finally. If the insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      // The adapter binds the object, executes the statement and returns the row id. That id is
      // kept in _result so it can be returned after the transaction is marked successful.
      long _result = __insertionAdapterOfMyClass.insertAndReturnId(myClass);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id matches myClass.getId(). It uses the same transaction pattern as
  // insertClass.
  @Override
  public void deleteClass(final MyClass myClass) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is dropped here. Callers cannot tell
      // whether any row matched.
      __deletionAdapterOfMyClass.handle(myClass);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every column of the object over the row with the same id. It uses the same transaction
  // pattern as insertClass.
  @Override
  public void updateClass(final MyClass myClass) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped. Updating an object whose id is not in the
      // table therefore does nothing and reports nothing.
      __updateAdapterOfMyClass.handle(myClass);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a LiveData holding every row as a new list of new MyClass objects. The whole table is
  // read again after each change to it.
  @Override
  public LiveData<List<MyClass>> loadAll() {
    // SQLite reads the single-quoted 'MyClass' as the table name here, because a string literal
    // cannot stand in a FROM clause.
    final String _sql = "SELECT * FROM 'MyClass'";
    // Taken from Room's statement pool with zero arguments. The statement stays held for as long
    // as the LiveData's callable lives, and finalize gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the MyClass table. The false means the query is not wrapped in a transaction. Room
    // runs call on its query executor when the LiveData becomes active and again after each
    // invalidation of the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MyClass"}, false, new Callable<List<MyClass>>() {
      @Override
      public List<MyClass> call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally. The statement is not released
        // here, because the next invalidation re-runs the same statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, before the row loop. A column missing
          // from the table makes getColumnIndexOrThrow throw instead of reading a wrong position.
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMeetingPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPlace");
          final int _cursorIndexOfMeetingInstances = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingInstances");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfLastEditedID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedID");
          final int _cursorIndexOfMemberIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "memberIDs");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
          // Sized to the row count. An empty table gives an empty list, never null.
          final List<MyClass> _result = new ArrayList<MyClass>(_cursor.getCount());
          // Each row is turned into one object in cursor order. SELECT * has no ORDER BY, so the
          // order of the list is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final MyClass _item;
            final String _tmpDocumentID;
            // getString returns null for a NULL column. That null goes straight into the MyClass
            // constructor.
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Date _tmpCreatedOn;
            final Long _tmp;
            // isNull is checked first because getLong on a NULL column returns 0. Without the
            // check, a missing date would come back as a real value built from 0.
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _tmpCreatedOn = Converters.toDate(_tmp);
            final Date _tmpLastUpdated;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _tmpLastUpdated = Converters.toDate(_tmp_1);
            final Date _tmpLastUpdatedPhoto;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedPhoto)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdatedPhoto);
            }
            _tmpLastUpdatedPhoto = Converters.toDate(_tmp_2);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            final boolean _tmpHasImage;
            final int _tmp_3;
            // A NULL hasImage reads as 0, so such a row comes back with false.
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasImage);
            _tmpHasImage = _tmp_3 != 0;
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpMeetingPlace;
            _tmpMeetingPlace = _cursor.getString(_cursorIndexOfMeetingPlace);
            final List<MeetingInstance> _tmpMeetingInstances;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfMeetingInstances);
            // The stored string is passed to Converters as read, including null when the column is
            // NULL. What comes back in that case depends on Converters.
            _tmpMeetingInstances = Converters.stringToMeetingInstanceList(_tmp_4);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final String _tmpLastEditedID;
            _tmpLastEditedID = _cursor.getString(_cursorIndexOfLastEditedID);
            final List<String> _tmpMemberIDs;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMemberIDs);
            // Splits the stored text back into a list, the inverse of fromListOfStrings in bind.
            _tmpMemberIDs = Converters.toListOfStrings(_tmp_5);
            final List<String> _tmpReportedByIDs;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_6);
            final float _tmpCredits;
            // A NULL credits column reads as 0.
            _tmpCredits = _cursor.getFloat(_cursorIndexOfCredits);
            final String _tmpTeacherName;
            _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpSubCategory;
            _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
            // The arguments follow the MyClass constructor's parameter order. Many of them are
            // Strings, so two swapped arguments would still compile and would silently exchange
            // fields.
            _item = new MyClass(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpName,_tmpStatus,_tmpIdentifier,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpMeetingPlace,_tmpMeetingInstances,_tmpLink,_tmpCreatorID,_tmpLastEditedID,_tmpMemberIDs,_tmpReportedByIDs,_tmpCredits,_tmpTeacherName,_tmpCategory,_tmpSubCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the callable is collected. It hands the pooled statement back, since no call on
      // the LiveData marks its end, and releasing the statement inside call would break the next
      // re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads one row by id, once, on the calling thread. Returns null when no row matches.
  @Override
  public MyClass loadClass(final String classId) {
    // The same SQL as loadLiveClass, but run a single time instead of being observed.
    final String _sql = "SELECT * FROM 'MyClass' WHERE id = ?";
    // Acquired with one argument slot. Unlike the LiveData methods, this statement is released in
    // this method's own finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite placeholders are 1-based, so the single argument goes at index 1.
    int _argIndex = 1;
    // A null classId is bound as NULL. Since id = NULL is never true, the method then returns
    // null.
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    // Checked before the query because this read blocks the caller. Room rejects it inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place, with no copy and no cancellation signal. It stays open only
    // until the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
      final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMeetingPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPlace");
      final int _cursorIndexOfMeetingInstances = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingInstances");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
      final int _cursorIndexOfLastEditedID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedID");
      final int _cursorIndexOfMemberIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "memberIDs");
      final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
      final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
      final MyClass _result;
      // Only the first row is read. If several rows shared an id, which one comes first is not
      // fixed by this query.
      if(_cursor.moveToFirst()) {
        final String _tmpDocumentID;
        _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Date _tmpCreatedOn;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _tmpCreatedOn = Converters.toDate(_tmp);
        final Date _tmpLastUpdated;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _tmpLastUpdated = Converters.toDate(_tmp_1);
        final Date _tmpLastUpdatedPhoto;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedPhoto)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdatedPhoto);
        }
        _tmpLastUpdatedPhoto = Converters.toDate(_tmp_2);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpIdentifier;
        _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        final boolean _tmpHasImage;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasImage);
        _tmpHasImage = _tmp_3 != 0;
        final String _tmpBrief;
        _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpMeetingPlace;
        _tmpMeetingPlace = _cursor.getString(_cursorIndexOfMeetingPlace);
        final List<MeetingInstance> _tmpMeetingInstances;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfMeetingInstances);
        _tmpMeetingInstances = Converters.stringToMeetingInstanceList(_tmp_4);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpCreatorID;
        _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
        final String _tmpLastEditedID;
        _tmpLastEditedID = _cursor.getString(_cursorIndexOfLastEditedID);
        final List<String> _tmpMemberIDs;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMemberIDs);
        _tmpMemberIDs = Converters.toListOfStrings(_tmp_5);
        final List<String> _tmpReportedByIDs;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfReportedByIDs);
        _tmpReportedByIDs = Converters.toListOfStrings(_tmp_6);
        final float _tmpCredits;
        _tmpCredits = _cursor.getFloat(_cursorIndexOfCredits);
        final String _tmpTeacherName;
        _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpSubCategory;
        _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
        _result = new MyClass(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpName,_tmpStatus,_tmpIdentifier,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpMeetingPlace,_tmpMeetingInstances,_tmpLink,_tmpCreatorID,_tmpLastEditedID,_tmpMemberIDs,_tmpReportedByIDs,_tmpCredits,_tmpTeacherName,_tmpCategory,_tmpSubCategory);
      } else {
        // No row with this id, so the method returns null instead of throwing.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are freed here, because nothing reuses the statement
      // after this call.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData of one class whose memberIDs list contains userID. It holds null while the
  // user is in none.
  @Override
  public LiveData<MyClass> loadClassUserIn(final String userID) {
    // memberIDs is one comma-joined column (Converters.fromListOfStrings), so the ID is matched
    // whole between commas.
    final String _sql = "SELECT * FROM 'MyClass' WHERE instr(',' || memberIDs || ',', ',' || ? || ',') > 0";
    // One argument slot for userID, which is compared inside the instr expression.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userID is bound as NULL. Then ',' || NULL || ',' is NULL, instr yields NULL, and the
    // WHERE is never true, so the LiveData holds null. A row whose memberIDs column is NULL never
    // matches either. Example: memberIDs "u1,u12" becomes ",u1,u12,". The search ",u1," is found
    // at 1, but ",u," is not found, so the user "u" does not match.
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // Only one row is turned into a result. A user who belongs to several classes still gets a
    // single MyClass, namely whichever matching row SQLite returns first.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MyClass"}, false, new Callable<MyClass>() {
      @Override
      public MyClass call() throws Exception {
        // This query runs again after every change to MyClass, not only to rows holding userID.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMeetingPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPlace");
          final int _cursorIndexOfMeetingInstances = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingInstances");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfLastEditedID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedID");
          final int _cursorIndexOfMemberIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "memberIDs");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
          final MyClass _result;
          // Reads just the first matching row. Any further matches stay unread in the cursor until
          // it closes.
          if(_cursor.moveToFirst()) {
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Date _tmpCreatedOn;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _tmpCreatedOn = Converters.toDate(_tmp);
            final Date _tmpLastUpdated;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _tmpLastUpdated = Converters.toDate(_tmp_1);
            final Date _tmpLastUpdatedPhoto;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedPhoto)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdatedPhoto);
            }
            _tmpLastUpdatedPhoto = Converters.toDate(_tmp_2);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            final boolean _tmpHasImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasImage);
            _tmpHasImage = _tmp_3 != 0;
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpMeetingPlace;
            _tmpMeetingPlace = _cursor.getString(_cursorIndexOfMeetingPlace);
            final List<MeetingInstance> _tmpMeetingInstances;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfMeetingInstances);
            _tmpMeetingInstances = Converters.stringToMeetingInstanceList(_tmp_4);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final String _tmpLastEditedID;
            _tmpLastEditedID = _cursor.getString(_cursorIndexOfLastEditedID);
            final List<String> _tmpMemberIDs;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMemberIDs);
            // The memberIDs list is decoded like every other column. The SQL match above used its
            // raw stored text, not this decoded list.
            _tmpMemberIDs = Converters.toListOfStrings(_tmp_5);
            final List<String> _tmpReportedByIDs;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_6);
            final float _tmpCredits;
            _tmpCredits = _cursor.getFloat(_cursorIndexOfCredits);
            final String _tmpTeacherName;
            _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpSubCategory;
            _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
            _result = new MyClass(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpName,_tmpStatus,_tmpIdentifier,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpMeetingPlace,_tmpMeetingInstances,_tmpLink,_tmpCreatorID,_tmpLastEditedID,_tmpMemberIDs,_tmpReportedByIDs,_tmpCredits,_tmpTeacherName,_tmpCategory,_tmpSubCategory);
          } else {
            // No class lists this user, so the LiveData is given null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound userID stays on the statement for every re-query, so it is released only when
        // the callable is collected.
        _statement.release();
      }
    });
  }

  // Observed form of loadClass. It holds null while no row has this id, then holds the row once
  // one is inserted, and follows later updates and its deletion.
  @Override
  public LiveData<MyClass> loadLiveClass(final String classId) {
    // The same lookup as loadClass. Here the bound classId stays on the statement for every
    // re-run.
    final String _sql = "SELECT * FROM 'MyClass' WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null classId is bound as NULL. No row ever matches it, so the LiveData only ever holds
    // null.
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    // Re-runs on any change to the MyClass table. A write to some other class also makes this
    // query run again and emit the same row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MyClass"}, false, new Callable<MyClass>() {
      @Override
      public MyClass call() throws Exception {
        // A fresh cursor on each run, closed in finally. The statement remains acquired between
        // runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMeetingPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPlace");
          final int _cursorIndexOfMeetingInstances = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingInstances");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfLastEditedID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedID");
          final int _cursorIndexOfMemberIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "memberIDs");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
          final MyClass _result;
          // At most one object is built from the first row. Other rows with the same id are
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Date _tmpCreatedOn;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _tmpCreatedOn = Converters.toDate(_tmp);
            final Date _tmpLastUpdated;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _tmpLastUpdated = Converters.toDate(_tmp_1);
            final Date _tmpLastUpdatedPhoto;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedPhoto)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdatedPhoto);
            }
            _tmpLastUpdatedPhoto = Converters.toDate(_tmp_2);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            final boolean _tmpHasImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasImage);
            _tmpHasImage = _tmp_3 != 0;
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpMeetingPlace;
            _tmpMeetingPlace = _cursor.getString(_cursorIndexOfMeetingPlace);
            final List<MeetingInstance> _tmpMeetingInstances;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfMeetingInstances);
            _tmpMeetingInstances = Converters.stringToMeetingInstanceList(_tmp_4);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final String _tmpLastEditedID;
            _tmpLastEditedID = _cursor.getString(_cursorIndexOfLastEditedID);
            final List<String> _tmpMemberIDs;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMemberIDs);
            _tmpMemberIDs = Converters.toListOfStrings(_tmp_5);
            final List<String> _tmpReportedByIDs;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_6);
            final float _tmpCredits;
            _tmpCredits = _cursor.getFloat(_cursorIndexOfCredits);
            final String _tmpTeacherName;
            _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpSubCategory;
            _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
            _result = new MyClass(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpName,_tmpStatus,_tmpIdentifier,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpMeetingPlace,_tmpMeetingInstances,_tmpLink,_tmpCreatorID,_tmpLastEditedID,_tmpMemberIDs,_tmpReportedByIDs,_tmpCredits,_tmpTeacherName,_tmpCategory,_tmpSubCategory);
          } else {
            // The row is absent: never inserted, deleted, or its id changed. The LiveData holds
            // null until a matching row appears.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives the pooled statement back when the callable is collected, the only point at which
      // this LiveData's query is known to be finished.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
