/*
 * Stores and reads one settings row per chat room in the `chat_room_setting` table, using Room and
 * coroutine-style methods that take a Continuation. The constructor builds two statement adapters
 * once, and both bind the entity's five fields in the same column order. getChatRoom runs a keyed
 * SELECT and maps the first row back into an entity. updateChatRoom and upsertChatRoom each run
 * one adapter call inside a transaction, through CoroutinesRoom.execute. Booleans are stored as
 * 0/1 integers, and null strings become SQL NULL.
 */
package com.mimeza.fromm.data.datasource.db.dao.fan;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatRoomSettingEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatRoomSettingDao_Impl implements ChatRoomSettingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatRoomSettingEntity> __insertionAdapterOfChatRoomSettingEntity;

  private final EntityDeletionOrUpdateAdapter<ChatRoomSettingEntity> __updateAdapterOfChatRoomSettingEntity;

  public ChatRoomSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Uses INSERT OR REPLACE, so when a row breaks a uniqueness constraint such as a repeated key,
    // the old row is replaced instead of the insert failing.
    this.__insertionAdapterOfChatRoomSettingEntity = new EntityInsertionAdapter<ChatRoomSettingEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chat_room_setting` (`chatRoomId`,`lastCheckDeletedMessage`,`isTranslationEnabled`,`translationLanguageCode`,`lastReadMessageAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatRoomSettingEntity value) {
        if (value.getChatRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatRoomId());
        }
        stmt.bindLong(2, value.getLastCheckDeletedMessage());
        // SQLite has no boolean type, so true is written as 1 and false as 0. The read path at the
        // cursor turns any nonzero value back into true.
        final int _tmp = value.isTranslationEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getTranslationLanguageCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTranslationLanguageCode());
        }
        stmt.bindLong(5, value.getLastReadMessageAt());
      }
    };
    // Matches the target row by chatRoomId in the WHERE clause. If no row has that id, nothing is
    // changed and no error is raised. OR ABORT rolls back this statement on a constraint
    // violation.
    this.__updateAdapterOfChatRoomSettingEntity = new EntityDeletionOrUpdateAdapter<ChatRoomSettingEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `chat_room_setting` SET `chatRoomId` = ?,`lastCheckDeletedMessage` = ?,`isTranslationEnabled` = ?,`translationLanguageCode` = ?,`lastReadMessageAt` = ? WHERE `chatRoomId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatRoomSettingEntity value) {
        if (value.getChatRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatRoomId());
        }
        stmt.bindLong(2, value.getLastCheckDeletedMessage());
        final int _tmp = value.isTranslationEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getTranslationLanguageCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTranslationLanguageCode());
        }
        stmt.bindLong(5, value.getLastReadMessageAt());
        // Parameter 6 is the WHERE key. It is bound from the same id as column 1, so this update
        // can never move a row to a different chatRoomId.
        if (value.getChatRoomId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChatRoomId());
        }
      }
    };
  }

  @Override
  public Object getChatRoom(final String chatRoomId,
      Continuation<? super ChatRoomSettingEntity> continuation) {
    final String _sql = "SELECT * FROM chat_room_setting WHERE chatRoomId = ?";
    // Takes a pooled query with one argument slot. The finally block below must release it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatRoomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatRoomId);
    }
    // Lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the read runs outside a transaction, since it is a single SELECT.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatRoomSettingEntity>() {
      @Override
      public ChatRoomSettingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Because the query uses SELECT *, column positions are looked up by name. A missing
          // column throws instead of reading the wrong field.
          final int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatRoomId");
          final int _cursorIndexOfLastCheckDeletedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheckDeletedMessage");
          final int _cursorIndexOfIsTranslationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTranslationEnabled");
          final int _cursorIndexOfTranslationLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "translationLanguageCode");
          final int _cursorIndexOfLastReadMessageAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadMessageAt");
          final ChatRoomSettingEntity _result;
          // Only the first row is mapped. If no row matches the id, the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpChatRoomId;
            if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
              _tmpChatRoomId = null;
            } else {
              _tmpChatRoomId = _cursor.getString(_cursorIndexOfChatRoomId);
            }
            final long _tmpLastCheckDeletedMessage;
            _tmpLastCheckDeletedMessage = _cursor.getLong(_cursorIndexOfLastCheckDeletedMessage);
            final boolean _tmpIsTranslationEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTranslationEnabled);
            // For example, a stored 1 gives true and a stored 0 gives false.
            _tmpIsTranslationEnabled = _tmp != 0;
            final String _tmpTranslationLanguageCode;
            if (_cursor.isNull(_cursorIndexOfTranslationLanguageCode)) {
              _tmpTranslationLanguageCode = null;
            } else {
              _tmpTranslationLanguageCode = _cursor.getString(_cursorIndexOfTranslationLanguageCode);
            }
            final long _tmpLastReadMessageAt;
            _tmpLastReadMessageAt = _cursor.getLong(_cursorIndexOfLastReadMessageAt);
            _result = new ChatRoomSettingEntity(_tmpChatRoomId,_tmpLastCheckDeletedMessage,_tmpIsTranslationEnabled,_tmpTranslationLanguageCode,_tmpLastReadMessageAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement returned even when mapping throws, so neither
          // leaks.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateChatRoom(final ChatRoomSettingEntity chatRoom,
      Continuation<? super Unit> continuation) {
    // Passing true runs the block on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows that handle returns is ignored, so a missing row is not
          // reported to the caller.
          __updateAdapterOfChatRoomSettingEntity.handle(chatRoom);
          // Marks the transaction to commit. If handle throws first, endTransaction rolls the
          // transaction back instead.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertChatRoom(final ChatRoomSettingEntity chatRoom,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Creates the row or replaces an existing one through the adapter's INSERT OR REPLACE,
          // which gives upsert behaviour in one statement.
          __insertionAdapterOfChatRoomSettingEntity.insert(chatRoom);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column maps directly to a string, long or boolean, so no
  // type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
