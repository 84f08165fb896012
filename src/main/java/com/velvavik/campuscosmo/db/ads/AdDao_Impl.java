/*
 * Stores, changes and reads Ad rows in a Room database, turning each Ad's 18 properties into the
 * 18 columns of the `Ad` table and back again. Writes go through three adapters built once in the
 * constructor, and each write method wraps its adapter call in its own transaction. Reads come in
 * two shapes: loadAd queries at once on the caller's thread, while loadAll, loadUserAds and
 * loadLiveAd return LiveData that reruns its query whenever the `Ad` table changes. Dates and
 * string lists pass through the Converters class in both directions, so the bind code and the
 * cursor-reading code must stay paired with it.
 */
package com.velvavik.campuscosmo.db.ads;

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
 * The only state kept is the database and the three write adapters; every read acquires its own
 * statement per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdDao_Impl implements AdDao {
  // The database that every method uses for transactions, queries and change tracking, and the one
  // the three adapters are built against.
  private final RoomDatabase __db;

  // Writes a whole Ad with INSERT OR REPLACE; insertAd uses it for every insert.
  private final EntityInsertionAdapter<Ad> __insertionAdapterOfAd;

  // Deletes by `id` alone; only the Ad's id is read when binding.
  private final EntityDeletionOrUpdateAdapter<Ad> __deletionAdapterOfAd;

  // Rewrites every column of the row whose `id` matches the Ad's own id.
  private final EntityDeletionOrUpdateAdapter<Ad> __updateAdapterOfAd;

  // Builds each adapter once against the given database; the adapters supply SQL and binding code,
  // and the database runs them when a write method calls them.
  public AdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAd = new EntityInsertionAdapter<Ad>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a clash on a unique or key column does not fail the insert: SQLite
        // removes the clashing row and writes the new one. The 18 placeholders take their values
        // by position, so this column list and the bind indexes below must stay in the same order.
        return "INSERT OR REPLACE INTO `Ad` (`id`,`documentID`,`name`,`status`,`type`,`startShowing`,`endShowing`,`lastUpdated`,`lastUpdatedPhoto`,`hasImage`,`link`,`brief`,`createdOn`,`creatorID`,`interestedUsers`,`usersWithActions`,`reportedByIDs`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ad value) {
        // Each nullable text field binds SQL NULL when absent, because bindString does not accept
        // a null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDocumentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocumentID());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        // Dates are stored as the Long that Converters.fromDate returns; a null from the converter
        // is stored as SQL NULL, and the same pattern repeats for the other date columns.
        final Long _tmp;
        _tmp = Converters.fromDate(value.getStartShowing());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.fromDate(value.getEndShowing());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.fromDate(value.getLastUpdated());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = Converters.fromDate(value.getLastUpdatedPhoto());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        // hasImage is a primitive boolean, so there is no null case: true is stored as 1 and false
        // as 0, which the readers turn back with a nonzero test.
        final int _tmp_4;
        _tmp_4 = value.getHasImage() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        // link and brief follow hasImage in the column list, so they take positions 11 and 12.
        if (value.getLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLink());
        }
        if (value.getBrief() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBrief());
        }
        final Long _tmp_5;
        _tmp_5 = Converters.fromDate(value.getCreatedOn());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_5);
        }
        // creatorID at position 14 is the column loadUserAds filters on; an Ad with a null
        // creatorID is stored as NULL and is never returned by that query.
        if (value.getCreatorID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatorID());
        }
        // Each list field is stored as one text value produced by Converters.fromListOfStrings;
        // the readers undo this with Converters.toListOfStrings, so both directions must change
        // together.
        final String _tmp_6;
        _tmp_6 = Converters.fromListOfStrings(value.getInterestedUsers());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = Converters.fromListOfStrings(value.getUsersWithActions());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = Converters.fromListOfStrings(value.getReportedByIDs());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        // description is bound last, at position 18, matching its last place in the column list.
        if (value.getDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDescription());
        }
      }
    };
    this.__deletionAdapterOfAd = new EntityDeletionOrUpdateAdapter<Ad>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared, so the Ad's other fields need not match the stored row for the
        // delete to take effect.
        return "DELETE FROM `Ad` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ad value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an Ad without an
        // id removes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAd = new EntityDeletionOrUpdateAdapter<Ad>(__db) {
      @Override
      public String createQuery() {
        // The SET list has the same 18 columns in the same order as the insert, followed by a 19th
        // placeholder for the WHERE key; OR REPLACE means that if the new values clash with
        // another row on a unique or key column, that other row is removed so the update can go
        // through.
        return "UPDATE OR REPLACE `Ad` SET `id` = ?,`documentID` = ?,`name` = ?,`status` = ?,`type` = ?,`startShowing` = ?,`endShowing` = ?,`lastUpdated` = ?,`lastUpdatedPhoto` = ?,`hasImage` = ?,`link` = ?,`brief` = ?,`createdOn` = ?,`creatorID` = ?,`interestedUsers` = ?,`usersWithActions` = ?,`reportedByIDs` = ?,`description` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ad value) {
        // Positions 1 to 18 are bound exactly as in the insertion adapter; a change to one bind
        // method has to be made in the other as well.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDocumentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocumentID());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        // Dates are converted exactly as in the insertion adapter, with null stored as SQL NULL.
        final Long _tmp;
        _tmp = Converters.fromDate(value.getStartShowing());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.fromDate(value.getEndShowing());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.fromDate(value.getLastUpdated());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = Converters.fromDate(value.getLastUpdatedPhoto());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.getHasImage() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        if (value.getLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLink());
        }
        if (value.getBrief() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBrief());
        }
        final Long _tmp_5;
        _tmp_5 = Converters.fromDate(value.getCreatedOn());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_5);
        }
        if (value.getCreatorID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatorID());
        }
        // List fields are converted exactly as in the insertion adapter.
        final String _tmp_6;
        _tmp_6 = Converters.fromListOfStrings(value.getInterestedUsers());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = Converters.fromListOfStrings(value.getUsersWithActions());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = Converters.fromListOfStrings(value.getReportedByIDs());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDescription());
        }
        // Position 19 is the WHERE key and takes the same id as position 1, so an update never
        // moves a row to a new id; an Ad with a null id matches no row and nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getId());
        }
      }
    };
  }

  // Returns the SQLite row id of the written row, a number kept by SQLite and not the Ad's string
  // id.
  @Override
  public long insertAd(final Ad ad) {
    // Room's guard that throws if this blocking call is made inside a suspending transaction,
    // instead of letting it proceed.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction: if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls the write back. If the caller already
    // holds a transaction, this one nests inside it.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAd.insertAndReturnId(ad);
      // Must come after the adapter call and before endTransaction; without it endTransaction
      // would discard the insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals the Ad's id; the row count that handle reports is dropped, so
  // a missing row is not signalled to the caller.
  @Override
  public void deleteAd(final Ad ad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the same commit-or-roll-back pattern as insertAd.
      __deletionAdapterOfAd.handle(ad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the stored row with the Ad's values, matching on id; the count of
  // changed rows is dropped, so updating an Ad that was never inserted silently does nothing.
  @Override
  public void updateAd(final Ad ad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAd.handle(ad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a LiveData of every Ad, in whatever order SQLite yields them, since the query has no
  // ORDER BY.
  @Override
  public LiveData<List<Ad>> loadAll() {
    final String _sql = "SELECT * FROM Ad";
    // The statement is acquired once, outside the callable, because the LiveData may run the
    // callable many times; it is released only in finalize below rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room's invalidation tracker to rerun the callable whenever a write
    // touches `Ad` while the LiveData is active; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Ad"}, false, new Callable<List<Ad>>() {
      @Override
      public List<Ad> call() throws Exception {
        // Each run opens a fresh cursor on the shared statement and closes it in the finally
        // block, even if a conversion throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once per run, so the reads below do not depend on
          // the table's column order; a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStartShowing = CursorUtil.getColumnIndexOrThrow(_cursor, "startShowing");
          final int _cursorIndexOfEndShowing = CursorUtil.getColumnIndexOrThrow(_cursor, "endShowing");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfInterestedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "interestedUsers");
          final int _cursorIndexOfUsersWithActions = CursorUtil.getColumnIndexOrThrow(_cursor, "usersWithActions");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // Sized to the row count so the list does not grow while filling; an empty table gives
          // an empty list, never null.
          final List<Ad> _result = new ArrayList<Ad>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Ad _item;
            final String _tmpId;
            // getString yields null for a NULL column, so text fields need no separate null check.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Date _tmpStartShowing;
            final Long _tmp;
            // The isNull check comes first because getLong on a NULL column returns 0, which would
            // reach the converter as a real value instead of null.
            if (_cursor.isNull(_cursorIndexOfStartShowing)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartShowing);
            }
            _tmpStartShowing = Converters.toDate(_tmp);
            final Date _tmpEndShowing;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndShowing)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndShowing);
            }
            _tmpEndShowing = Converters.toDate(_tmp_1);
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
            // Any nonzero integer reads as true; a stored 1 gives true and 0 gives false, the two
            // values the adapters write.
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasImage);
            _tmpHasImage = _tmp_4 != 0;
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            final Date _tmpCreatedOn;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _tmpCreatedOn = Converters.toDate(_tmp_5);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final List<String> _tmpInterestedUsers;
            final String _tmp_6;
            // The raw text, or null for a NULL column, goes to Converters.toListOfStrings, and the
            // list it returns is stored on the Ad as is.
            _tmp_6 = _cursor.getString(_cursorIndexOfInterestedUsers);
            _tmpInterestedUsers = Converters.toListOfStrings(_tmp_6);
            final List<String> _tmpUsersWithActions;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfUsersWithActions);
            _tmpUsersWithActions = Converters.toListOfStrings(_tmp_7);
            final List<String> _tmpReportedByIDs;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_8);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            // Arguments are passed by position, so their order must follow the Ad constructor's
            // parameter order; swapping two String fields such as name and status would still
            // compile but put values in the wrong properties.
            _item = new Ad(_tmpId,_tmpDocumentID,_tmpName,_tmpStatus,_tmpType,_tmpStartShowing,_tmpEndShowing,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpHasImage,_tmpLink,_tmpBrief,_tmpCreatedOn,_tmpCreatorID,_tmpInterestedUsers,_tmpUsersWithActions,_tmpReportedByIDs,_tmpDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after each run; the statement stays usable for the next run.
          _cursor.close();
        }
      }

      // Releases the shared statement back to Room's pool only when the callable itself is garbage
      // collected, when no further run can use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a LiveData of the Ads whose creatorID equals uid, rerun on any change to the `Ad`
  // table, not only to this user's rows.
  @Override
  public LiveData<List<Ad>> loadUserAds(final String uid) {
    // The filter is an exact text match on creatorID.
    final String _sql = "SELECT * FROM Ad WHERE creatorID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The uid is bound once at creation, so every rerun filters on the same value; a null uid
    // binds NULL, and `creatorID = NULL` matches nothing, giving an empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Ad"}, false, new Callable<List<Ad>>() {
      @Override
      public List<Ad> call() throws Exception {
        // Same cursor handling as loadAll: a fresh cursor per run on the shared, already bound
        // statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, as in loadAll.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStartShowing = CursorUtil.getColumnIndexOrThrow(_cursor, "startShowing");
          final int _cursorIndexOfEndShowing = CursorUtil.getColumnIndexOrThrow(_cursor, "endShowing");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfInterestedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "interestedUsers");
          final int _cursorIndexOfUsersWithActions = CursorUtil.getColumnIndexOrThrow(_cursor, "usersWithActions");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // Sized as in loadAll; a user with no Ads gets an empty list.
          final List<Ad> _result = new ArrayList<Ad>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Ad _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Date _tmpStartShowing;
            final Long _tmp;
            // As in loadAll, NULL date columns are checked before getLong so they reach
            // Converters.toDate as null rather than 0.
            if (_cursor.isNull(_cursorIndexOfStartShowing)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartShowing);
            }
            _tmpStartShowing = Converters.toDate(_tmp);
            final Date _tmpEndShowing;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndShowing)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndShowing);
            }
            _tmpEndShowing = Converters.toDate(_tmp_1);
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
            // Same 1/0 decoding of hasImage as in loadAll.
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasImage);
            _tmpHasImage = _tmp_4 != 0;
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            final Date _tmpCreatedOn;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _tmpCreatedOn = Converters.toDate(_tmp_5);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final List<String> _tmpInterestedUsers;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfInterestedUsers);
            _tmpInterestedUsers = Converters.toListOfStrings(_tmp_6);
            final List<String> _tmpUsersWithActions;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfUsersWithActions);
            _tmpUsersWithActions = Converters.toListOfStrings(_tmp_7);
            final List<String> _tmpReportedByIDs;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_8);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            // Same positional constructor call as in loadAll; all four copies must be kept in step
            // when Ad changes.
            _item = new Ad(_tmpId,_tmpDocumentID,_tmpName,_tmpStatus,_tmpType,_tmpStartShowing,_tmpEndShowing,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpHasImage,_tmpLink,_tmpBrief,_tmpCreatedOn,_tmpCreatorID,_tmpInterestedUsers,_tmpUsersWithActions,_tmpReportedByIDs,_tmpDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement, with its bound uid, only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads one Ad at once on the calling thread, with no LiveData and no change tracking; returns
  // null when no row has the given id.
  @Override
  public Ad loadAd(final String key) {
    final String _sql = "SELECT * FROM Ad WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row, so loadAd(null) returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Same guard as the write methods, since this is a blocking read.
    __db.assertNotSuspendingTransaction();
    // Runs the query immediately, outside any transaction of its own.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, as in the LiveData reads.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartShowing = CursorUtil.getColumnIndexOrThrow(_cursor, "startShowing");
      final int _cursorIndexOfEndShowing = CursorUtil.getColumnIndexOrThrow(_cursor, "endShowing");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
      final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
      final int _cursorIndexOfInterestedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "interestedUsers");
      final int _cursorIndexOfUsersWithActions = CursorUtil.getColumnIndexOrThrow(_cursor, "usersWithActions");
      final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final Ad _result;
      // Only the first row is read; if several rows had this id the rest would be ignored. An
      // empty result goes to the null branch.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDocumentID;
        _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Date _tmpStartShowing;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStartShowing)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartShowing);
        }
        _tmpStartShowing = Converters.toDate(_tmp);
        final Date _tmpEndShowing;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndShowing)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndShowing);
        }
        _tmpEndShowing = Converters.toDate(_tmp_1);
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
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpBrief;
        _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
        final Date _tmpCreatedOn;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _tmpCreatedOn = Converters.toDate(_tmp_5);
        final String _tmpCreatorID;
        _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
        final List<String> _tmpInterestedUsers;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfInterestedUsers);
        _tmpInterestedUsers = Converters.toListOfStrings(_tmp_6);
        final List<String> _tmpUsersWithActions;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfUsersWithActions);
        _tmpUsersWithActions = Converters.toListOfStrings(_tmp_7);
        final List<String> _tmpReportedByIDs;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfReportedByIDs);
        _tmpReportedByIDs = Converters.toListOfStrings(_tmp_8);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result = new Ad(_tmpId,_tmpDocumentID,_tmpName,_tmpStatus,_tmpType,_tmpStartShowing,_tmpEndShowing,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpHasImage,_tmpLink,_tmpBrief,_tmpCreatedOn,_tmpCreatorID,_tmpInterestedUsers,_tmpUsersWithActions,_tmpReportedByIDs,_tmpDescription);
      } else {
        // No matching row gives null, not an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released together, because unlike the LiveData
      // reads this statement serves exactly one query.
      _cursor.close();
      _statement.release();
    }
  }

  // Like loadAd but as LiveData: it emits the current Ad for key, reruns after any write to `Ad`,
  // and emits null whenever no row has that id, for example after the Ad is deleted.
  @Override
  public LiveData<Ad> loadLiveAd(final String key) {
    final String _sql = "SELECT * FROM Ad WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is bound once and reused by every rerun; a null key gives a LiveData that only ever
    // emits null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Ad"}, false, new Callable<Ad>() {
      @Override
      public Ad call() throws Exception {
        // Fresh cursor per run on the shared statement, closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStartShowing = CursorUtil.getColumnIndexOrThrow(_cursor, "startShowing");
          final int _cursorIndexOfEndShowing = CursorUtil.getColumnIndexOrThrow(_cursor, "endShowing");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedPhoto");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfInterestedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "interestedUsers");
          final int _cursorIndexOfUsersWithActions = CursorUtil.getColumnIndexOrThrow(_cursor, "usersWithActions");
          final int _cursorIndexOfReportedByIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByIDs");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final Ad _result;
          // Only the first matching row is mapped; no row yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Date _tmpStartShowing;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartShowing)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartShowing);
            }
            // Each date goes through Converters.toDate, which receives null for a NULL column
            // because of the isNull check above.
            _tmpStartShowing = Converters.toDate(_tmp);
            final Date _tmpEndShowing;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndShowing)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndShowing);
            }
            _tmpEndShowing = Converters.toDate(_tmp_1);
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
            // Same hasImage decoding as the other readers.
            _tmpHasImage = _tmp_4 != 0;
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            final Date _tmpCreatedOn;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _tmpCreatedOn = Converters.toDate(_tmp_5);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final List<String> _tmpInterestedUsers;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfInterestedUsers);
            _tmpInterestedUsers = Converters.toListOfStrings(_tmp_6);
            final List<String> _tmpUsersWithActions;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfUsersWithActions);
            _tmpUsersWithActions = Converters.toListOfStrings(_tmp_7);
            final List<String> _tmpReportedByIDs;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfReportedByIDs);
            _tmpReportedByIDs = Converters.toListOfStrings(_tmp_8);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            // Same positional constructor call as the other three readers.
            _result = new Ad(_tmpId,_tmpDocumentID,_tmpName,_tmpStatus,_tmpType,_tmpStartShowing,_tmpEndShowing,_tmpLastUpdated,_tmpLastUpdatedPhoto,_tmpHasImage,_tmpLink,_tmpBrief,_tmpCreatedOn,_tmpCreatorID,_tmpInterestedUsers,_tmpUsersWithActions,_tmpReportedByIDs,_tmpDescription);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes only the cursor; the statement outlives this run.
          _cursor.close();
        }
      }

      // Releases the statement when the callable is collected, as in the other LiveData reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
