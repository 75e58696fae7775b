/*
 * Reads and writes `CorrectionLetter` rows through Room. Each public method hands a lambda to
 * `DBUtil.performBlocking`, which runs it on a database connection and blocks the caller until it
 * finishes. Writes run writable inside a transaction, and reads run read-only outside one. Insert,
 * delete and update bind an entity through one of three adapters built once in the constructor.
 * The queries prepare a statement, bind its arguments in placeholder order, map rows into
 * `CorrectionLetter` objects and close the statement in a `finally` block.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.lansanex.xiaoguan.toc.db.entity.CorrectionLetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CorrectionLetterDAO_Impl implements CorrectionLetterDAO {
  private final RoomDatabase __db;

  // Binds all five columns in order id, keyword, replace_keyword, type, create_time; null strings
  // are bound as SQL NULL.
  private final EntityInsertAdapter<CorrectionLetter> __insertAdapterOfCorrectionLetter;

  private final EntityDeleteOrUpdateAdapter<CorrectionLetter> __deleteAdapterOfCorrectionLetter;

  private final EntityDeleteOrUpdateAdapter<CorrectionLetter> __updateAdapterOfCorrectionLetter;

  public CorrectionLetterDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCorrectionLetter = new EntityInsertAdapter<CorrectionLetter>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CorrectionLetter entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getKeyword() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getKeyword());
        }
        if (entity.getReplace_keyword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getReplace_keyword());
        }
        statement.bindLong(4, entity.getType());
        statement.bindLong(5, entity.getCreate_time());
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE: a row whose insert would break a constraint, such as an existing id, is
        // skipped rather than raising an error.
        return "INSERT OR IGNORE INTO `CorrectionLetter` (`id`,`keyword`,`replace_keyword`,`type`,`create_time`) VALUES (?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfCorrectionLetter = new EntityDeleteOrUpdateAdapter<CorrectionLetter>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CorrectionLetter entity) {
        // Deletion matches on `id` alone, so the other fields of the passed entity are not
        // checked.
        statement.bindLong(1, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `CorrectionLetter` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfCorrectionLetter = new EntityDeleteOrUpdateAdapter<CorrectionLetter>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CorrectionLetter entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getKeyword() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getKeyword());
        }
        if (entity.getReplace_keyword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getReplace_keyword());
        }
        statement.bindLong(4, entity.getType());
        statement.bindLong(5, entity.getCreate_time());
        // The id is bound twice: once as the new value in SET (placeholder 1) and once in WHERE
        // (placeholder 6), so the row keeps its id.
        statement.bindLong(6, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT: a constraint conflict aborts this statement and surfaces as an exception
        // inside the transaction.
        return "UPDATE OR ABORT `CorrectionLetter` SET `id` = ?,`keyword` = ?,`replace_keyword` = ?,`type` = ?,`create_time` = ? WHERE `id` = ?";
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters.
    return Collections.emptyList();
  }

  @Override
  public long insert(final CorrectionLetter letter) {
    // Dereferences the argument so a null entity fails with NullPointerException before any
    // database work starts.
    letter.getClass();
    // Runs writable in a transaction; the boxed id returned by the adapter is unboxed to `long`.
    return (long)DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return insertWithConnection(letter, _connection);
    });
  }

  @Override
  public void delete(final CorrectionLetter letter) {
    letter.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return deleteWithConnection(letter, _connection);
    });
  }

  @Override
  public void update(final CorrectionLetter letter) {
    letter.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      updateWithConnection(letter, _connection);
      return null;
    });
  }

  @Override
  public void save(final CorrectionLetter letter) {
    // Runs the interface's default `save` logic inside one write transaction, so whatever DAO
    // calls it makes share that transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return saveWithConnection(letter, _connection);
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      deleteAllWithConnection(_connection);
      return null;
    });
  }

  @Override
  public CorrectionLetter getLetter(final long id) {
    // Read-only and outside a transaction; yields null when no row has this id.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return getLetterByIdWithConnection(id, _connection);
    });
  }

  @Override
  public CorrectionLetter getLetter(final int offset, final int types) {
    // Pages through rows of one type in id order: offset 0 gives the lowest id, offset 2 the third
    // row, and any offset at or past the count gives null.
    final String _sql = "SELECT * FROM CorrectionLetter WHERE type = ? ORDER BY id ASC LIMIT 1 OFFSET ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
              int _argIndex = 1;
              // `types` fills the first placeholder and `offset` the second, matching their order
              // in the SQL.
              _stmt.bindLong(_argIndex, types);
              _argIndex = 2;
              _stmt.bindLong(_argIndex, offset);
              // Column positions are looked up by name, so a missing column throws rather than
              // reading the wrong field.
              final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
              final int _columnIndexOfKeyword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyword");
              final int _columnIndexOfReplaceKeyword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replace_keyword");
              final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
              final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
              final CorrectionLetter _result;
              if (_stmt.step()) {
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfId);
                final String _tmpKeyword;
                if (_stmt.isNull(_columnIndexOfKeyword)) {
                  _tmpKeyword = null;
                } else {
                  _tmpKeyword = _stmt.getText(_columnIndexOfKeyword);
                }
                final String _tmpReplace_keyword;
                if (_stmt.isNull(_columnIndexOfReplaceKeyword)) {
                  _tmpReplace_keyword = null;
                } else {
                  _tmpReplace_keyword = _stmt.getText(_columnIndexOfReplaceKeyword);
                }
                final int _tmpType;
                // `type` is stored as an integer and read back as long, then narrowed to int.
                _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
                final long _tmpCreate_time;
                _tmpCreate_time = _stmt.getLong(_columnIndexOfCreateTime);
                _result = new CorrectionLetter(_tmpId,_tmpKeyword,_tmpReplace_keyword,_tmpType,_tmpCreate_time);
              } else {
                _result = null;
              }
              return _result;
            } finally {
              _stmt.close();
            }
          });
  }

  private Long insertWithConnection(final CorrectionLetter letter,
      final SQLiteConnection _connection) {
    // Binds the entity with the insert adapter on the caller's connection and returns the id the
    // adapter reports.
    return __insertAdapterOfCorrectionLetter.insertAndReturnId(_connection, letter);
  }

  private Object deleteWithConnection(final CorrectionLetter letter,
                                      final SQLiteConnection _connection) {
    __deleteAdapterOfCorrectionLetter.handle(_connection, letter);
    return null;
  }

  private Object updateWithConnection(final CorrectionLetter letter,
                                      final SQLiteConnection _connection) {
    __updateAdapterOfCorrectionLetter.handle(_connection, letter);
    return null;
  }

  private Unit saveWithConnection(final CorrectionLetter letter,
      final SQLiteConnection _connection) {
    // Calls the default method with this DAO as receiver; `Unit.INSTANCE` satisfies the lambda's
    // return type.
    CorrectionLetterDAO.DefaultImpls.save(CorrectionLetterDAO_Impl.this, letter);
    return Unit.INSTANCE;
  }

  private static Object deleteAllWithConnection(final SQLiteConnection _connection) {
          // No WHERE clause: every row is removed with one `step()`.
          final String _sql = "delete from CorrectionLetter";
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            _stmt.step();
          } finally {
            _stmt.close();
          }
          return null;
        }

  private static CorrectionLetter getLetterByIdWithConnection(final long id,
      final SQLiteConnection _connection) {
          // `id` is the row key, so at most one row matches, and the single `step()` reads it or
          // finds none.
          final String _sql = "select * from CorrectionLetter where id = ?";
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, id);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfKeyword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyword");
            final int _columnIndexOfReplaceKeyword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replace_keyword");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
            final CorrectionLetter _result;
            if (_stmt.step()) {
              final long _tmpId;
              _tmpId = _stmt.getLong(_columnIndexOfId);
              final String _tmpKeyword;
              if (_stmt.isNull(_columnIndexOfKeyword)) {
                _tmpKeyword = null;
              } else {
                _tmpKeyword = _stmt.getText(_columnIndexOfKeyword);
              }
              final String _tmpReplace_keyword;
              if (_stmt.isNull(_columnIndexOfReplaceKeyword)) {
                _tmpReplace_keyword = null;
              } else {
                _tmpReplace_keyword = _stmt.getText(_columnIndexOfReplaceKeyword);
              }
              final int _tmpType;
              _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
              final long _tmpCreate_time;
              _tmpCreate_time = _stmt.getLong(_columnIndexOfCreateTime);
              _result = new CorrectionLetter(_tmpId,_tmpKeyword,_tmpReplace_keyword,_tmpType,_tmpCreate_time);
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }

  @Override
  public List<CorrectionLetter> getLettersContains(final String keyword, final int types) {
    // Substring match: for keyword "ab", "xaby" matches. `%` or `_` inside the keyword act as
    // wildcards, and an empty keyword matches every non-null keyword. At most the two lowest-id
    // matches of the given type are returned.
    final String _sql = "SELECT * FROM CorrectionLetter WHERE keyword LIKE '%' || ? || '%' AND type = ? ORDER BY id ASC LIMIT 2";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
              int _argIndex = 1;
              // A null keyword makes the concatenated pattern NULL, LIKE then yields NULL, and the
              // result is an empty list.
              if (keyword == null) {
                _stmt.bindNull(_argIndex);
              } else {
                _stmt.bindText(_argIndex, keyword);
              }
              _argIndex = 2;
              _stmt.bindLong(_argIndex, types);
              final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
              final int _columnIndexOfKeyword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyword");
              final int _columnIndexOfReplaceKeyword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replace_keyword");
              final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
              final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
              final List<CorrectionLetter> _result = new ArrayList<CorrectionLetter>();
              // Each step maps one row into a new entity; no matching rows leaves the list empty,
              // never null.
              while (_stmt.step()) {
                final CorrectionLetter _item;
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfId);
                final String _tmpKeyword;
                if (_stmt.isNull(_columnIndexOfKeyword)) {
                  _tmpKeyword = null;
                } else {
                  _tmpKeyword = _stmt.getText(_columnIndexOfKeyword);
                }
                final String _tmpReplace_keyword;
                if (_stmt.isNull(_columnIndexOfReplaceKeyword)) {
                  _tmpReplace_keyword = null;
                } else {
                  _tmpReplace_keyword = _stmt.getText(_columnIndexOfReplaceKeyword);
                }
                final int _tmpType;
                _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
                final long _tmpCreate_time;
                _tmpCreate_time = _stmt.getLong(_columnIndexOfCreateTime);
                _item = new CorrectionLetter(_tmpId,_tmpKeyword,_tmpReplace_keyword,_tmpType,_tmpCreate_time);
                _result.add(_item);
              }
              return _result;
            } finally {
              _stmt.close();
            }
          });
  }
}
