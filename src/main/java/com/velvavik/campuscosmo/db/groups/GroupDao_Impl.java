/*
 * Stores, removes and reads Group rows in a SQLite table named `Group` through Room, converting
 * between Group objects and the table's nineteen columns. Writes go through three adapters built
 * once in the constructor. Each adapter pairs a fixed SQL statement with a bind method that fills
 * its placeholders from a Group, and every write method wraps its adapter call in a transaction.
 * Reads share one mapping pattern: column indices are looked up by name, then each row's values
 * are converted back through Converters and passed to the Group constructor in column order.
 * loadGroup runs once on the calling thread, while the other three readers return LiveData that
 * reruns its query after changes to the `Group` table.
 */
package com.velvavik.campuscosmo.db.groups;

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
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements GroupDao against the RoomDatabase passed in. It keeps no row data of its own, only
 * the database and three prepared write adapters, so each call reads from or writes to the table
 * directly.
 */
public final class GroupDao_Impl implements GroupDao {
  /**
   * Database handle used for transactions, queries and the invalidation tracker that drives the
   * LiveData readers; every adapter is also built on it.
   */
  private final RoomDatabase db;

  /**
   * Inserts with INSERT OR REPLACE, so a row that clashes with an existing one on a unique or
   * primary key replaces that row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  /**
   * Deletes by the `id` column only; no other field of the passed Group affects which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<Group> __deletionAdapterOfGroup;

  /**
   * Rewrites all nineteen columns of the row whose `id` matches the Group's id.
   */
  private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

  /**
   * Builds the three adapters up front, so each write method only has to bind values and execute.
   */
  public GroupDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below: 1 is documentID, 2 is id, and so
        // on up to 19 for hasChat. Adding or moving a column means changing this list and every
        // bind index after it. If they disagree, values land in the wrong columns without any
        // error.
        return "INSERT OR REPLACE INTO `Group` (`documentID`,`id`,`createdOn`,`lastUpdated`,`lastUpdatedPhoto`,`name`,`status`,`hasImage`,`brief`,`description`,`meetingPlace`,`meetingInstances`,`link`,`creatorID`,`lastEditedID`,`leaderIDs`,`memberIDs`,`reportedByIDs`,`hasChat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 19 of the insert from one Group. Every nullable value is bound
      // explicitly, so a null field is stored as NULL rather than left out.
      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // Strings are checked for null first because a null goes through bindNull rather than
        // bindString. The same check-then-bind pattern repeats for every nullable column.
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
        // Dates are stored as the Long that Converters.fromDate returns, and a null result becomes
        // SQL NULL. lastUpdated and lastUpdatedPhoto use the same conversion at positions 4 and 5.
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
        final int _tmp_3;
        // The flag is stored as an integer, 1 for true and 0 for false; the readers turn it back
        // into a boolean with != 0.
        _tmp_3 = value.getHasImage() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        if (value.getBrief() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBrief());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getMeetingPlace() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMeetingPlace());
        }
        final String _tmp_4;
        // The whole meeting-instance list is packed into one text column here and read back by
        // Converters.stringToMeetingInstanceList, so any change to the text format has to be made
        // in both converters.
        _tmp_4 = Converters.meetingInstanceListToString(value.getMeetingInstances());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLink());
        }
        if (value.getCreatorID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatorID());
        }
        if (value.getLastEditedID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastEditedID());
        }
        final String _tmp_5;
        // The leader, member and reported-by ID lists each become one text value through
        // Converters.fromListOfStrings. The memberIDs text is what loadGroupsUserIn searches, so
        // its format decides whether that query finds a member.
        _tmp_5 = Converters.fromListOfStrings(value.getLeaderIDs());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromListOfStrings(value.getMemberIDs());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = Converters.fromListOfStrings(value.getReportedByIDs());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final int _tmp_8;
        // hasChat goes in last, at position 19, with the same 1/0 encoding as hasImage.
        _tmp_8 = value.getHasChat() ? 1 : 0;
        stmt.bindLong(19, _tmp_8);
      }
    };
    // The deletion adapter binds only the id, into the statement's single placeholder.
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(db) {
      @Override
      public String createQuery() {
        // With a null id the comparison id = NULL is never true in SQL, so the delete removes
        // nothing.
        return "DELETE FROM `Group` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(db) {
      @Override
      public String createQuery() {
        // The SET list and the WHERE clause both take the id, at positions 2 and 20, and both read
        // getId. The row is therefore found by the Group's current id and keeps that id. OR
        // REPLACE means that if the update clashes with another row on a uniqueness constraint,
        // the clashing row is removed instead of the update being aborted.
        return "UPDATE OR REPLACE `Group` SET `documentID` = ?,`id` = ?,`createdOn` = ?,`lastUpdated` = ?,`lastUpdatedPhoto` = ?,`name` = ?,`status` = ?,`hasImage` = ?,`brief` = ?,`description` = ?,`meetingPlace` = ?,`meetingInstances` = ?,`link` = ?,`creatorID` = ?,`lastEditedID` = ?,`leaderIDs` = ?,`memberIDs` = ?,`reportedByIDs` = ?,`hasChat` = ? WHERE `id` = ?";
      }

      // Binds positions 1 to 19 exactly as the insert adapter does, then adds the WHERE argument.
      // A change to one bind method needs the same change in the other.
      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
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
        final int _tmp_3;
        _tmp_3 = value.getHasImage() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        if (value.getBrief() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBrief());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getMeetingPlace() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMeetingPlace());
        }
        final String _tmp_4;
        _tmp_4 = Converters.meetingInstanceListToString(value.getMeetingInstances());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLink());
        }
        if (value.getCreatorID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatorID());
        }
        if (value.getLastEditedID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastEditedID());
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromListOfStrings(value.getLeaderIDs());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromListOfStrings(value.getMemberIDs());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = Converters.fromListOfStrings(value.getReportedByIDs());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final int _tmp_8;
        _tmp_8 = value.getHasChat() ? 1 : 0;
        stmt.bindLong(19, _tmp_8);
        // Position 20 is the WHERE argument; a null id gives id = NULL, which matches no row, so
        // nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
      }
    };
  }

  /**
   * Returns the SQLite row ID of the new row, as reported by insertAndReturnId. The transaction
   * commits only if setTransactionSuccessful is reached, so an exception while binding or
   * executing rolls the insert back. The return sits inside try, and the finally block ends the
   * transaction before the caller receives the id.
   */
  @Override
  public long insertGroup(final Group group) {
    // Room throws IllegalStateException here if the calling thread is inside a suspending
    // transaction. The check comes before beginTransaction, so a rejected call leaves no
    // transaction open.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGroup.insertAndReturnId(group);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction always runs. Without a prior setTransactionSuccessful it rolls back, so an
      // exception anywhere in the try block discards the statement's effect.
      db.endTransaction();
    }
  }

  /**
   * handle binds the id and runs the delete. The affected-row count it produces is not used, so
   * the caller cannot tell whether any row matched.
   */
  @Override
  public void deleteGroup(final Group group) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfGroup.handle(group);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as deleteGroup. A Group whose id is not in the table changes
   * nothing and raises no error.
   */
  @Override
  public void updateGroup(final Group group) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfGroup.handle(group);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Prepares the query once and hands a Callable to the invalidation tracker. The returned
   * LiveData runs the Callable on a background executor while it is observed, and again after each
   * write to `Group`, emitting a freshly built list each time.
   */
  @Override
  public LiveData<List<Group>> loadAll() {
    // SQLite reads the single-quoted 'Group' as the table name because a string literal cannot
    // stand in a FROM clause. Some quoting is needed because GROUP is an SQL keyword.
    final String _sql = "SELECT * FROM 'Group'";
    // acquire takes a pooled RoomSQLiteQuery sized for zero arguments. It lives as long as the
    // LiveData and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names the tables whose changes trigger a rerun. The false flag means a run
    // is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"Group"}, false, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        // Each run opens a new cursor over the same statement. The cursor is closed in finally
        // even if mapping throws, while the statement stays alive for later runs.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indices are looked up by column name once per run rather than once per row. A missing
          // column throws here, before any row is read, instead of values being read from the
          // wrong positions.
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMeetingPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPlace");
          final int _cursorIndexOfMeetingInstances = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingInstances");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfLastEditedID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedID");
          final int _cursorIndexOfLeaderIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderIDs");
          final int _cursorIndexOfMemberIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "memberIDs");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          final int _cursorIndexOfHasChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChat");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Group _item;
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Date _tmpCreatedOn;
            final Long _tmp;
            // isNull is checked before getLong so that a NULL column reaches Converters.toDate as
            // a null Long rather than as a number.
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
            final boolean _tmpHasImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasImage);
            // Any non-zero stored value reads as true, so 1 and 2 both give true, and 0 gives
            // false.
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
            // The meeting-instance text comes back as a list through the converter paired with
            // meetingInstanceListToString in the writers.
            _tmpMeetingInstances = Converters.stringToMeetingInstanceList(_tmp_4);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final String _tmpLastEditedID;
            _tmpLastEditedID = _cursor.getString(_cursorIndexOfLastEditedID);
            final List<String> _tmpLeaderIDs;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfLeaderIDs);
            _tmpLeaderIDs = Converters.toListOfStrings(_tmp_5);
            final List<String> _tmpMemberIDs;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfMemberIDs);
            _tmpMemberIDs = Converters.toListOfStrings(_tmp_6);
            final List<String> _tmpReportedByIDs;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_7);
            final boolean _tmpHasChat;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfHasChat);
            _tmpHasChat = _tmp_8 != 0;
            // The arguments follow the Group constructor's parameter order, which matches the
            // column order the writers use. Swapping two arguments of the same type would still
            // compile and would silently swap those fields.
            _item = new Group(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpName,_tmpStatus,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpMeetingPlace,_tmpMeetingInstances,_tmpLink,_tmpCreatorID,_tmpLastEditedID,_tmpLeaderIDs,_tmpMemberIDs,_tmpReportedByIDs,_tmpHasChat);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor frees it after every run. The statement is not released here
          // because the next invalidation reruns it.
          _cursor.close();
        }
      }

      // finalize returns the statement to Room's pool once the Callable is garbage-collected,
      // since no single run knows whether it is the last.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs synchronously on the calling thread and returns the Group with a matching id, or null
   * when there is none. Unlike the LiveData readers, its result is a one-time snapshot that does
   * not refresh.
   */
  @Override
  public Group loadGroup(final String id) {
    final String _sql = "SELECT * FROM 'Group' WHERE id = ?";
    // The statement is sized for one argument, the id bound just below at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and id = NULL never holds, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Blocking reads are rejected here when made from inside a suspending transaction, before any
    // cursor is opened.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
      final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMeetingPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPlace");
      final int _cursorIndexOfMeetingInstances = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingInstances");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
      final int _cursorIndexOfLastEditedID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedID");
      final int _cursorIndexOfLeaderIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderIDs");
      final int _cursorIndexOfMemberIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "memberIDs");
      final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
      final int _cursorIndexOfHasChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChat");
      final Group _result;
      // Only the first row is mapped. An empty cursor takes the else branch and gives null.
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
        final List<String> _tmpLeaderIDs;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfLeaderIDs);
        _tmpLeaderIDs = Converters.toListOfStrings(_tmp_5);
        final List<String> _tmpMemberIDs;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfMemberIDs);
        _tmpMemberIDs = Converters.toListOfStrings(_tmp_6);
        final List<String> _tmpReportedByIDs;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfReportedByIDs);
        _tmpReportedByIDs = Converters.toListOfStrings(_tmp_7);
        final boolean _tmpHasChat;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHasChat);
        _tmpHasChat = _tmp_8 != 0;
        _result = new Group(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpName,_tmpStatus,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpMeetingPlace,_tmpMeetingInstances,_tmpLink,_tmpCreatorID,_tmpLastEditedID,_tmpLeaderIDs,_tmpMemberIDs,_tmpReportedByIDs,_tmpHasChat);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are freed in finally because this statement serves
      // exactly one query. After release the statement goes back to the pool and must not be
      // touched again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits one Group that lists the given member ID, refreshed after changes to `Group`. The result
   * holds a single Group, so when several groups match, only the first row the cursor returns is
   * emitted. With no ORDER BY, SQLite does not fix which matching group that is.
   */
  @Override
  public LiveData<Group> loadGroupsUserIn(final String memberID) {
    // The member ID is passed as a bound argument rather than spliced into the SQL text, so its
    // content cannot change the statement.
    // memberIDs is one comma-joined column (Converters.fromListOfStrings), so the ID is matched
    // whole between commas.
    final String _sql = "SELECT * FROM 'Group' WHERE instr(',' || memberIDs || ',', ',' || ? || ',') > 0";
    // For a stored memberIDs of a,bc and a member bc, the searched text becomes ,a,bc, and the
    // needle ,bc,. instr finds the needle at position 4, so the row matches. A member b gives ,b,,
    // which does not occur, so a shorter ID inside a longer one does not match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null member ID makes the needle NULL, so instr returns NULL and NULL > 0 is not true. No
    // group matches, and the LiveData emits null. A row whose memberIDs is NULL is likewise never
    // matched.
    if (memberID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberID);
    }
    // The query reruns on any change to the `Group` table, not only on changes to rows holding
    // this member, so writes to unrelated groups also trigger a new query and emission.
    return db.getInvalidationTracker().createLiveData(new String[]{"Group"}, false, new Callable<Group>() {
      @Override
      public Group call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMeetingPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPlace");
          final int _cursorIndexOfMeetingInstances = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingInstances");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfLastEditedID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedID");
          final int _cursorIndexOfLeaderIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderIDs");
          final int _cursorIndexOfMemberIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "memberIDs");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          final int _cursorIndexOfHasChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChat");
          final Group _result;
          // Only the first matching row is turned into a Group, using the same column-by-column
          // conversion as loadAll.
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
            final List<String> _tmpLeaderIDs;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfLeaderIDs);
            _tmpLeaderIDs = Converters.toListOfStrings(_tmp_5);
            final List<String> _tmpMemberIDs;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfMemberIDs);
            _tmpMemberIDs = Converters.toListOfStrings(_tmp_6);
            final List<String> _tmpReportedByIDs;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_7);
            final boolean _tmpHasChat;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfHasChat);
            _tmpHasChat = _tmp_8 != 0;
            _result = new Group(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpName,_tmpStatus,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpMeetingPlace,_tmpMeetingInstances,_tmpLink,_tmpCreatorID,_tmpLastEditedID,_tmpLeaderIDs,_tmpMemberIDs,_tmpReportedByIDs,_tmpHasChat);
          } else {
            // When no group matches, the LiveData receives null rather than skipping the update,
            // so observers must handle a null Group.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Uses the same release-on-finalize arrangement as loadAll, keeping the bound member ID in
      // the statement for every rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData counterpart of loadGroup. The id is bound once here, so this LiveData always follows
   * that one id. It emits null while no row has that id, for example after deleteGroup has removed
   * it.
   */
  @Override
  public LiveData<Group> loadLiveGroup(final String id) {
    final String _sql = "SELECT * FROM 'Group' WHERE id = ?";
    // The pooled statement holds the bound id for the LiveData's whole lifetime and is released
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The query reruns after any write to `Group`, so an updateGroup call on this id produces a
    // new Group object for observers.
    return db.getInvalidationTracker().createLiveData(new String[]{"Group"}, false, new Callable<Group>() {
      @Override
      public Group call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMeetingPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPlace");
          final int _cursorIndexOfMeetingInstances = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingInstances");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfLastEditedID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedID");
          final int _cursorIndexOfLeaderIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderIDs");
          final int _cursorIndexOfMemberIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "memberIDs");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          final int _cursorIndexOfHasChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChat");
          final Group _result;
          // Only the first row is mapped, using the same column-by-column conversion as loadGroup.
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
            final List<String> _tmpLeaderIDs;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfLeaderIDs);
            _tmpLeaderIDs = Converters.toListOfStrings(_tmp_5);
            final List<String> _tmpMemberIDs;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfMemberIDs);
            _tmpMemberIDs = Converters.toListOfStrings(_tmp_6);
            final List<String> _tmpReportedByIDs;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_7);
            final boolean _tmpHasChat;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfHasChat);
            _tmpHasChat = _tmp_8 != 0;
            _result = new Group(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpName,_tmpStatus,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpMeetingPlace,_tmpMeetingInstances,_tmpLink,_tmpCreatorID,_tmpLastEditedID,_tmpLeaderIDs,_tmpMemberIDs,_tmpReportedByIDs,_tmpHasChat);
          } else {
            // No row with this id gives a null emission, which observers see after a delete as
            // well as before the first insert.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize returns the statement to Room's pool once the Callable is collected, because
      // later reruns need it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
