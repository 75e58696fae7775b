/*
 * Maps IMMessage objects to and from rows of the `IMMessage` SQLite table through Room's
 * connection-based API. Three adapters are built once in the constructor and kept in final fields:
 * insert-or-ignore, delete by `msg_id`, and full-row update by `msg_id`. Write methods run them
 * inside a write transaction through DBUtil.performBlocking, while query methods run read-only and
 * outside a transaction. Every query method has the same shape: prepare the SQL, bind arguments by
 * 1-based position, resolve result columns by name, step through the rows copying each column into
 * a fresh IMMessage, and close the statement in a finally block. Apart from the database handle
 * and the adapters set in the constructor, nothing is shared between calls, so the methods can be
 * called in any order.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.lansanex.xiaoguan.toc.db.entity.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Implements IMMessageDAO by running hand-written SQL against the connection that Room's
 * RoomDatabase hands out for each call; the 18 columns are listed in the same order in every
 * statement and bind block here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IMMessageDAO_Impl implements IMMessageDAO {
  // Database handle passed to every DBUtil.performBlocking call; it decides which connection each
  // block runs on and whether a transaction wraps it.
  private final RoomDatabase __db;

  // Insert statement plus binder, created once and reused by insert(); a row whose insert
  // conflicts is skipped rather than raising an error, because of the OR IGNORE clause.
  private final EntityInsertAdapter<IMMessage> __insertAdapterOfIMMessage;

  // Delete statement keyed only on `msg_id`; no other field of the passed entity affects which row
  // is removed.
  private final EntityDeleteOrUpdateAdapter<IMMessage> __deleteAdapterOfIMMessage;

  // Update statement that rewrites all 18 columns of the row whose `msg_id` matches the entity's
  // current `msg_id`.
  private final EntityDeleteOrUpdateAdapter<IMMessage> __updateAdapterOfIMMessage;

  // Builds the three adapters eagerly, so each later call only prepares, binds and runs a
  // statement; the database must be non-null because every method dereferences it.
  public IMMessageDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind order below must match the column list in createQuery one for one: placeholder 1 is
    // `msg_id`, 2 is `msg_type`, and so on up to 18 for `conversation_list_id`.
    this.__insertAdapterOfIMMessage = new EntityInsertAdapter<IMMessage>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final IMMessage entity) {
        // Numeric fields (`msg_id`, `msg_type`, `c_id`, `t_id`, `create_time`) are bound directly
        // with bindLong because their getters return primitives and can never be null.
        statement.bindLong(1, entity.getMsg_id());
        statement.bindLong(2, entity.getMsg_type());
        // String fields are checked for null one by one, so that a missing value is stored as SQL
        // NULL instead of passing null to bindText.
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getContent());
        }
        // Placeholder 4 holds `c_id`, the column that getConversationList, getConversationIds and
        // getMessagess filter on together with `t_id`.
        statement.bindLong(4, entity.getC_id());
        if (entity.getC_head_img() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getC_head_img());
        }
        if (entity.getC_nickname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getC_nickname());
        }
        if (entity.getC_industry_name() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getC_industry_name());
        }
        if (entity.getC_phone() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getC_phone());
        }
        if (entity.getC_wechat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getC_wechat());
        }
        // Placeholder 10 holds `t_id`; getMessagess matches it against either of its two ids, so a
        // row counts for both directions of a conversation.
        statement.bindLong(10, entity.getT_id());
        if (entity.getT_head_img() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getT_head_img());
        }
        if (entity.getT_nickname() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getT_nickname());
        }
        if (entity.getT_industry_name() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getT_industry_name());
        }
        if (entity.getT_phone() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getT_phone());
        }
        if (entity.getT_wechat() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getT_wechat());
        }
        // `create_time` is the sort key for every ordered query in this class, so the value stored
        // here decides message order and which row getLastMessage returns.
        statement.bindLong(16, entity.getCreate_time());
        if (entity.getCreate_time_text() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getCreate_time_text());
        }
        // `conversation_list_id` is the text key used to group, fetch and delete whole
        // conversations; a null here stores NULL, and no row stored that way can later be reached
        // by an `= ?` lookup.
        if (entity.getConversation_list_id() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getConversation_list_id());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // With OR IGNORE, a row that breaks a table constraint is skipped and the statement still
        // succeeds, so inserting the same message twice leaves the first copy untouched.
        return "INSERT OR IGNORE INTO `IMMessage` (`msg_id`,`msg_type`,`content`,`c_id`,`c_head_img`,`c_nickname`,`c_industry_name`,`c_phone`,`c_wechat`,`t_id`,`t_head_img`,`t_nickname`,`t_industry_name`,`t_phone`,`t_wechat`,`create_time`,`create_time_text`,`conversation_list_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The delete binder fills only placeholder 1, because the statement below has a single
    // `msg_id` parameter.
    this.__deleteAdapterOfIMMessage = new EntityDeleteOrUpdateAdapter<IMMessage>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final IMMessage entity) {
        // Only the key is read from the entity, so a partially filled IMMessage with the right
        // `msg_id` is enough to delete its row.
        statement.bindLong(1, entity.getMsg_id());
      }

      @Override
      @NonNull
      public String createQuery() {
        // Matching no row is not an error; the statement simply changes nothing.
        return "DELETE FROM `IMMessage` WHERE `msg_id` = ?";
      }
    };
    // The update binder fills 19 placeholders: 18 for the SET list, in the same order as the
    // insert columns, and one more for the WHERE key.
    this.__updateAdapterOfIMMessage = new EntityDeleteOrUpdateAdapter<IMMessage>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final IMMessage entity) {
        // `msg_id` is written back into itself at placeholder 1 and also bound at 19 for the WHERE
        // clause; both come from the same getter, so the key stays unchanged.
        statement.bindLong(1, entity.getMsg_id());
        statement.bindLong(2, entity.getMsg_type());
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getContent());
        }
        statement.bindLong(4, entity.getC_id());
        if (entity.getC_head_img() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getC_head_img());
        }
        if (entity.getC_nickname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getC_nickname());
        }
        if (entity.getC_industry_name() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getC_industry_name());
        }
        if (entity.getC_phone() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getC_phone());
        }
        if (entity.getC_wechat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getC_wechat());
        }
        statement.bindLong(10, entity.getT_id());
        if (entity.getT_head_img() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getT_head_img());
        }
        if (entity.getT_nickname() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getT_nickname());
        }
        if (entity.getT_industry_name() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getT_industry_name());
        }
        if (entity.getT_phone() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getT_phone());
        }
        if (entity.getT_wechat() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getT_wechat());
        }
        statement.bindLong(16, entity.getCreate_time());
        if (entity.getCreate_time_text() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getCreate_time_text());
        }
        if (entity.getConversation_list_id() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getConversation_list_id());
        }
        // Placeholder 19 selects the row to rewrite; if no row has this `msg_id`, the update
        // changes zero rows and raises no error.
        statement.bindLong(19, entity.getMsg_id());
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes, and the
        // error surfaces to the caller of update().
        return "UPDATE OR ABORT `IMMessage` SET `msg_id` = ?,`msg_type` = ?,`content` = ?,`c_id` = ?,`c_head_img` = ?,`c_nickname` = ?,`c_industry_name` = ?,`c_phone` = ?,`c_wechat` = ?,`t_id` = ?,`t_head_img` = ?,`t_nickname` = ?,`t_industry_name` = ?,`t_phone` = ?,`t_wechat` = ?,`create_time` = ?,`create_time_text` = ?,`conversation_list_id` = ? WHERE `msg_id` = ?";
      }
    };
  }

  // Reports that this DAO needs no Room type converters, since every column maps to a long, an int
  // or a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns whatever insertAndReturnId reports for the single row; when OR IGNORE skips a
  // conflicting row, no new row id is produced.
  @Override
  public long insert(final IMMessage text) {
    // The arguments false and true mean "not read-only" and "inside a transaction", so the insert
    // commits on its own or rolls back as a whole.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfIMMessage.insertAndReturnId(_connection, text);
    });
  }

  // Removes the row whose `msg_id` equals the entity's; the result is discarded, so the caller
  // cannot tell whether a row existed.
  @Override
  public void delete(final IMMessage text) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle() binds the entity into the prepared delete and runs it on the connection supplied
      // by performBlocking.
      __deleteAdapterOfIMMessage.handle(_connection, text);
      // The block must return a value; null serves because delete() returns void.
      return null;
    });
  }

  // Overwrites every column of the stored row that shares `data`'s `msg_id`; to move a message to
  // a different id, delete it and insert it again instead.
  @Override
  public void update(final IMMessage data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Any constraint error raised through OR ABORT propagates out of performBlocking and rolls
      // back the surrounding transaction.
      __updateAdapterOfIMMessage.handle(_connection, data);
      return null;
    });
  }

  @Override
  public void save(final IMMessage message) {
    // Runs the interface's default save logic inside a write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Passes this DAO as the receiver, so the shared save body calls back into this class's own
      // insert, update or query methods while the outer write transaction is open.
      IMMessageDAO.DefaultImpls.save(IMMessageDAO_Impl.this, message);
      // Unit.INSTANCE is the value the Kotlin-side block signature expects when the body returns
      // nothing.
      return Unit.INSTANCE;
    });
  }

  // Looks up a single message by its key and returns null when no row matches.
  @Override
  public IMMessage getMessage(final long msg_id) {
    final String _sql = "select * from IMMessage where msg_id = ?";
    // The arguments true and false mean "read-only" and "no transaction", which is enough for a
    // single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholder 1 is the only parameter; a msg_id that matches no row is not an error but
        // leads to the null result below.
        _stmt.bindLong(_argIndex, msg_id);
        // Column positions are resolved by name from the `select *` result, so a later change in
        // the table's column order does not break the reads; if a named column is missing, this
        // call throws before any row is read.
        final int _columnIndexOfMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msg_id");
        final int _columnIndexOfMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msg_type");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfCId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_id");
        final int _columnIndexOfCHeadImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_head_img");
        final int _columnIndexOfCNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_nickname");
        final int _columnIndexOfCIndustryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_industry_name");
        final int _columnIndexOfCPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_phone");
        final int _columnIndexOfCWechat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_wechat");
        final int _columnIndexOfTId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_id");
        final int _columnIndexOfTHeadImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_head_img");
        final int _columnIndexOfTNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_nickname");
        final int _columnIndexOfTIndustryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_industry_name");
        final int _columnIndexOfTPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_phone");
        final int _columnIndexOfTWechat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_wechat");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _columnIndexOfCreateTimeText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time_text");
        final int _columnIndexOfConversationListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversation_list_id");
        final IMMessage _result;
        // step() is called once, so even if several rows matched, only the first would be copied.
        if (_stmt.step()) {
          _result = new IMMessage();
          _result.setMsg_id(_stmt.getLong(_columnIndexOfMsgId));
          final int _tmpMsg_type;
          // `msg_type` is read as a long and narrowed to int, so a stored value outside the int
          // range keeps only its low 32 bits, for example 4294967297 becomes 1.
          _tmpMsg_type = (int) (_stmt.getLong(_columnIndexOfMsgType));
          _result.setMsg_type(_tmpMsg_type);
          final String _tmpContent;
          // Each text column is tested with isNull first, so SQL NULL comes back as a Java null
          // rather than going through getText.
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent);
          }
          _result.setContent(_tmpContent);
          _result.setC_id(_stmt.getLong(_columnIndexOfCId));
          final String _tmpC_head_img;
          if (_stmt.isNull(_columnIndexOfCHeadImg)) {
            _tmpC_head_img = null;
          } else {
            _tmpC_head_img = _stmt.getText(_columnIndexOfCHeadImg);
          }
          _result.setC_head_img(_tmpC_head_img);
          final String _tmpC_nickname;
          if (_stmt.isNull(_columnIndexOfCNickname)) {
            _tmpC_nickname = null;
          } else {
            _tmpC_nickname = _stmt.getText(_columnIndexOfCNickname);
          }
          _result.setC_nickname(_tmpC_nickname);
          final String _tmpC_industry_name;
          if (_stmt.isNull(_columnIndexOfCIndustryName)) {
            _tmpC_industry_name = null;
          } else {
            _tmpC_industry_name = _stmt.getText(_columnIndexOfCIndustryName);
          }
          _result.setC_industry_name(_tmpC_industry_name);
          final String _tmpC_phone;
          if (_stmt.isNull(_columnIndexOfCPhone)) {
            _tmpC_phone = null;
          } else {
            _tmpC_phone = _stmt.getText(_columnIndexOfCPhone);
          }
          _result.setC_phone(_tmpC_phone);
          final String _tmpC_wechat;
          if (_stmt.isNull(_columnIndexOfCWechat)) {
            _tmpC_wechat = null;
          } else {
            _tmpC_wechat = _stmt.getText(_columnIndexOfCWechat);
          }
          _result.setC_wechat(_tmpC_wechat);
          _result.setT_id(_stmt.getLong(_columnIndexOfTId));
          final String _tmpT_head_img;
          if (_stmt.isNull(_columnIndexOfTHeadImg)) {
            _tmpT_head_img = null;
          } else {
            _tmpT_head_img = _stmt.getText(_columnIndexOfTHeadImg);
          }
          _result.setT_head_img(_tmpT_head_img);
          final String _tmpT_nickname;
          if (_stmt.isNull(_columnIndexOfTNickname)) {
            _tmpT_nickname = null;
          } else {
            _tmpT_nickname = _stmt.getText(_columnIndexOfTNickname);
          }
          _result.setT_nickname(_tmpT_nickname);
          final String _tmpT_industry_name;
          if (_stmt.isNull(_columnIndexOfTIndustryName)) {
            _tmpT_industry_name = null;
          } else {
            _tmpT_industry_name = _stmt.getText(_columnIndexOfTIndustryName);
          }
          _result.setT_industry_name(_tmpT_industry_name);
          final String _tmpT_phone;
          if (_stmt.isNull(_columnIndexOfTPhone)) {
            _tmpT_phone = null;
          } else {
            _tmpT_phone = _stmt.getText(_columnIndexOfTPhone);
          }
          _result.setT_phone(_tmpT_phone);
          final String _tmpT_wechat;
          if (_stmt.isNull(_columnIndexOfTWechat)) {
            _tmpT_wechat = null;
          } else {
            _tmpT_wechat = _stmt.getText(_columnIndexOfTWechat);
          }
          _result.setT_wechat(_tmpT_wechat);
          _result.setCreate_time(_stmt.getLong(_columnIndexOfCreateTime));
          final String _tmpCreate_time_text;
          if (_stmt.isNull(_columnIndexOfCreateTimeText)) {
            _tmpCreate_time_text = null;
          } else {
            _tmpCreate_time_text = _stmt.getText(_columnIndexOfCreateTimeText);
          }
          _result.setCreate_time_text(_tmpCreate_time_text);
          final String _tmpConversation_list_id;
          if (_stmt.isNull(_columnIndexOfConversationListId)) {
            _tmpConversation_list_id = null;
          } else {
            _tmpConversation_list_id = _stmt.getText(_columnIndexOfConversationListId);
          }
          _result.setConversation_list_id(_tmpConversation_list_id);
        } else {
          // No matching row gives a null result, so callers must check for null before use.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released even when a column lookup or a
        // read throws.
        _stmt.close();
      }
    });
  }

  // Returns the newest message in one conversation, or null when the conversation has no rows.
  @Override
  public IMMessage getLastMessage(final String conversation_list_id) {
    // Sorting by `create_time` descending and keeping one row picks the message with the highest
    // timestamp; when several rows share that timestamp, the SQL does not fix which one of them is
    // returned.
    final String _sql = "SELECT * FROM IMMessage WHERE conversation_list_id = ? ORDER by create_time DESC LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id is bound as SQL NULL, but `conversation_list_id = NULL` is never true in SQL,
        // so a null argument always yields a null result.
        if (conversation_list_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, conversation_list_id);
        }
        final int _columnIndexOfMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msg_id");
        final int _columnIndexOfMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msg_type");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfCId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_id");
        final int _columnIndexOfCHeadImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_head_img");
        final int _columnIndexOfCNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_nickname");
        final int _columnIndexOfCIndustryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_industry_name");
        final int _columnIndexOfCPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_phone");
        final int _columnIndexOfCWechat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_wechat");
        final int _columnIndexOfTId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_id");
        final int _columnIndexOfTHeadImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_head_img");
        final int _columnIndexOfTNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_nickname");
        final int _columnIndexOfTIndustryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_industry_name");
        final int _columnIndexOfTPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_phone");
        final int _columnIndexOfTWechat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_wechat");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _columnIndexOfCreateTimeText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time_text");
        final int _columnIndexOfConversationListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversation_list_id");
        final IMMessage _result;
        // As in getMessage, only the first row of the result is read; the LIMIT 1 means at most
        // one row exists anyway.
        if (_stmt.step()) {
          _result = new IMMessage();
          _result.setMsg_id(_stmt.getLong(_columnIndexOfMsgId));
          final int _tmpMsg_type;
          _tmpMsg_type = (int) (_stmt.getLong(_columnIndexOfMsgType));
          _result.setMsg_type(_tmpMsg_type);
          final String _tmpContent;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent);
          }
          _result.setContent(_tmpContent);
          _result.setC_id(_stmt.getLong(_columnIndexOfCId));
          final String _tmpC_head_img;
          if (_stmt.isNull(_columnIndexOfCHeadImg)) {
            _tmpC_head_img = null;
          } else {
            _tmpC_head_img = _stmt.getText(_columnIndexOfCHeadImg);
          }
          _result.setC_head_img(_tmpC_head_img);
          final String _tmpC_nickname;
          if (_stmt.isNull(_columnIndexOfCNickname)) {
            _tmpC_nickname = null;
          } else {
            _tmpC_nickname = _stmt.getText(_columnIndexOfCNickname);
          }
          _result.setC_nickname(_tmpC_nickname);
          final String _tmpC_industry_name;
          if (_stmt.isNull(_columnIndexOfCIndustryName)) {
            _tmpC_industry_name = null;
          } else {
            _tmpC_industry_name = _stmt.getText(_columnIndexOfCIndustryName);
          }
          _result.setC_industry_name(_tmpC_industry_name);
          final String _tmpC_phone;
          if (_stmt.isNull(_columnIndexOfCPhone)) {
            _tmpC_phone = null;
          } else {
            _tmpC_phone = _stmt.getText(_columnIndexOfCPhone);
          }
          _result.setC_phone(_tmpC_phone);
          final String _tmpC_wechat;
          if (_stmt.isNull(_columnIndexOfCWechat)) {
            _tmpC_wechat = null;
          } else {
            _tmpC_wechat = _stmt.getText(_columnIndexOfCWechat);
          }
          _result.setC_wechat(_tmpC_wechat);
          _result.setT_id(_stmt.getLong(_columnIndexOfTId));
          final String _tmpT_head_img;
          if (_stmt.isNull(_columnIndexOfTHeadImg)) {
            _tmpT_head_img = null;
          } else {
            _tmpT_head_img = _stmt.getText(_columnIndexOfTHeadImg);
          }
          _result.setT_head_img(_tmpT_head_img);
          final String _tmpT_nickname;
          if (_stmt.isNull(_columnIndexOfTNickname)) {
            _tmpT_nickname = null;
          } else {
            _tmpT_nickname = _stmt.getText(_columnIndexOfTNickname);
          }
          _result.setT_nickname(_tmpT_nickname);
          final String _tmpT_industry_name;
          if (_stmt.isNull(_columnIndexOfTIndustryName)) {
            _tmpT_industry_name = null;
          } else {
            _tmpT_industry_name = _stmt.getText(_columnIndexOfTIndustryName);
          }
          _result.setT_industry_name(_tmpT_industry_name);
          final String _tmpT_phone;
          if (_stmt.isNull(_columnIndexOfTPhone)) {
            _tmpT_phone = null;
          } else {
            _tmpT_phone = _stmt.getText(_columnIndexOfTPhone);
          }
          _result.setT_phone(_tmpT_phone);
          final String _tmpT_wechat;
          if (_stmt.isNull(_columnIndexOfTWechat)) {
            _tmpT_wechat = null;
          } else {
            _tmpT_wechat = _stmt.getText(_columnIndexOfTWechat);
          }
          _result.setT_wechat(_tmpT_wechat);
          _result.setCreate_time(_stmt.getLong(_columnIndexOfCreateTime));
          final String _tmpCreate_time_text;
          if (_stmt.isNull(_columnIndexOfCreateTimeText)) {
            _tmpCreate_time_text = null;
          } else {
            _tmpCreate_time_text = _stmt.getText(_columnIndexOfCreateTimeText);
          }
          _result.setCreate_time_text(_tmpCreate_time_text);
          final String _tmpConversation_list_id;
          if (_stmt.isNull(_columnIndexOfConversationListId)) {
            _tmpConversation_list_id = null;
          } else {
            _tmpConversation_list_id = _stmt.getText(_columnIndexOfConversationListId);
          }
          _result.setConversation_list_id(_tmpConversation_list_id);
        } else {
          // Null here means either the id is unknown or the argument was null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns one row per distinct `conversation_list_id` among messages where the user is on either
  // side, as `c_id` or as `t_id`.
  @Override
  public List<IMMessage> getConversationList(final long user_id) {
    // The inner query selects and orders the user's messages newest first; the outer GROUP BY
    // folds them to one row per conversation id, and the final ORDER BY puts groups with a larger
    // `create_time` first.
    final String _sql = "SELECT * FROM (SELECT * FROM IMMessage WHERE (c_id = ? or t_id = ?) ORDER BY create_time DESC) GROUP BY conversation_list_id ORDER BY create_time DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The same user_id fills both placeholders, covering messages the user sent as `c_id` and
        // those where the user appears as `t_id`.
        _stmt.bindLong(_argIndex, user_id);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, user_id);
        final int _columnIndexOfMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msg_id");
        final int _columnIndexOfMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msg_type");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfCId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_id");
        final int _columnIndexOfCHeadImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_head_img");
        final int _columnIndexOfCNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_nickname");
        final int _columnIndexOfCIndustryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_industry_name");
        final int _columnIndexOfCPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_phone");
        final int _columnIndexOfCWechat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_wechat");
        final int _columnIndexOfTId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_id");
        final int _columnIndexOfTHeadImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_head_img");
        final int _columnIndexOfTNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_nickname");
        final int _columnIndexOfTIndustryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_industry_name");
        final int _columnIndexOfTPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_phone");
        final int _columnIndexOfTWechat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_wechat");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _columnIndexOfCreateTimeText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time_text");
        final int _columnIndexOfConversationListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversation_list_id");
        // The list starts empty and is returned empty, not null, when the user has no messages.
        final List<IMMessage> _result = new ArrayList<IMMessage>();
        // step() advances one row per pass and returns false after the last row, ending the loop.
        while (_stmt.step()) {
          final IMMessage _item;
          _item = new IMMessage();
          _item.setMsg_id(_stmt.getLong(_columnIndexOfMsgId));
          final int _tmpMsg_type;
          _tmpMsg_type = (int) (_stmt.getLong(_columnIndexOfMsgType));
          _item.setMsg_type(_tmpMsg_type);
          final String _tmpContent;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent);
          }
          _item.setContent(_tmpContent);
          _item.setC_id(_stmt.getLong(_columnIndexOfCId));
          final String _tmpC_head_img;
          if (_stmt.isNull(_columnIndexOfCHeadImg)) {
            _tmpC_head_img = null;
          } else {
            _tmpC_head_img = _stmt.getText(_columnIndexOfCHeadImg);
          }
          _item.setC_head_img(_tmpC_head_img);
          final String _tmpC_nickname;
          if (_stmt.isNull(_columnIndexOfCNickname)) {
            _tmpC_nickname = null;
          } else {
            _tmpC_nickname = _stmt.getText(_columnIndexOfCNickname);
          }
          _item.setC_nickname(_tmpC_nickname);
          final String _tmpC_industry_name;
          if (_stmt.isNull(_columnIndexOfCIndustryName)) {
            _tmpC_industry_name = null;
          } else {
            _tmpC_industry_name = _stmt.getText(_columnIndexOfCIndustryName);
          }
          _item.setC_industry_name(_tmpC_industry_name);
          final String _tmpC_phone;
          if (_stmt.isNull(_columnIndexOfCPhone)) {
            _tmpC_phone = null;
          } else {
            _tmpC_phone = _stmt.getText(_columnIndexOfCPhone);
          }
          _item.setC_phone(_tmpC_phone);
          final String _tmpC_wechat;
          if (_stmt.isNull(_columnIndexOfCWechat)) {
            _tmpC_wechat = null;
          } else {
            _tmpC_wechat = _stmt.getText(_columnIndexOfCWechat);
          }
          _item.setC_wechat(_tmpC_wechat);
          _item.setT_id(_stmt.getLong(_columnIndexOfTId));
          final String _tmpT_head_img;
          if (_stmt.isNull(_columnIndexOfTHeadImg)) {
            _tmpT_head_img = null;
          } else {
            _tmpT_head_img = _stmt.getText(_columnIndexOfTHeadImg);
          }
          _item.setT_head_img(_tmpT_head_img);
          final String _tmpT_nickname;
          if (_stmt.isNull(_columnIndexOfTNickname)) {
            _tmpT_nickname = null;
          } else {
            _tmpT_nickname = _stmt.getText(_columnIndexOfTNickname);
          }
          _item.setT_nickname(_tmpT_nickname);
          final String _tmpT_industry_name;
          if (_stmt.isNull(_columnIndexOfTIndustryName)) {
            _tmpT_industry_name = null;
          } else {
            _tmpT_industry_name = _stmt.getText(_columnIndexOfTIndustryName);
          }
          _item.setT_industry_name(_tmpT_industry_name);
          final String _tmpT_phone;
          if (_stmt.isNull(_columnIndexOfTPhone)) {
            _tmpT_phone = null;
          } else {
            _tmpT_phone = _stmt.getText(_columnIndexOfTPhone);
          }
          _item.setT_phone(_tmpT_phone);
          final String _tmpT_wechat;
          if (_stmt.isNull(_columnIndexOfTWechat)) {
            _tmpT_wechat = null;
          } else {
            _tmpT_wechat = _stmt.getText(_columnIndexOfTWechat);
          }
          _item.setT_wechat(_tmpT_wechat);
          _item.setCreate_time(_stmt.getLong(_columnIndexOfCreateTime));
          final String _tmpCreate_time_text;
          if (_stmt.isNull(_columnIndexOfCreateTimeText)) {
            _tmpCreate_time_text = null;
          } else {
            _tmpCreate_time_text = _stmt.getText(_columnIndexOfCreateTimeText);
          }
          _item.setCreate_time_text(_tmpCreate_time_text);
          final String _tmpConversation_list_id;
          if (_stmt.isNull(_columnIndexOfConversationListId)) {
            _tmpConversation_list_id = null;
          } else {
            _tmpConversation_list_id = _stmt.getText(_columnIndexOfConversationListId);
          }
          _item.setConversation_list_id(_tmpConversation_list_id);
          // Rows are appended in result order, so the list keeps the descending `create_time`
          // order of the outer query.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Collects the distinct conversation ids the user takes part in, as either `c_id` or `t_id`.
  @Override
  public List<String> getConversationIds(final long user_id) {
    // GROUP BY is used here only to remove duplicates; no ORDER BY is given, so the order of the
    // ids is not defined by the SQL.
    final String _sql = "SELECT conversation_list_id FROM IMMessage WHERE (c_id = ? or t_id = ?) GROUP By conversation_list_id";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The same user_id fills both placeholders, matching messages on either side.
        _stmt.bindLong(_argIndex, user_id);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, user_id);
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // The query selects a single column, so index 0 is read directly with no name lookup;
          // messages with a NULL conversation id form one group, which arrives here as a null
          // entry.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          // The list may contain one null element, as described above; callers that use the ids as
          // keys must allow for it.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every message in one conversation and returns how many rows were removed.
  @Override
  public int deleteConversationList(final String conversation_list_id) {
    final String _sql = "delete from IMMessage where conversation_list_id = ?";
    // Runs inside a write transaction, so the multi-row delete commits or rolls back as one unit.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As in getLastMessage, a null id matches no rows, so the method returns 0.
        if (conversation_list_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, conversation_list_id);
        }
        // For a DELETE, step() runs the whole statement in one call; its return value is not
        // needed because no rows come back.
        _stmt.step();
        // getTotalChangedRows reports the connection's change count after the delete, for example
        // 12 when a conversation held 12 messages and 0 when the id was unknown.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns one page of messages exchanged between two users in either direction, newest first.
  @Override
  public List<IMMessage> getMessagess(final long c_id, final long t_id, final int pageSize,
      final int offset) {
    // The two OR branches make the pair unordered: a row with `c_id`=5 and `t_id`=9 is returned
    // for (5, 9) and also for (9, 5).
    final String _sql = "select * from IMMessage where (c_id = ? and t_id = ?) or (c_id = ? and t_id = ?) order by create_time desc limit ? offset ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, c_id);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, t_id);
        _argIndex = 3;
        // Placeholders 3 and 4 swap the ids, which covers the second branch of the WHERE clause.
        _stmt.bindLong(_argIndex, t_id);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, c_id);
        _argIndex = 5;
        // pageSize becomes LIMIT; in SQLite a negative LIMIT means no limit, so -1 returns every
        // remaining row.
        _stmt.bindLong(_argIndex, pageSize);
        _argIndex = 6;
        // offset becomes OFFSET and counts rows to skip, not pages: with pageSize 20, offset 40
        // returns the 41st to 60th newest messages.
        _stmt.bindLong(_argIndex, offset);
        final int _columnIndexOfMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msg_id");
        final int _columnIndexOfMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msg_type");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfCId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_id");
        final int _columnIndexOfCHeadImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_head_img");
        final int _columnIndexOfCNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_nickname");
        final int _columnIndexOfCIndustryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_industry_name");
        final int _columnIndexOfCPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_phone");
        final int _columnIndexOfCWechat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c_wechat");
        final int _columnIndexOfTId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_id");
        final int _columnIndexOfTHeadImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_head_img");
        final int _columnIndexOfTNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_nickname");
        final int _columnIndexOfTIndustryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_industry_name");
        final int _columnIndexOfTPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_phone");
        final int _columnIndexOfTWechat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "t_wechat");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _columnIndexOfCreateTimeText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time_text");
        final int _columnIndexOfConversationListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversation_list_id");
        // An empty list is returned when the two users share no messages or the offset is past the
        // end.
        final List<IMMessage> _result = new ArrayList<IMMessage>();
        while (_stmt.step()) {
          final IMMessage _item;
          _item = new IMMessage();
          _item.setMsg_id(_stmt.getLong(_columnIndexOfMsgId));
          final int _tmpMsg_type;
          // Same narrowing of `msg_type` from long to int as in the single-row reads.
          _tmpMsg_type = (int) (_stmt.getLong(_columnIndexOfMsgType));
          _item.setMsg_type(_tmpMsg_type);
          final String _tmpContent;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent);
          }
          _item.setContent(_tmpContent);
          _item.setC_id(_stmt.getLong(_columnIndexOfCId));
          final String _tmpC_head_img;
          if (_stmt.isNull(_columnIndexOfCHeadImg)) {
            _tmpC_head_img = null;
          } else {
            _tmpC_head_img = _stmt.getText(_columnIndexOfCHeadImg);
          }
          _item.setC_head_img(_tmpC_head_img);
          final String _tmpC_nickname;
          if (_stmt.isNull(_columnIndexOfCNickname)) {
            _tmpC_nickname = null;
          } else {
            _tmpC_nickname = _stmt.getText(_columnIndexOfCNickname);
          }
          _item.setC_nickname(_tmpC_nickname);
          final String _tmpC_industry_name;
          if (_stmt.isNull(_columnIndexOfCIndustryName)) {
            _tmpC_industry_name = null;
          } else {
            _tmpC_industry_name = _stmt.getText(_columnIndexOfCIndustryName);
          }
          _item.setC_industry_name(_tmpC_industry_name);
          final String _tmpC_phone;
          if (_stmt.isNull(_columnIndexOfCPhone)) {
            _tmpC_phone = null;
          } else {
            _tmpC_phone = _stmt.getText(_columnIndexOfCPhone);
          }
          _item.setC_phone(_tmpC_phone);
          final String _tmpC_wechat;
          if (_stmt.isNull(_columnIndexOfCWechat)) {
            _tmpC_wechat = null;
          } else {
            _tmpC_wechat = _stmt.getText(_columnIndexOfCWechat);
          }
          _item.setC_wechat(_tmpC_wechat);
          _item.setT_id(_stmt.getLong(_columnIndexOfTId));
          final String _tmpT_head_img;
          if (_stmt.isNull(_columnIndexOfTHeadImg)) {
            _tmpT_head_img = null;
          } else {
            _tmpT_head_img = _stmt.getText(_columnIndexOfTHeadImg);
          }
          _item.setT_head_img(_tmpT_head_img);
          final String _tmpT_nickname;
          if (_stmt.isNull(_columnIndexOfTNickname)) {
            _tmpT_nickname = null;
          } else {
            _tmpT_nickname = _stmt.getText(_columnIndexOfTNickname);
          }
          _item.setT_nickname(_tmpT_nickname);
          final String _tmpT_industry_name;
          if (_stmt.isNull(_columnIndexOfTIndustryName)) {
            _tmpT_industry_name = null;
          } else {
            _tmpT_industry_name = _stmt.getText(_columnIndexOfTIndustryName);
          }
          _item.setT_industry_name(_tmpT_industry_name);
          final String _tmpT_phone;
          if (_stmt.isNull(_columnIndexOfTPhone)) {
            _tmpT_phone = null;
          } else {
            _tmpT_phone = _stmt.getText(_columnIndexOfTPhone);
          }
          _item.setT_phone(_tmpT_phone);
          final String _tmpT_wechat;
          if (_stmt.isNull(_columnIndexOfTWechat)) {
            _tmpT_wechat = null;
          } else {
            _tmpT_wechat = _stmt.getText(_columnIndexOfTWechat);
          }
          _item.setT_wechat(_tmpT_wechat);
          _item.setCreate_time(_stmt.getLong(_columnIndexOfCreateTime));
          final String _tmpCreate_time_text;
          if (_stmt.isNull(_columnIndexOfCreateTimeText)) {
            _tmpCreate_time_text = null;
          } else {
            _tmpCreate_time_text = _stmt.getText(_columnIndexOfCreateTimeText);
          }
          _item.setCreate_time_text(_tmpCreate_time_text);
          final String _tmpConversation_list_id;
          if (_stmt.isNull(_columnIndexOfConversationListId)) {
            _tmpConversation_list_id = null;
          } else {
            _tmpConversation_list_id = _stmt.getText(_columnIndexOfConversationListId);
          }
          _item.setConversation_list_id(_tmpConversation_list_id);
          _result.add(_item);
        }
        // The list holds at most pageSize items, in descending `create_time` order, so a caller
        // showing oldest first must reverse it.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
