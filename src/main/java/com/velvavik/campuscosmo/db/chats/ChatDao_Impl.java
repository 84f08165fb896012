/*
 * Moves Chat objects between the chats table and the app. The constructor builds three statement
 * adapters on one database: insert or replace, delete by id, and update by id. Each write method
 * opens a transaction, runs its adapter and commits only if nothing threw. loadChat reads once on
 * the calling thread. loadAll, loadLiveChat and loadChatsUserIn give their query to the
 * invalidation tracker, which runs it again after every change to chats. All four readers build a
 * Chat from a row the same way: column by column, with the dates, the users map and the userIDs
 * list decoded through Converters.
 */
package com.velvavik.campuscosmo.db.chats;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvavik.campuscosmo.db.events.UserNotificationSettings;
import com.velvavik.campuscosmo.db.profile.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of ChatDao over the `chats` table, keyed on id. The users map and
 * the userIDs list are stored as text through Converters. Each write runs in its own
 * transaction, and the LiveData queries re-run when the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  // Every adapter and query in this class runs against this database. Its invalidation tracker is
  // what makes the LiveData reads run again after a write.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertChat call. Its statement binds all 15
  // columns in the order of the INSERT column list.
  private final EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

  // Binds only the id. Every other field of the Chat passed to deleteChat is ignored.
  private final EntityDeletionOrUpdateAdapter<Chat> __deletionAdapterOfChat;

  // Binds the 15 SET values and then binds the id again as the 16th argument, which the WHERE
  // clause uses.
  private final EntityDeletionOrUpdateAdapter<Chat> __updateAdapterOfChat;

  // Builds the three adapters and nothing else. No SQL runs until a write method is called.
  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: the chat listener re-inserts every chat it receives, and the stored row is
        // replaced by the newer copy instead of failing.
        return "INSERT OR REPLACE INTO `chats` (`documentID`,`id`,`createdOn`,`lastUpdated`,`lastUpdatedImage`,`name`,`users`,`userIDs`,`shouldNotify`,`hasImage`,`type`,`creatorID`,`lastMessage`,`lastSenderName`,`lastSenderID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 15 follow the column list of the INSERT above. If a column moves in the SQL
      // but not here, or the other way round, values land in the wrong columns without any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        // Each nullable text field chooses between bindNull and bindString. A null field is
        // therefore stored as SQL NULL and is never passed to bindString.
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
        // The date goes through Converters.fromDate and is stored as a Long. A null result is
        // stored as NULL, not 0, so the read side can turn it back into a null Date.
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
        _tmp_2 = Converters.fromDate(value.getLastUpdatedImage());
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
        final String _tmp_3;
        // The whole users map is stored as one text value. The readers decode it with
        // Converters.fromStringUserNotifsMap, so these two conversions must stay inverse to each
        // other, or a read will not return the map that was written.
        _tmp_3 = Converters.fromStringMapUserNotifsMap(value.getUsers());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4;
        // The userIDs list is stored as text by Converters.fromListOfStrings. loadChatsUserIn
        // searches this stored text, so a change to its format also changes which chats that query
        // finds.
        _tmp_4 = Converters.fromListOfStrings(value.getUserIDs());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final int _tmp_5;
        // The boolean is stored as 1 or 0. The readers treat any nonzero value as true.
        _tmp_5 = value.getShouldNotify() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getHasImage() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getCreatorID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatorID());
        }
        if (value.getLastMessage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastMessage());
        }
        if (value.getLastSenderName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastSenderName());
        }
        if (value.getLastSenderID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastSenderID());
        }
      }
    };
    // Deletes by id. If no row has that id, nothing is deleted and no error is raised.
    this.__deletionAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chats` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        // A null id binds NULL. Because `id = NULL` is never true in SQL, nothing is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Changes an existing row in place. If no row has the Chat's id, nothing changes and no row is
    // inserted, unlike insertChat.
    this.__updateAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // @Update's default ABORT strategy. Position 16 is the WHERE key.
        return "UPDATE OR ABORT `chats` SET `documentID` = ?,`id` = ?,`createdOn` = ?,`lastUpdated` = ?,`lastUpdatedImage` = ?,`name` = ?,`users` = ?,`userIDs` = ?,`shouldNotify` = ?,`hasImage` = ?,`type` = ?,`creatorID` = ?,`lastMessage` = ?,`lastSenderName` = ?,`lastSenderID` = ? WHERE `id` = ?";
      }

      // Binds the same 15 values, in the same order, as the insert adapter's bind. Any change to
      // one must be made in the other.
      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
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
        _tmp_2 = Converters.fromDate(value.getLastUpdatedImage());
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
        final String _tmp_3;
        _tmp_3 = Converters.fromStringMapUserNotifsMap(value.getUsers());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromListOfStrings(value.getUserIDs());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.getShouldNotify() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getHasImage() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getCreatorID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatorID());
        }
        if (value.getLastMessage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastMessage());
        }
        if (value.getLastSenderName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastSenderName());
        }
        if (value.getLastSenderID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastSenderID());
        }
        // The WHERE key is the Chat's current id, and position 2 writes that same value back. An
        // update can therefore never change a row's id.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
      }
    };
  }

  // Returns the SQLite row id from insertAndReturnId. This is not the chat's string id.
  @Override
  public long insertChat(final Chat chat) {
    // This check comes before the transaction opens, so this blocking write does not start inside
    // a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The REPLACE conflict strategy lets a chat whose id is already stored overwrite that row
      // instead of throwing.
      long _result = __insertionAdapterOfChat.insertAndReturnId(chat);
      // Marks the transaction for commit. If insertAndReturnId throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs after the return value is computed but before the method returns, so the row is
      // committed, or rolled back, before the caller gets the id.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChat(final Chat chat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but that count is dropped here. A caller cannot
      // tell whether a row was deleted or not.
      __deletionAdapterOfChat.handle(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChat(final Chat chat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the UPDATE OR ABORT statement hits a constraint conflict, handle throws.
      // setTransactionSuccessful is then skipped and the row keeps its old values. The row count
      // that handle returns is dropped, as in deleteChat.
      __updateAdapterOfChat.handle(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every stored chat. The query has no ORDER BY, so the list comes in whatever order
  // SQLite gives the rows.
  @Override
  public LiveData<List<Chat>> loadAll() {
    final String _sql = "SELECT * FROM chats";
    // Takes no arguments. This single statement object is reused each time the callable below runs
    // again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the chats table. The false argument makes the query run outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chats"}, false, new Callable<List<Chat>>() {
      @Override
      public List<Chat> call() throws Exception {
        // Each call runs the query again from the start, so an observer gets a new list after
        // every change to chats.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. If a
          // column is missing, getColumnIndexOrThrow throws and no list is produced.
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedImage");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "userIDs");
          final int _cursorIndexOfShouldNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldNotify");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
          final int _cursorIndexOfLastSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSenderName");
          final int _cursorIndexOfLastSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSenderID");
          // Sized from the row count so the list is not resized while it fills. With no rows it
          // stays empty and is returned as an empty list, not null.
          final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Chat _item;
            final String _tmpDocumentID;
            _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Date _tmpCreatedOn;
            final Long _tmp;
            // The NULL check has to come first. getLong cannot report NULL and would return 0,
            // which Converters.toDate would turn into a real date instead of null.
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
            final Date _tmpLastUpdatedImage;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedImage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdatedImage);
            }
            _tmpLastUpdatedImage = Converters.toDate(_tmp_2);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Map<String, UserNotificationSettings> _tmpUsers;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUsers);
            // Decodes the text that Converters.fromStringMapUserNotifsMap wrote for the users map.
            _tmpUsers = Converters.fromStringUserNotifsMap(_tmp_3);
            final List<String> _tmpUserIDs;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUserIDs);
            // Decodes the userIDs text back into a list through Converters.toListOfStrings.
            _tmpUserIDs = Converters.toListOfStrings(_tmp_4);
            final boolean _tmpShouldNotify;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShouldNotify);
            // Any nonzero integer reads as true. The write side stores only 1 or 0.
            _tmpShouldNotify = _tmp_5 != 0;
            final boolean _tmpHasImage;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasImage);
            _tmpHasImage = _tmp_6 != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final String _tmpLastMessage;
            _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            final String _tmpLastSenderName;
            _tmpLastSenderName = _cursor.getString(_cursorIndexOfLastSenderName);
            final String _tmpLastSenderID;
            _tmpLastSenderID = _cursor.getString(_cursorIndexOfLastSenderID);
            // The values are passed in the same order as the table's column list: documentID first
            // and lastSenderID last.
            _item = new Chat(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpLastUpdatedImage,_tmpName,_tmpUsers,_tmpUserIDs,_tmpShouldNotify,_tmpHasImage,_tmpType,_tmpCreatorID,_tmpLastMessage,_tmpLastSenderName,_tmpLastSenderID);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even when a conversion throws partway
          // through a row.
          _cursor.close();
        }
      }

      // The statement is reused each time the query runs again, so it is released only when this
      // callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits null whenever no row has this id, including after the chat is deleted. Observers must
  // accept null.
  @Override
  public LiveData<Chat> loadLiveChat(final String chatID) {
    final String _sql = "SELECT * FROM chats WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chatID binds NULL. Because `id = NULL` never matches, this LiveData then emits only
    // null.
    if (chatID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatID);
    }
    // Runs again after any write to chats, even a write to a different chat. The observer may
    // therefore receive an unchanged Chat.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chats"}, false, new Callable<Chat>() {
      @Override
      public Chat call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedImage");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "userIDs");
          final int _cursorIndexOfShouldNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldNotify");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
          final int _cursorIndexOfLastSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSenderName");
          final int _cursorIndexOfLastSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSenderID");
          final Chat _result;
          // Reads only the first row the query returns. Any later matching rows are ignored.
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
            final Date _tmpLastUpdatedImage;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedImage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdatedImage);
            }
            _tmpLastUpdatedImage = Converters.toDate(_tmp_2);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Map<String, UserNotificationSettings> _tmpUsers;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUsers);
            _tmpUsers = Converters.fromStringUserNotifsMap(_tmp_3);
            final List<String> _tmpUserIDs;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUserIDs);
            _tmpUserIDs = Converters.toListOfStrings(_tmp_4);
            final boolean _tmpShouldNotify;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShouldNotify);
            _tmpShouldNotify = _tmp_5 != 0;
            final boolean _tmpHasImage;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasImage);
            _tmpHasImage = _tmp_6 != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final String _tmpLastMessage;
            _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            final String _tmpLastSenderName;
            _tmpLastSenderName = _cursor.getString(_cursorIndexOfLastSenderName);
            final String _tmpLastSenderID;
            _tmpLastSenderID = _cursor.getString(_cursorIndexOfLastSenderID);
            _result = new Chat(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpLastUpdatedImage,_tmpName,_tmpUsers,_tmpUserIDs,_tmpShouldNotify,_tmpHasImage,_tmpType,_tmpCreatorID,_tmpLastMessage,_tmpLastSenderName,_tmpLastSenderID);
          } else {
            // With no matching row the result is null, not an empty Chat.
            _result = null;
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

  // Reads once, on the calling thread, and does not follow later changes. It returns null when no
  // row has the id, or when chatID is null.
  @Override
  public Chat loadChat(final String chatID) {
    final String _sql = "SELECT * FROM chats WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatID);
    }
    // Because this read blocks, the same check as the writes guards against calling it inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Queried directly, not through the invalidation tracker, so the call blocks until the row has
    // been read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedImage");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
      final int _cursorIndexOfUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "userIDs");
      final int _cursorIndexOfShouldNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldNotify");
      final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSenderName");
      final int _cursorIndexOfLastSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSenderID");
      final Chat _result;
      // Only the first matching row is used, as in loadLiveChat.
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
        final Date _tmpLastUpdatedImage;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedImage)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdatedImage);
        }
        _tmpLastUpdatedImage = Converters.toDate(_tmp_2);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Map<String, UserNotificationSettings> _tmpUsers;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUsers);
        _tmpUsers = Converters.fromStringUserNotifsMap(_tmp_3);
        final List<String> _tmpUserIDs;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfUserIDs);
        _tmpUserIDs = Converters.toListOfStrings(_tmp_4);
        final boolean _tmpShouldNotify;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShouldNotify);
        _tmpShouldNotify = _tmp_5 != 0;
        final boolean _tmpHasImage;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasImage);
        _tmpHasImage = _tmp_6 != 0;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCreatorID;
        _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
        final String _tmpLastMessage;
        _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        final String _tmpLastSenderName;
        _tmpLastSenderName = _cursor.getString(_cursorIndexOfLastSenderName);
        final String _tmpLastSenderID;
        _tmpLastSenderID = _cursor.getString(_cursorIndexOfLastSenderID);
        _result = new Chat(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpLastUpdatedImage,_tmpName,_tmpUsers,_tmpUserIDs,_tmpShouldNotify,_tmpHasImage,_tmpType,_tmpCreatorID,_tmpLastMessage,_tmpLastSenderName,_tmpLastSenderID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after this one query. The LiveData reads instead keep their statement until
      // finalize, because they run again.
      _statement.release();
    }
  }

  // userIDs holds the member ids joined by commas, so the id is looked up between commas.
  @Override
  public LiveData<List<Chat>> loadChatsUserIn(final String userID) {
    // Both the column and the argument are wrapped in commas, so only whole ids match. For
    // example, the stored value "a,bc" becomes ",a,bc,", which contains ",bc," but not ",b,".
    // ORDER BY lastUpdated sorts in ascending order, so the chat updated longest ago comes first,
    // and rows with a NULL lastUpdated come before all others.
    final String _sql = "SELECT * FROM chats WHERE instr(',' || userIDs || ',', ',' || ? || ',') > 0 ORDER BY lastUpdated";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userID turns the search text into NULL. instr then gives NULL, the filter is not true
    // for any row, and the list comes back empty. A row whose userIDs column is NULL is left out
    // in the same way.
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // Runs again after any change to chats. A chat gains or loses the user in its userIDs once the
    // changed row is written.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chats"}, false, new Callable<List<Chat>>() {
      @Override
      public List<Chat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedImage");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "userIDs");
          final int _cursorIndexOfShouldNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldNotify");
          final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
          final int _cursorIndexOfLastSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSenderName");
          final int _cursorIndexOfLastSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSenderID");
          // Filled in lastUpdated order, as the cursor returns the rows. Sorting this list later
          // changes what the observer sees.
          final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Chat _item;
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
            final Date _tmpLastUpdatedImage;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedImage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdatedImage);
            }
            _tmpLastUpdatedImage = Converters.toDate(_tmp_2);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Map<String, UserNotificationSettings> _tmpUsers;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUsers);
            _tmpUsers = Converters.fromStringUserNotifsMap(_tmp_3);
            final List<String> _tmpUserIDs;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUserIDs);
            // The same userIDs text that the SQL filter searched is decoded here into the list the
            // Chat carries.
            _tmpUserIDs = Converters.toListOfStrings(_tmp_4);
            final boolean _tmpShouldNotify;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShouldNotify);
            _tmpShouldNotify = _tmp_5 != 0;
            final boolean _tmpHasImage;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasImage);
            _tmpHasImage = _tmp_6 != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCreatorID;
            _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            final String _tmpLastMessage;
            _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            final String _tmpLastSenderName;
            _tmpLastSenderName = _cursor.getString(_cursorIndexOfLastSenderName);
            final String _tmpLastSenderID;
            _tmpLastSenderID = _cursor.getString(_cursorIndexOfLastSenderID);
            _item = new Chat(_tmpDocumentID,_tmpId,_tmpCreatedOn,_tmpLastUpdated,_tmpLastUpdatedImage,_tmpName,_tmpUsers,_tmpUserIDs,_tmpShouldNotify,_tmpHasImage,_tmpType,_tmpCreatorID,_tmpLastMessage,_tmpLastSenderName,_tmpLastSenderID);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, as in loadAll. The statement stays open so it can be used when the
          // query runs again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when this callable is finalized. It is the single statement shared by
        // every run of this query.
        _statement.release();
      }
    });
  }
}
