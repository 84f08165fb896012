/*
 * Moves Message objects into and out of the `Message` table, binding fields to SQL placeholders on
 * write and rebuilding objects from cursor columns on read. The constructor builds one insert
 * adapter, one delete adapter and one update adapter, and every write reuses them. Every statement
 * runs against the same RoomDatabase handle. loadMessage queries once on the calling thread. The
 * three LiveData readers bind their argument once, when they are called, and then run the same
 * pooled statement again each time the table is invalidated. Dates go through Converters to a Long
 * column, and Booleans are stored as 1, 0 or NULL.
 */
package com.velvavik.campuscosmo.db.messages;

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
 * Room-backed implementation of MessageDao over the `Message` table, keyed on id. Each write runs
 * in its own transaction, and the LiveData queries re-run when the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // Database handle shared by the three adapters and every query; all statements in this class are
  // compiled and run against it.
  private final RoomDatabase __db;

  // Builds INSERT statements. Its bind positions 1 to 8 must follow the column order written in
  // its SQL.
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  private final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;

  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  // The adapters are created once per DAO and hold their SQL, so each write only binds values and
  // executes.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: the message listener re-inserts every message of each snapshot, and the
        // stored row is replaced instead of failing.
        return "INSERT OR REPLACE INTO `Message` (`documentID`,`id`,`sent`,`isImageAdultContent`,`message`,`type`,`creatorID`,`chatID`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Positions follow the INSERT column list exactly. A null field is bound as SQL NULL instead
      // of being passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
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
        // Converters.fromDate supplies the Long that is stored. When it returns null, the column
        // gets NULL.
        _tmp = Converters.fromDate(value.getSent());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        // Three-state mapping: TRUE binds 1, FALSE binds 0, and null stays NULL. The read paths
        // reverse this.
        _tmp_1 = value.isImageAdultContent() == null ? null : (value.isImageAdultContent() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getCreatorID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatorID());
        }
        if (value.getChatID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChatID());
        }
      }
    };
    // Matches on id alone, so every other field of the passed message is ignored when deleting.
    this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Message` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // With a null id the WHERE becomes `id` = NULL, which SQL never treats as true, so no row
        // is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // The id is both assigned in SET and used as the WHERE key. An update therefore cannot move a
    // row to a new id, because the lookup uses the same value it would set.
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // @Update's default ABORT strategy. Position 9 is the WHERE key.
        return "UPDATE OR ABORT `Message` SET `documentID` = ?,`id` = ?,`sent` = ?,`isImageAdultContent` = ?,`message` = ?,`type` = ?,`creatorID` = ?,`chatID` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // Positions 1 to 8 repeat the insert binding, so the two adapters must change together if
        // a column is added.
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
        _tmp = Converters.fromDate(value.getSent());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.isImageAdultContent() == null ? null : (value.isImageAdultContent() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getCreatorID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatorID());
        }
        if (value.getChatID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChatID());
        }
        // Binding the WHERE key. A null id matches no row and the update silently changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
  }

  // Returns the SQLite row id of the inserted row, not the message's string id.
  @Override
  public long insertMessage(final Message message) {
    // Room's guard against running this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMessage.insertAndReturnId(message);
      // Marked successful only after the insert returns. If it throws, the finally block ends the
      // transaction unmarked and it rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessage(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is discarded here, so a caller cannot
      // tell whether a matching row existed.
      __deletionAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessage(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict under ABORT throws before setTransactionSuccessful, so the finally block rolls
      // the transaction back.
      __updateAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Message loadMessage(final String messageID) {
    // One-shot synchronous read. Unlike the LiveData readers below, it does not observe later
    // changes.
    final String _sql = "SELECT * FROM Message WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `id=NULL` matches nothing, so the method returns null.
    if (messageID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once before reading, so SELECT * column order does not
      // matter. A missing column throws instead of reading the wrong field.
      final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
      final int _cursorIndexOfIsImageAdultContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isImageAdultContent");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
      final int _cursorIndexOfChatID = CursorUtil.getColumnIndexOrThrow(_cursor, "chatID");
      final Message _result;
      // Only the first row is read. With the table keyed on id there is at most one row, and an
      // empty cursor gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpDocumentID;
        _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Date _tmpSent;
        final Long _tmp;
        // isNull is checked first because getLong on a NULL column may return a number, which
        // would turn a missing date into a real one.
        if (_cursor.isNull(_cursorIndexOfSent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSent);
        }
        _tmpSent = Converters.toDate(_tmp);
        final Boolean _tmpIsImageAdultContent;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsImageAdultContent)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsImageAdultContent);
        }
        // Any nonzero integer reads as TRUE and 0 as FALSE. For example, a stored 1 gives TRUE and
        // NULL gives null.
        _tmpIsImageAdultContent = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCreatorID;
        _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
        final String _tmpChatID;
        _tmpChatID = _cursor.getString(_cursorIndexOfChatID);
        // Argument order must match Message's constructor parameters. A swap between two String
        // columns would not be caught at compile time.
        _result = new Message(_tmpDocumentID,_tmpId,_tmpSent,_tmpIsImageAdultContent,_tmpMessage,_tmpType,_tmpCreatorID,_tmpChatID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both run even when reading throws. The statement returns to Room's pool and must not be
      // touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Message>> loadAll() {
    final String _sql = "SELECT * FROM Message";
    // No parameters. The statement is held by the callable for as long as the LiveData lives,
    // rather than being released after one query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers on the "Message" table, so any insert, update or delete there re-runs call(). The
    // false flag means each re-run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Message"}, false, new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        // Runs on each invalidation and builds a fresh list each time, so observers never share a
        // list across emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final int _cursorIndexOfIsImageAdultContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isImageAdultContent");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfChatID = CursorUtil.getColumnIndexOrThrow(_cursor, "chatID");
          // getCount only sizes the list. An empty table yields an empty list, never null.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          // There is no ORDER BY, so row order is whatever SQLite returns. Callers that need
          // chronological order must sort, for example on sent.
          while(_cursor.moveToNext()) {
            final Message _item;
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Date _tmpSent;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSent);
            }
            // The same NULL-guarded Date conversion as in loadMessage, repeated for each row.
            _tmpSent = Converters.toDate(_tmp);
            final Boolean _tmpIsImageAdultContent;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsImageAdultContent)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsImageAdultContent);
            }
            _tmpIsImageAdultContent = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final String _tmpChatID;
            _tmpChatID = _cursor.getString(_cursorIndexOfChatID);
            _item = new Message(_tmpDocumentID,_tmpId,_tmpSent,_tmpIsImageAdultContent,_tmpMessage,_tmpType,_tmpCreatorID,_tmpChatID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is only given back when the callable is garbage-collected. Until then
      // it stays bound and reserved.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Message> loadLiveMessage(final String messageID) {
    // The id is bound once here. This LiveData keeps querying that same id for its whole life.
    final String _sql = "SELECT * FROM Message WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageID);
    }
    // Invalidation is per table. A change to any message, not just this id, triggers a re-query
    // and a new emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Message"}, false, new Callable<Message>() {
      @Override
      public Message call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final int _cursorIndexOfIsImageAdultContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isImageAdultContent");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfChatID = CursorUtil.getColumnIndexOrThrow(_cursor, "chatID");
          final Message _result;
          // Only the first row is used. If the row is deleted later, the next emission is null.
          if(_cursor.moveToFirst()) {
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Date _tmpSent;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSent);
            }
            _tmpSent = Converters.toDate(_tmp);
            final Boolean _tmpIsImageAdultContent;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsImageAdultContent)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsImageAdultContent);
            }
            _tmpIsImageAdultContent = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final String _tmpChatID;
            _tmpChatID = _cursor.getString(_cursorIndexOfChatID);
            _result = new Message(_tmpDocumentID,_tmpId,_tmpSent,_tmpIsImageAdultContent,_tmpMessage,_tmpType,_tmpCreatorID,_tmpChatID);
          } else {
            // Observers receive null both before the message exists and after it is deleted.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement outlives it so the next
          // invalidation can reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Message>> loadLiveMessagesForChat(final String chatID) {
    // Filters by chat only and has no ORDER BY. A null chatID binds NULL and yields an empty list
    // on every emission.
    final String _sql = "SELECT * FROM Message WHERE chatID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatID);
    }
    // Because tracking is table-wide, a message written to another chat also re-runs this query
    // and delivers an equal list again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Message"}, false, new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final int _cursorIndexOfIsImageAdultContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isImageAdultContent");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfChatID = CursorUtil.getColumnIndexOrThrow(_cursor, "chatID");
          // Sized from the cursor. A chat with no messages gives an empty list rather than null.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Date _tmpSent;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSent);
            }
            _tmpSent = Converters.toDate(_tmp);
            final Boolean _tmpIsImageAdultContent;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsImageAdultContent)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsImageAdultContent);
            }
            // Same 1/0/NULL decoding as the insert binding uses when writing, so the round trip
            // keeps null distinct from FALSE.
            _tmpIsImageAdultContent = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final String _tmpChatID;
            _tmpChatID = _cursor.getString(_cursorIndexOfChatID);
            // Each row becomes a new Message. The result list is built from scratch on each run
            // and is not merged with earlier emissions.
            _item = new Message(_tmpDocumentID,_tmpId,_tmpSent,_tmpIsImageAdultContent,_tmpMessage,_tmpType,_tmpCreatorID,_tmpChatID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other LiveData readers, the pooled statement is only released when this
        // callable is collected.
        _statement.release();
      }
    });
  }
}
