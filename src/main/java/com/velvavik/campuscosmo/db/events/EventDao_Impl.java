/*
 * Moves Event objects into and out of the `Event` SQLite table through the Room library. The
 * constructor builds three statement adapters (insert, delete by id, update by id), which the
 * three write methods share, each wrapping one adapter call in its own transaction. Every read
 * runs a `SELECT *`, finds the 19 column indexes by name, and rebuilds each row into an Event,
 * turning dates, the hasImage flag, the two id lists and the users map back through Converters.
 * Five reads return LiveData that re-runs the query whenever the `Event` table is written.
 * loadEvent is the one blocking read, and it returns its result directly on the calling thread.
 */
package com.velvavik.campuscosmo.db.events;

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
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of EventDao over the `Event` table, keyed on id. It holds the public
 * events of the signed-in user's school and the user's own calendar events, so the "ForSchool"
 * queries read the whole table. attendeeIDs is stored as Converters' comma-joined text and the
 * users map as JSON. Each write runs in its own transaction, and the LiveData queries re-run when
 * the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  // The database that every statement here runs on. Its transactions wrap the writes, and its
  // invalidation tracker tells the LiveData reads when to re-query.
  private final RoomDatabase __db;

  // Shared insert statement built around the INSERT OR REPLACE text below. Each insertEvent call
  // rebinds all 19 parameters from the passed Event before running it.
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  // Delete statement that binds only the key. The rest of the passed Event plays no part in
  // choosing which row goes.
  private final EntityDeletionOrUpdateAdapter<Event> __deletionAdapterOfEvent;

  // Update statement that binds all 19 columns plus the key once more for its WHERE clause, which
  // makes 20 parameters in all.
  private final EntityDeletionOrUpdateAdapter<Event> __updateAdapterOfEvent;

  // Builds the three adapters once per DAO instance. They capture the database and are reused by
  // every later call to insertEvent, deleteEvent and updateEvent.
  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: the syncs and the calendar writes re-insert events that are already stored,
        // and the stored row is replaced by the newer copy.
        return "INSERT OR REPLACE INTO `Event` (`documentID`,`id`,`createdOn`,`lastUpdated`,`name`,`status`,`hasImage`,`brief`,`description`,`category`,`place`,`link`,`startTimeDate`,`endTimeDate`,`type`,`creatorID`,`attendeeIDs`,`users`,`reportedByIDs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions 1 to 19 must follow the column list in createQuery exactly. For
      // example, swapping the name and status positions would store each value in the other column
      // with no error, because both are text.
      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // Each nullable value is checked first because the platform's bindString rejects a null
        // argument. A missing value has to be bound as SQL NULL instead.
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
        // Dates go through Converters.fromDate into a Long. A null result, whether from a null
        // date or from the converter, is stored as NULL rather than as a number.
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
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        final Integer _tmp_2;
        // The nullable Boolean has three stored states: true is written as 1, false as 0, and null
        // as NULL. The readers below decode these back the same way.
        _tmp_2 = value.getHasImage() == null ? null : (value.getHasImage() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.getBrief() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBrief());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategory());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlace());
        }
        if (value.getLink() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLink());
        }
        final Long _tmp_3;
        _tmp_3 = Converters.fromDate(value.getStartTimeDate());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = Converters.fromDate(value.getEndTimeDate());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        if (value.getCreatorID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreatorID());
        }
        final String _tmp_5;
        // The attendee list becomes one text value through Converters.fromListOfStrings. This is
        // the text that loadAllUserAttending searches with LIKE, so changing the converter also
        // changes what that query matches.
        _tmp_5 = Converters.fromListOfStrings(value.getAttendeeIDs());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        final String _tmp_6;
        // The users map becomes one text value through Converters.fromStringMapUserNotifsMap. The
        // readers decode it with Converters.fromStringUserNotifsMap, so the two must stay inverse
        // to each other.
        _tmp_6 = Converters.fromStringMapUserNotifsMap(value.getUsers());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        final String _tmp_7;
        // The reported-by ids use the same list converter as the attendee ids. Both columns
        // therefore share one text format and are read back through toListOfStrings.
        _tmp_7 = Converters.fromListOfStrings(value.getReportedByIDs());
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_7);
        }
      }
    };
    // Delete adapter. handle binds the Event's id into the single parameter and runs the statement
    // once per call.
    this.__deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // Only the key chooses the row. An out-of-date copy of an Event still deletes the current
        // row that has the same id.
        return "DELETE FROM `Event` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL. Such a call deletes nothing
        // and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter. It rewrites every column of the row whose id matches, so any field left null
    // on the passed Event is stored as NULL.
    this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 19 set the columns in the insert's order and position 20 is the WHERE key.
        return "UPDATE OR REPLACE `Event` SET `documentID` = ?,`id` = ?,`createdOn` = ?,`lastUpdated` = ?,`name` = ?,`status` = ?,`hasImage` = ?,`brief` = ?,`description` = ?,`category` = ?,`place` = ?,`link` = ?,`startTimeDate` = ?,`endTimeDate` = ?,`type` = ?,`creatorID` = ?,`attendeeIDs` = ?,`users` = ?,`reportedByIDs` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // Positions 1 to 19 repeat the insert adapter's binding one for one. A column added to one
        // adapter has to be added to the other at the same position.
        if (value.getDocumentID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentID());
        }
        // The id at position 2 sets the key column to the same value that position 20 searches
        // for, so an update never moves a row to a new key.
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
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        final Integer _tmp_2;
        // The same three-way encoding as the insert: true becomes 1, false becomes 0, and null
        // becomes NULL.
        _tmp_2 = value.getHasImage() == null ? null : (value.getHasImage() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.getBrief() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBrief());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategory());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlace());
        }
        if (value.getLink() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLink());
        }
        final Long _tmp_3;
        _tmp_3 = Converters.fromDate(value.getStartTimeDate());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = Converters.fromDate(value.getEndTimeDate());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        if (value.getCreatorID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreatorID());
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromListOfStrings(value.getAttendeeIDs());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromStringMapUserNotifsMap(value.getUsers());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = Converters.fromListOfStrings(value.getReportedByIDs());
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_7);
        }
        // The WHERE key. If the id is null, or no row has this id, the statement changes nothing
        // and inserts nothing, unlike insertEvent.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
      }
    };
  }

  // Writes one Event, replacing any stored row that clashes with it on a key, and returns the
  // SQLite rowid of the written row rather than its id text.
  @Override
  public long insertEvent(final Event event) {
    // Room throws here if this blocking call is made from inside a coroutine transaction's
    // context, where it would not take part in that transaction.
    __db.assertNotSuspendingTransaction();
    // A transaction started while another is already open on this thread nests inside it. In that
    // case nothing is committed until the outermost transaction ends successfully.
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the Event and runs the INSERT OR REPLACE. With REPLACE, a clashing
      // row is deleted first and the new one is inserted in its place.
      long _result = __insertionAdapterOfEvent.insertAndReturnId(event);
      // Marked successful only after the insert returns. If the insert throws, this line is
      // skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal and the exception path. Without it the transaction would stay open
      // and block later writes on this database.
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals event's id. handle returns the number of rows deleted, but
  // that count is dropped here, so callers can't tell whether a row existed.
  @Override
  public void deleteEvent(final Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // Same open, mark, end sequence as insertEvent. A thrown exception leaves the transaction
    // unmarked so it rolls back.
    try {
      __deletionAdapterOfEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the row keyed by event's id. When no such row exists, nothing
  // happens and no row is created.
  @Override
  public void updateEvent(final Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle also returns the count of rows changed, which is ignored here in the same way as in
      // deleteEvent.
      __updateAdapterOfEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row of the table, with no filter on type or creator, so it yields the same rows
  // as loadAll. Each call creates its own LiveData and statement.
  @Override
  public LiveData<List<Event>> loadAllForSchool() {
    final String _sql = "SELECT * FROM Event";
    // Takes a query object from Room's shared pool, sized for zero bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on Room's query executor while the LiveData has observers. It runs again
    // after any write to `Event`, including writes that leave this list unchanged. The false flag
    // means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Event"}, false, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        // Opens a cursor with no copying into memory and no cancellation signal. The cursor reads
        // from the live database for the whole loop.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once per run, before the loop. The lookup
          // throws if a column is missing, for example when the table's schema no longer matches
          // these names.
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfStartTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeDate");
          final int _cursorIndexOfEndTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfAttendeeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "attendeeIDs");
          final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          // Sized from the cursor's row count. An empty table gives an empty list, never null.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Event _item;
            final String _tmpDocumentID;
            // getString returns null for a NULL column, so text columns need no separate isNull
            // check.
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Date _tmpCreatedOn;
            final Long _tmp;
            // The isNull check is needed because getLong reads NULL as 0. Without it, toDate would
            // receive 0 instead of null for a missing date.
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
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final Boolean _tmpHasImage;
            final Integer _tmp_2;
            // Same guard for hasImage, since getInt also reads NULL as 0 and would turn a missing
            // flag into false.
            if (_cursor.isNull(_cursorIndexOfHasImage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasImage);
            }
            // Any nonzero stored value reads as true. For example, 1 gives true, 0 gives false,
            // and NULL gives null, matching the insert binding.
            _tmpHasImage = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Date _tmpStartTimeDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartTimeDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfStartTimeDate);
            }
            _tmpStartTimeDate = Converters.toDate(_tmp_3);
            final Date _tmpEndTimeDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndTimeDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfEndTimeDate);
            }
            _tmpEndTimeDate = Converters.toDate(_tmp_4);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final List<String> _tmpAttendeeIDs;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfAttendeeIDs);
            // Rebuilds the attendee list from its stored text. A NULL column reaches
            // Converters.toListOfStrings as null, and the result then depends on that converter.
            _tmpAttendeeIDs = Converters.toListOfStrings(_tmp_5);
            final Map<String, UserNotificationSettings> _tmpUsers;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfUsers);
            // Rebuilds the users map with the converter that pairs with fromStringMapUserNotifsMap
            // in the binders.
            _tmpUsers = Converters.fromStringUserNotifsMap(_tmp_6);
            final List<String> _tmpReportedByIDs;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_7);
            // The constructor arguments follow the column order. Swapping two arguments of the
            // same type would still compile but would fill the wrong fields.
            _item = new Event(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpName,_tmpStatus,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpCategory,_tmpPlace,_tmpLink,_tmpStartTimeDate,_tmpEndTimeDate,_tmpType,_tmpCreatorID,_tmpAttendeeIDs,_tmpUsers,_tmpReportedByIDs);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed after every run, including one that throws partway through the rows.
          _cursor.close();
        }
      }

      // The statement stays bound for as long as the LiveData can re-query. It goes back to the
      // pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns only rows whose type column equals EventTypes.publicEvent. Rows whose type is NULL or
  // any other text are excluded.
  @Override
  public LiveData<List<Event>> loadAllPublicForSchool() {
    // The `=` comparison uses SQLite's default binary collation, so the stored type must match the
    // constant character for character, including letter case.
    final String _sql = "SELECT * FROM Event WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is a fixed value, bound as a parameter rather than written into the SQL.
    _statement.bindString(_argIndex, EventTypes.publicEvent);
    // Watches the whole `Event` table. A write to any row, whatever its type, re-runs this
    // filtered query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Event"}, false, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfStartTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeDate");
          final int _cursorIndexOfEndTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfAttendeeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "attendeeIDs");
          final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          // Holds only the rows that passed the type filter, so its size can be smaller than the
          // table's.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Event _item;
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
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final Boolean _tmpHasImage;
            final Integer _tmp_2;
            // NULL is checked before getInt for the same reason as in the other readers: getInt
            // would read NULL as 0, which is false.
            if (_cursor.isNull(_cursorIndexOfHasImage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasImage);
            }
            _tmpHasImage = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Date _tmpStartTimeDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartTimeDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfStartTimeDate);
            }
            _tmpStartTimeDate = Converters.toDate(_tmp_3);
            final Date _tmpEndTimeDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndTimeDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfEndTimeDate);
            }
            _tmpEndTimeDate = Converters.toDate(_tmp_4);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final List<String> _tmpAttendeeIDs;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfAttendeeIDs);
            _tmpAttendeeIDs = Converters.toListOfStrings(_tmp_5);
            final Map<String, UserNotificationSettings> _tmpUsers;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfUsers);
            _tmpUsers = Converters.fromStringUserNotifsMap(_tmp_6);
            final List<String> _tmpReportedByIDs;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_7);
            // Every field is rebuilt the same way as in loadAllForSchool. Only the WHERE clause
            // differs between the two.
            _item = new Event(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpName,_tmpStatus,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpCategory,_tmpPlace,_tmpLink,_tmpStartTimeDate,_tmpEndTimeDate,_tmpType,_tmpCreatorID,_tmpAttendeeIDs,_tmpUsers,_tmpReportedByIDs);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound type parameter has to live as long as the LiveData, so the statement is released
      // only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every stored Event as LiveData. It uses the same SQL as loadAllForSchool but has its
  // own statement and invalidation observer.
  @Override
  public LiveData<List<Event>> loadAll() {
    final String _sql = "SELECT * FROM Event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs after each insert, update or delete on `Event`. Every observer of this LiveData then
    // receives a freshly built list of new Event objects.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Event"}, false, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfStartTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeDate");
          final int _cursorIndexOfEndTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfAttendeeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "attendeeIDs");
          final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          // Capacity taken from the cursor's count. A table with no rows gives an empty list.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Event _item;
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Date _tmpCreatedOn;
            final Long _tmp;
            // A missing date stays null rather than becoming whatever toDate would make of 0.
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
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final Boolean _tmpHasImage;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasImage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasImage);
            }
            _tmpHasImage = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Date _tmpStartTimeDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartTimeDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfStartTimeDate);
            }
            _tmpStartTimeDate = Converters.toDate(_tmp_3);
            final Date _tmpEndTimeDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndTimeDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfEndTimeDate);
            }
            _tmpEndTimeDate = Converters.toDate(_tmp_4);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final List<String> _tmpAttendeeIDs;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfAttendeeIDs);
            _tmpAttendeeIDs = Converters.toListOfStrings(_tmp_5);
            final Map<String, UserNotificationSettings> _tmpUsers;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfUsers);
            _tmpUsers = Converters.fromStringUserNotifsMap(_tmp_6);
            final List<String> _tmpReportedByIDs;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_7);
            // One new Event per row. Objects from an earlier emission are not reused or changed in
            // place.
            _item = new Event(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpName,_tmpStatus,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpCategory,_tmpPlace,_tmpLink,_tmpStartTimeDate,_tmpEndTimeDate,_tmpType,_tmpCreatorID,_tmpAttendeeIDs,_tmpUsers,_tmpReportedByIDs);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // attendeeIDs is stored as the comma-joined ids, so an event is matched when that text contains
  // the user id.
  @Override
  public LiveData<List<Event>> loadAllUserAttending(final String userID) {
    // The pattern is built by SQL string concatenation. For example, userID "u7" gives the pattern
    // '%u7%', which matches any attendeeIDs text that contains "u7". SQLite's LIKE compares ASCII
    // letters without regard to case.
    final String _sql = "SELECT * FROM Event WHERE attendeeIDs LIKE '%' || ? || '%'";
    // One argument slot for the user id that goes between the two wildcards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null userID, `'%' || NULL` evaluates to NULL, LIKE NULL is never true, and the
    // LiveData emits an empty list.
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // The match is recomputed after every write to `Event`, so joining or leaving an event shows
    // up on the next emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Event"}, false, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfStartTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeDate");
          final int _cursorIndexOfEndTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfAttendeeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "attendeeIDs");
          final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          // Holds every row whose attendee text matched the pattern. The list is empty when
          // nothing matched.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Event _item;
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
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final Boolean _tmpHasImage;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasImage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasImage);
            }
            _tmpHasImage = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Date _tmpStartTimeDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartTimeDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfStartTimeDate);
            }
            _tmpStartTimeDate = Converters.toDate(_tmp_3);
            final Date _tmpEndTimeDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndTimeDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfEndTimeDate);
            }
            _tmpEndTimeDate = Converters.toDate(_tmp_4);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final List<String> _tmpAttendeeIDs;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfAttendeeIDs);
            // The matched row's attendee text is decoded through Converters.toListOfStrings just
            // as it is in the other readers.
            _tmpAttendeeIDs = Converters.toListOfStrings(_tmp_5);
            final Map<String, UserNotificationSettings> _tmpUsers;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfUsers);
            _tmpUsers = Converters.fromStringUserNotifsMap(_tmp_6);
            final List<String> _tmpReportedByIDs;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_7);
            _item = new Event(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpName,_tmpStatus,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpCategory,_tmpPlace,_tmpLink,_tmpStartTimeDate,_tmpEndTimeDate,_tmpType,_tmpCreatorID,_tmpAttendeeIDs,_tmpUsers,_tmpReportedByIDs);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The user id stays bound for re-runs until the callable is collected and the statement is
      // released.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits null while no row has this id.
  @Override
  public LiveData<Event> loadLiveEvent(final String eventId) {
    // Looks up a single row by its key through the same statement pattern as the list reads.
    final String _sql = "SELECT * FROM Event WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null eventId binds NULL. Since `id = NULL` never matches, the LiveData emits null.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // Emits a single Event rather than a list. The value is null whenever no row has this id,
    // including after the row is deleted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Event"}, false, new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfStartTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeDate");
          final int _cursorIndexOfEndTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfAttendeeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "attendeeIDs");
          final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          final Event _result;
          // Only the first row is read, and any further matches are ignored. When there is no row,
          // the else branch yields null.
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
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final Boolean _tmpHasImage;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasImage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasImage);
            }
            _tmpHasImage = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Date _tmpStartTimeDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartTimeDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfStartTimeDate);
            }
            _tmpStartTimeDate = Converters.toDate(_tmp_3);
            final Date _tmpEndTimeDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndTimeDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfEndTimeDate);
            }
            _tmpEndTimeDate = Converters.toDate(_tmp_4);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final List<String> _tmpAttendeeIDs;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfAttendeeIDs);
            _tmpAttendeeIDs = Converters.toListOfStrings(_tmp_5);
            final Map<String, UserNotificationSettings> _tmpUsers;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfUsers);
            _tmpUsers = Converters.fromStringUserNotifsMap(_tmp_6);
            final List<String> _tmpReportedByIDs;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_7);
            _result = new Event(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpName,_tmpStatus,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpCategory,_tmpPlace,_tmpLink,_tmpStartTimeDate,_tmpEndTimeDate,_tmpType,_tmpCreatorID,_tmpAttendeeIDs,_tmpUsers,_tmpReportedByIDs);
          } else {
            // Null is the value for no row. Observers have to handle it, for example after
            // deleteEvent removes the event.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the LiveData's callable is collected, because every re-run reuses the
      // same bound id.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup by id that runs on the calling thread and returns null when no row matches.
  // Unlike loadLiveEvent, it is not re-run when the table changes.
  @Override
  public Event loadEvent(final String eventId) {
    final String _sql = "SELECT * FROM Event WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null eventId binds NULL and the method returns null, because `id = NULL` matches no row.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // Rejects calls made inside a coroutine transaction's context, in the same way as the write
    // methods.
    __db.assertNotSuspendingTransaction();
    // Runs at once on the caller's thread. Room's query path rejects the main thread unless the
    // database was built to allow main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
      final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfStartTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeDate");
      final int _cursorIndexOfEndTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
      final int _cursorIndexOfAttendeeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "attendeeIDs");
      final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
      final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
      final Event _result;
      // moveToFirst reports false on an empty result, which leads to the null return below. When
      // there is a match, only the first row is decoded.
      if(_cursor.moveToFirst()) {
        final String _tmpDocumentID;
        _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Date _tmpCreatedOn;
        final Long _tmp;
        // Same NULL guard as the readers: getLong would otherwise pass 0 to toDate for a missing
        // date.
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
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final Boolean _tmpHasImage;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasImage)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasImage);
        }
        _tmpHasImage = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpBrief;
        _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpPlace;
        _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final Date _tmpStartTimeDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartTimeDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfStartTimeDate);
        }
        _tmpStartTimeDate = Converters.toDate(_tmp_3);
        final Date _tmpEndTimeDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfEndTimeDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfEndTimeDate);
        }
        _tmpEndTimeDate = Converters.toDate(_tmp_4);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCreatorID;
        _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
        final List<String> _tmpAttendeeIDs;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAttendeeIDs);
        _tmpAttendeeIDs = Converters.toListOfStrings(_tmp_5);
        final Map<String, UserNotificationSettings> _tmpUsers;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUsers);
        _tmpUsers = Converters.fromStringUserNotifsMap(_tmp_6);
        final List<String> _tmpReportedByIDs;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfReportedByIDs);
        _tmpReportedByIDs = Converters.toListOfStrings(_tmp_7);
        // Built in the same column order as the LiveData readers, so this result and
        // loadLiveEvent's result have matching fields for the same row.
        _result = new Event(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpName,_tmpStatus,_tmpHasImage,_tmpBrief,_tmpDescription,_tmpCategory,_tmpPlace,_tmpLink,_tmpStartTimeDate,_tmpEndTimeDate,_tmpType,_tmpCreatorID,_tmpAttendeeIDs,_tmpUsers,_tmpReportedByIDs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. The finally block covers the case
      // where decoding a row throws.
      _cursor.close();
      // Returned to the pool right after one use, since no LiveData keeps it. It must not be
      // touched again after this line.
      _statement.release();
    }
  }
}
