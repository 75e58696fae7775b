/*
 * Implements the LetterDAO1_9 interface over a Room database. Each call becomes SQL against the
 * Letter table, and result rows are mapped back into Letter objects. Entity-level writes use three
 * adapters built once in the constructor, and every write runs with the transaction flag set.
 * Reads prepare a statement, bind arguments in placeholder order, step through the rows and close
 * the statement in a finally block. Blocking methods return their result directly, while the
 * methods taking a Continuation run the same kind of query through the suspending path. All
 * operations go through the single RoomDatabase held in __db, which is the only shared state.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The class keeps no mutable state after construction: its four final fields are set once, so one
 * instance can serve repeated calls. Each method prepares and closes its own statement. The
 * annotation silences unchecked and deprecation warnings for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LetterDAO1_9_Impl implements LetterDAO1_9 {
  // Every method hands this database to DBUtil.performBlocking or performSuspending. Those helpers
  // supply the connection that each lambda receives as _connection, so no method here opens or
  // stores a connection itself.
  private final RoomDatabase __db;

  // Only delete(Letter) uses this adapter. It matches the row by id alone, so the other fields of
  // the passed Letter play no part in which row is removed.
  private final EntityDeleteOrUpdateAdapter<Letter> __deleteAdapterOfLetter;

  // Only update(Letter) uses this adapter. It rewrites all seven columns of the row whose id
  // equals the entity's id.
  private final EntityDeleteOrUpdateAdapter<Letter> __updateAdapterOfLetter;

  // insert and insertAll share this adapter, so one SQL string and one binding routine serve both
  // the single-row path that reports a row id and the list path.
  private final EntityInsertAdapter<Letter> __insertAdapterOfLetter;

  // Builds the three adapters as anonymous classes bound to the Letter column order. Anonymous
  // classes created here capture this before construction ends, which is what the "this-escape"
  // suppression covers.
  @SuppressWarnings("this-escape")
  public LetterDAO1_9_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLetter = new EntityInsertAdapter<Letter>() {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders run id, spl, letter, numSpl, acronymSpl, nineFirst, freq, and bind below
        // must fill them in that order. nullif(?, 0) turns an id of 0 into NULL, so an entity
        // whose id is still 0 is inserted without an explicit id, while id 42 is written as 42. OR
        // IGNORE skips a row that would break a constraint the table enforces, instead of
        // throwing.
        return "INSERT OR IGNORE INTO `Letter` (`id`,`spl`,`letter`,`numSpl`,`acronymSpl`,`nineFirst`,`freq`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // The id is always bound as a long. The nullif in the SQL, not this code, decides whether
        // 0 means no id.
        statement.bindLong(1, entity.getId());
        // Each text column follows the same rule: a Java null is bound as SQL NULL and any other
        // value as text. Nulls therefore survive the round trip, and the mappers below read them
        // back as null.
        if (entity.getSpl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSpl());
        }
        if (entity.getLetter() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLetter());
        }
        if (entity.getNumSpl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getNumSpl());
        }
        if (entity.getAcronymSpl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAcronymSpl());
        }
        if (entity.getNineFirst() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getNineFirst());
        }
        // freq fills the seventh and last placeholder as a floating-point value. The read queries
        // compare this value against thresholds such as 190, 196.0, 200 and 1000.0.
        statement.bindDouble(7, entity.getFreq());
      }
    };
    this.__deleteAdapterOfLetter = new EntityDeleteOrUpdateAdapter<Letter>() {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id placeholder is bound. If no row has that id, the statement changes nothing
        // and raises no error.
        return "DELETE FROM `Letter` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfLetter = new EntityDeleteOrUpdateAdapter<Letter>() {
      @Override
      @NonNull
      public String createQuery() {
        // id appears twice: SET `id` = ? at slot 1 and WHERE `id` = ? at slot 8. Both take the
        // same entity id, so the row keeps its id and only the row that already has it is
        // targeted. OR IGNORE skips the change rather than throwing on a constraint conflict. An
        // id that matches no row updates nothing.
        return "UPDATE OR IGNORE `Letter` SET `id` = ?,`spl` = ?,`letter` = ?,`numSpl` = ?,`acronymSpl` = ?,`nineFirst` = ?,`freq` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // Slots 1 to 7 mirror the insert binding exactly. A change to the column list therefore
        // has to be made in both adapters and in every row mapper.
        statement.bindLong(1, entity.getId());
        if (entity.getSpl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSpl());
        }
        if (entity.getLetter() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLetter());
        }
        if (entity.getNumSpl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getNumSpl());
        }
        if (entity.getAcronymSpl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAcronymSpl());
        }
        if (entity.getNineFirst() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getNineFirst());
        }
        statement.bindDouble(7, entity.getFreq());
        // Slot 8 is the WHERE key. An unbound parameter is NULL in SQLite, and the condition would
        // then match no row.
        statement.bindLong(8, entity.getId());
      }
    };
  }

  // Maps the current row into a Letter by column name rather than by position. It is the only
  // mapper that tolerates missing columns, because getColumnIndex yields -1 for a column absent
  // from the result and that field is then skipped. getLettersWithCustomFilter relies on this,
  // since caller SQL such as SELECT id, letter FROM Letter fills only id and letter.
  private Letter __entityStatementConverter_comYiboXiaoguanTocDbEntityLetter(
      @NonNull final SQLiteStatement statement) {
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(statement, "id");
    final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndex(statement, "spl");
    final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndex(statement, "letter");
    final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndex(statement, "numSpl");
    final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndex(statement, "acronymSpl");
    final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndex(statement, "nineFirst");
    final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndex(statement, "freq");
    // A fresh Letter is made for each row, and fields whose column was not found keep whatever a
    // new Letter holds.
    final Letter _entity = new Letter();
    if (_columnIndexOfId != -1) {
      _entity.setId(statement.getLong(_columnIndexOfId));
    }
    // Each found text column is checked with isNull first, so a database NULL stays a Java null,
    // the same way the fixed queries handle it.
    if (_columnIndexOfSpl != -1) {
      final String _tmpSpl;
      if (statement.isNull(_columnIndexOfSpl)) {
        _tmpSpl = null;
      } else {
        _tmpSpl = statement.getText(_columnIndexOfSpl);
      }
      _entity.setSpl(_tmpSpl);
    }
    if (_columnIndexOfLetter != -1) {
      final String _tmpLetter;
      if (statement.isNull(_columnIndexOfLetter)) {
        _tmpLetter = null;
      } else {
        _tmpLetter = statement.getText(_columnIndexOfLetter);
      }
      _entity.setLetter(_tmpLetter);
    }
    if (_columnIndexOfNumSpl != -1) {
      final String _tmpNumSpl;
      if (statement.isNull(_columnIndexOfNumSpl)) {
        _tmpNumSpl = null;
      } else {
        _tmpNumSpl = statement.getText(_columnIndexOfNumSpl);
      }
      _entity.setNumSpl(_tmpNumSpl);
    }
    if (_columnIndexOfAcronymSpl != -1) {
      final String _tmpAcronymSpl;
      if (statement.isNull(_columnIndexOfAcronymSpl)) {
        _tmpAcronymSpl = null;
      } else {
        _tmpAcronymSpl = statement.getText(_columnIndexOfAcronymSpl);
      }
      _entity.setAcronymSpl(_tmpAcronymSpl);
    }
    if (_columnIndexOfNineFirst != -1) {
      final String _tmpNineFirst;
      if (statement.isNull(_columnIndexOfNineFirst)) {
        _tmpNineFirst = null;
      } else {
        _tmpNineFirst = statement.getText(_columnIndexOfNineFirst);
      }
      _entity.setNineFirst(_tmpNineFirst);
    }
    // freq has no null check: whenever the column is present, it is read as a double.
    if (_columnIndexOfFreq != -1) {
      _entity.setFreq(statement.getDouble(_columnIndexOfFreq));
    }
    return _entity;
  }

  // Removes the row whose id equals item's id through the delete adapter. It runs as a write
  // (read-only flag false, transaction flag true). Nothing is returned, so callers cannot tell
  // whether a row was actually removed.
  @Override
  public void delete(final Letter item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfLetter.handle(_connection, item);
      return null;
    });
  }

  // Has the same effect as delete(Letter) but needs only the id, and prepares the DELETE directly
  // instead of going through the adapter. Deleting an id that does not exist leaves the table
  // unchanged.
  @Override
  public void deleteById(final long id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM Letter WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // A single step executes the DELETE. The finally block closes the statement even if step
        // throws, so the prepared statement never outlives the call.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns up to limit rows from the whole table, highest freq first, with no other filter.
  // SQLite treats a negative LIMIT as no limit, so limit = -1 returns every row and limit = 0
  // returns an empty list. The query runs read-only (second flag true) without a transaction.
  @Override
  public List<Letter> getAssociateForFreqDesc(final int limit) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Rows with equal freq have no tie-breaking column, so their relative order is whatever
      // SQLite produces and may differ between calls.
      final String _sql = "SELECT * FROM Letter ORDER BY freq DESC LIMIT ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, limit);
        // getColumnIndexOrThrow looks up each column once before the loop and throws if the table
        // lacks one, rather than yielding a half-filled Letter. Because the query is SELECT *, all
        // seven names must exist. The same lookup block precedes every fixed query below.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        // Each step moves to the next row and returns false after the last. An empty result
        // therefore gives an empty list, never null. Text columns are read only after an isNull
        // check, while id and freq are read directly.
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Range search on nineFirst. It keeps rows whose nineFirst sorts between spl1 and spl2 inclusive
  // by text comparison, whose nineFirst length is above len1 and at most len2, and whose freq is
  // strictly above 190. The shortest acronymSpl comes first, and among equal lengths the highest
  // freq comes first. In ascending order, SQLite places a NULL length before all others.
  @Override
  public List<Letter> getAssociateLetters(final String spl1, final String spl2, final int len1,
      final int len2, final int freq) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Worked example of the length window: len1 = 2 and len2 = 4 keep nineFirst values of length
      // 3 and 4, and drop lengths 2 and 5. If len1 >= len2, no length satisfies both bounds and
      // the list is empty.
      final String _sql = "select * from Letter where nineFirst >= ? and nineFirst <= ? and length(nineFirst) > ? and length(nineFirst) <= ? and freq > 190 order by LENGTH(acronymSpl) asc, freq desc limit ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null spl1 or spl2 binds SQL NULL. A comparison with NULL is never true, so a null
        // bound returns no rows.
        if (spl1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl1);
        }
        _argIndex = 2;
        if (spl2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl2);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, len1);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, len2);
        _argIndex = 5;
        // The fifth placeholder is the LIMIT, so the argument named freq sets the maximum row
        // count, not a frequency. The frequency floor is the literal 190 in the SQL.
        _stmt.bindLong(_argIndex, freq);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending range search on spl rather than nineFirst. It keeps rows with freq of at least
  // 190.0, spl between spl1 and spl2 inclusive, length(spl) above len1 and at most len2, and
  // letter matching the LIKE pattern spl, ordered by freq descending. The returned Object follows
  // the Kotlin suspend convention seen from Java: it is either the list itself or the suspension
  // marker, with the list then delivered through $completion.
  @Override
  public Object getAssociateLettersWithPerfix(final String spl1, final String spl2,
      final String spl, final int len1, final int len2, final int freq,
      final Continuation<? super List<Letter>> $completion) {
    // Uses the same read-only, non-transactional flags as the blocking reads. performSuspending
    // takes the same kind of lambda plus the continuation as its last argument.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM Letter WHERE freq >= 190.0 AND spl >= ? and spl <= ? and length(spl) > ? and length(spl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl1);
        }
        _argIndex = 2;
        if (spl2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl2);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, len1);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, len2);
        _argIndex = 5;
        // The spl argument is a LIKE pattern, so the caller must supply any wildcards. "ab%" keeps
        // letters starting with ab, while "ab" alone matches only letters equal to ab. SQLite's
        // LIKE ignores case for ASCII letters by default, and a null pattern matches nothing.
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 6;
        // As in getAssociateLetters, the value named freq fills the LIMIT slot. The freq test here
        // is >= 190.0, so a row at exactly 190 is kept, whereas the > 190 used by the nineFirst
        // queries drops it.
        _stmt.bindLong(_argIndex, freq);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // COUNT(*) always yields exactly one row, so the else branch returning 0 is only a guard. The
  // long count is narrowed to int by a cast, so a count beyond Integer.MAX_VALUE would not be
  // reported as it stands.
  @Override
  public int getCount() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT COUNT(*) FROM Letter";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one row by id and steps the statement at most once. The column indexes are resolved
  // before stepping. When no row has that id, the method returns null, so callers must handle a
  // null Letter.
  @Override
  public Letter getLetter(final long id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from Letter where id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final Letter _result;
        // Only the first row is read. A second row with the same id, if one existed, would be
        // ignored because step is not called again.
        if (_stmt.step()) {
          _result = new Letter();
          _result.setId(_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _result.setSpl(null);
          } else {
            _result.setSpl(_stmt.getText(_columnIndexOfSpl));
          }
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _result.setLetter(null);
          } else {
            _result.setLetter(_stmt.getText(_columnIndexOfLetter));
          }
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _result.setNumSpl(null);
          } else {
            _result.setNumSpl(_stmt.getText(_columnIndexOfNumSpl));
          }
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _result.setAcronymSpl(null);
          } else {
            _result.setAcronymSpl(_stmt.getText(_columnIndexOfAcronymSpl));
          }
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _result.setNineFirst(null);
          } else {
            _result.setNineFirst(_stmt.getText(_columnIndexOfNineFirst));
          }
          _result.setFreq(_stmt.getDouble(_columnIndexOfFreq));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the single highest-freq row whose nineFirst equals spl exactly, among rows with freq
  // strictly above 190, or null when none qualifies. A row at exactly 190 is never chosen. If two
  // rows tie on the top freq, the SQL gives no further ordering, so which one comes back is up to
  // SQLite.
  @Override
  public Letter getLetterOneOrderFreqDesc(final String spl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // limit 1 makes SQLite stop after the top row, and the code below reads it with a single
      // step.
      final String _sql = "select * from Letter where nineFirst = ? and freq > 190 order by freq desc limit 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final Letter _result;
        if (_stmt.step()) {
          _result = new Letter();
          _result.setId(_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _result.setSpl(null);
          } else {
            _result.setSpl(_stmt.getText(_columnIndexOfSpl));
          }
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _result.setLetter(null);
          } else {
            _result.setLetter(_stmt.getText(_columnIndexOfLetter));
          }
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _result.setNumSpl(null);
          } else {
            _result.setNumSpl(_stmt.getText(_columnIndexOfNumSpl));
          }
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _result.setAcronymSpl(null);
          } else {
            _result.setAcronymSpl(_stmt.getText(_columnIndexOfAcronymSpl));
          }
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _result.setNineFirst(null);
          } else {
            _result.setNineFirst(_stmt.getText(_columnIndexOfNineFirst));
          }
          _result.setFreq(_stmt.getDouble(_columnIndexOfFreq));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Exact match on both spl and letter, with no ordering, limit or freq filter, so every matching
  // row returns in whatever order SQLite produces. A null for either argument binds NULL and
  // therefore yields an empty list.
  @Override
  public List<Letter> getLetters(final String spl, final String letter) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from Letter where spl = ? and letter = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 2;
        if (letter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, letter);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every row whose nineFirst equals spl, highest freq first, with no freq floor and no
  // limit, so the list can be as long as the match set. getLettersWithOneLayer runs the same
  // filter but stops at 100 rows.
  @Override
  public List<Letter> getLetters(final String spl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from Letter where nineFirst = ? order by freq desc";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Rows whose nineFirst equals spl and whose freq is strictly above 190, highest freq first,
  // capped at limit rows. Example: with freqs 500, 300 and 190 sharing one nineFirst and limit 5,
  // only the 500 and 300 rows come back, because 190 fails the strict comparison.
  @Override
  public List<Letter> getLetters(final String spl, final int limit) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from Letter where nineFirst = ? and freq > 190 order by freq desc limit ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 2;
        // limit binds the second placeholder. Per SQLite, a negative value removes the cap and 0
        // returns nothing.
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Works like getLetters(spl, limit) with the limit fixed at 2, returning at most the two
  // highest-freq rows above 190 for an exact nineFirst match. An empty list means no row for that
  // nineFirst passed the freq floor.
  @Override
  public List<Letter> getLettersForCorrection(final String spl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from Letter where nineFirst = ? and freq > 190 order by freq desc limit 2";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Unlike the other acronymSpl-length searches, the frequency floor here is the caller's freq
  // argument and the row cap is a separate limit argument. It keeps rows with freq >= freq,
  // acronymSpl length in the closed range [len1, len2], and letter matching the LIKE pattern spl,
  // highest freq first.
  @Override
  public List<Letter> getLettersWithAssociative(final String spl, final int len1, final int len2,
      final int freq, final int limit) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Example: freq = 200, len1 = 2, len2 = 3 keeps a row with freq 200 and a three-character
      // acronymSpl. It drops a row with freq 199.9 or a four-character acronymSpl. A NULL
      // acronymSpl has a NULL length and fails both length tests.
      final String _sql = "SELECT * FROM Letter WHERE freq >= ? AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding follows the placeholder order in the SQL (freq, len1, len2, spl, limit), not the
        // method's parameter order. Swapping them would compare lengths against the frequency
        // without any error.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, freq);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, len1);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, len2);
        _argIndex = 4;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs caller-built SQL from a SupportSQLiteQuery and maps each row with the name-based
  // converter, so the query may select any subset of Letter columns. The copy and SQL text are
  // taken before the read-only block starts, so the lambda only prepares, binds and steps.
  @Override
  public List<Letter> getLettersWithCustomFilter(final SupportSQLiteQuery $query) {
    // copyFrom captures the query's SQL and arguments into a RoomRawQuery. Its binding function
    // later applies those arguments to the prepared statement.
    final RoomRawQuery _rawQuery = RoomSQLiteQuery.copyFrom($query).toRoomRawQuery();
    final String _sql = _rawQuery.getSql();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Arguments must be bound before the first step. The binding function writes the arguments
        // the original query carried, in that query's own order.
        _rawQuery.getBindingFunction().invoke(_stmt);
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          // Columns the custom SQL does not return keep the defaults of a new Letter. A result
          // column whose name differs from every Letter column name is not mapped.
          _item = __entityStatementConverter_comYiboXiaoguanTocDbEntityLetter(_stmt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Rows whose nineFirst equals spl and whose acronymSpl has exactly len characters, highest freq
  // first, with no freq floor or limit. In SQLite, == is the same as =, so len = 3 keeps only
  // three-character acronymSpl values. A NULL acronymSpl never matches.
  @Override
  public List<Letter> getLettersWithLengthLetter(final String spl, final int len) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from Letter where nineFirst = ? and LENGTH(acronymSpl) == ? order by freq desc";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, len);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same SQL and binding as getLettersWithLengthLetter, so for equal arguments both
  // return the same rows in the same order. Editing one query does not change the other.
  @Override
  public List<Letter> getLettersWithLengthLetterAcronym9(final String spl, final int len) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from Letter where nineFirst = ? and LENGTH(acronymSpl) == ? order by freq desc";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, len);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Adds a LIKE test on spl to an exact nineFirst match and an exact acronymSpl length. spl1 must
  // equal nineFirst, spl2 is the pattern for spl, and len is the required acronymSpl length.
  // Example: spl2 = "ab%" with len = 2 keeps rows whose spl starts with ab (ASCII case ignored)
  // and whose acronymSpl is two characters long.
  @Override
  public List<Letter> getLettersWithLike26(final String spl1, final String spl2, final int len) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from Letter where nineFirst = ? and spl LIKE ? and LENGTH(acronymSpl) == ? order by freq desc";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl1);
        }
        _argIndex = 2;
        if (spl2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl2);
        }
        _argIndex = 3;
        // len is the third placeholder and is compared with ==, so it is an exact length, not an
        // upper bound.
        _stmt.bindLong(_argIndex, len);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same shape as getLettersWithLike26, but the pattern spl2 applies to acronymSpl instead of spl,
  // so the pattern and the exact length both test the same column. A pattern with no wildcard,
  // together with len equal to its length, acts as an exact acronymSpl match that ignores ASCII
  // case.
  @Override
  public List<Letter> getLettersWithLikeAcronym26(final String spl1, final String spl2,
      final int len) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from Letter where nineFirst = ? and acronymSpl LIKE ? and LENGTH(acronymSpl) == ? order by freq desc";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl1);
        }
        _argIndex = 2;
        if (spl2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl2);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, len);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Exact nineFirst match, highest freq first, capped at 100 rows with no freq floor. Matching
  // rows beyond the hundredth by freq are dropped.
  @Override
  public List<Letter> getLettersWithOneLayer(final String spl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from Letter where nineFirst = ? order by freq desc limit 100";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Exact nineFirst match on spl1 plus a LIKE pattern on spl from spl2, highest freq first, with
  // no length test, freq floor or limit. It is getLettersWithLike26 without the acronymSpl length
  // condition.
  @Override
  public List<Letter> getLettersWithOneLayerWithAccociate26(final String spl1, final String spl2) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from Letter where nineFirst = ? and spl LIKE ? order by freq desc";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl1);
        }
        _argIndex = 2;
        if (spl2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl2);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Exact nineFirst match on spl1 plus a LIKE pattern on acronymSpl from spl2, highest freq first,
  // with no limit. It is getLettersWithLikeAcronym26 without the exact length condition.
  @Override
  public List<Letter> getLettersWithOneLayerWithAccociate26Acronym(final String spl1,
      final String spl2) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from Letter where nineFirst = ? and acronymSpl LIKE ? order by freq desc";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl1);
        }
        _argIndex = 2;
        if (spl2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl2);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending prefix search over the whole table. letter must match the LIKE pattern spl,
  // acronymSpl length must lie in [len1, len2] inclusive, and freq must be at least the fixed
  // 1000.0. The argument named freq fills the LIMIT placeholder and caps the row count.
  @Override
  public Object getLettersWithSearchPrefix(final String spl, final int len1, final int len2,
      final int freq, final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // Example: spl = "a%", len1 = 1, len2 = 2 and freq = 10 return at most ten rows. Each has
      // freq of 1000.0 or more, an acronymSpl of one or two characters, and a letter starting with
      // a or A.
      final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, len1);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, len2);
        _argIndex = 3;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, freq);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Same conditions, binding and ordering as getLettersWithSearchPrefix, including the 1000.0
  // floor, so both return identical lists for identical arguments. The result reaches the caller
  // through $completion in the same way.
  @Override
  public Object getLettersWithSearchPrefix2(final String spl, final int len1, final int len2,
      final int freq, final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, len1);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, len2);
        _argIndex = 3;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, freq);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Blocking counterpart of the suspending prefix searches, with a lower fixed floor of freq >=
  // 196.0. A row at 196 is kept here but would need 1000.0 in the suspending versions. The
  // argument named freq again caps the row count through LIMIT.
  @Override
  public List<Letter> getLettersWithSearchPrefix2Old(final String spl, final int len1,
      final int len2, final int freq) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM Letter WHERE freq >= 196.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, len1);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, len2);
        _argIndex = 3;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, freq);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same filter as getLettersWithSearchPrefix. The extra space before AND in its SQL does not
  // change the query. The result arrives through the suspend convention described for the other
  // Continuation methods.
  @Override
  public Object getLettersWithSearchPrefix3(final String spl, final int len1, final int len2,
      final int freq, final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ?  AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, len1);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, len2);
        _argIndex = 3;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, freq);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Blocking prefix search limited to a closed frequency band from 192 to 200, both ends included.
  // Rows at 192 and 200 are kept, while 191.9 and 200.5 are not. acronymSpl length must lie in
  // [len1, len2], letter must match the pattern spl, and the argument named freq sets the LIMIT.
  @Override
  public List<Letter> getLettersWithSearchPrefix3Old(final String spl, final int len1,
      final int len2, final int freq) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM Letter WHERE freq >= 192 AND freq <= 200 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, len1);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, len2);
        _argIndex = 3;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, freq);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking prefix search with a fixed floor of freq >= 200. Otherwise it uses the same length
  // window, LIKE pattern on letter, descending freq order and LIMIT-from-freq binding as the other
  // prefix searches.
  @Override
  public List<Letter> getLettersWithSearchPrefixOld(final String spl, final int len1,
      final int len2, final int freq) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM Letter WHERE freq >= 200 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, len1);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, len2);
        _argIndex = 3;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, freq);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _item.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _item.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _item.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _item.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _item.setNineFirst(_tmpNineFirst);
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the smallest id in the table, or null when the table is empty. MIN over no rows still
  // yields one row whose value is NULL, and the isNull check turns that into a null Long rather
  // than 0.
  @Override
  public Long getMinId() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT MIN(id) FROM Letter";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Inserts one Letter in a write transaction and returns the row id reported by the insert
  // adapter. An entity with id 0 is inserted with NULL for id through the nullif in the SQL. This
  // method does not write the returned id back into item, so callers must keep the return value.
  @Override
  public long insert(final Letter item) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final long _result = __insertAdapterOfLetter.insertAndReturnId(_connection, item);
      return _result;
    });
  }

  // Inserts every Letter in the list through the same OR IGNORE statement, all inside one write
  // transaction. A thrown error rolls the whole batch back, but rows skipped by OR IGNORE do not
  // stop the rest.
  @Override
  public void insertAll(final List<Letter> list) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLetter.insert(_connection, list);
      return null;
    });
  }

  // Answers whether any row has nineFirst equal to splWithNine. A null argument binds NULL and
  // yields false, since no nineFirst equals NULL.
  @Override
  public boolean isExist(final String splWithNine) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT EXISTS (SELECT 1 FROM Letter WHERE nineFirst = ?)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (splWithNine == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, splWithNine);
        }
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          // EXISTS returns one row holding 1 or 0. A match gives 1, so _tmp != 0 is true, and no
          // match gives 0, so the result is false.
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns whatever long the interface's default save produces. The _connection handed to the
  // lambda is not used directly.
  @Override
  public long save(final Letter data) {
    // Runs the interface's default save logic inside a write transaction.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Passes LetterDAO1_9_Impl.this, so the default logic works through this very DAO instance,
      // and its long result is returned unchanged.
      final long _result = LetterDAO1_9.DefaultImpls.save(LetterDAO1_9_Impl.this, data);
      return _result;
    });
  }

  // Writes all fields of item to the row with the same id through the update adapter, inside a
  // write transaction. The adapter's count of changed rows is dropped, so an id that matches no
  // row passes silently.
  @Override
  public void update(final Letter item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfLetter.handle(_connection, item);
      return null;
    });
  }

  // Every Letter column binds directly as a long, text or double, so this DAO declares no type
  // converters and the list is always empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
