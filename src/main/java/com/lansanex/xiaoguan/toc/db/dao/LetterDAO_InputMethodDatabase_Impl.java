/*
 * Maps rows of the Letter table to and from Letter objects for the LetterDAO interface, and runs
 * every operation against the RoomDatabase held in __db. Writes go through one of two routes: the
 * three statement adapters built once in the constructor (insert, delete by id, full-row update),
 * or a delete bound by hand. DBUtil.performBlocking runs each write as a writing transaction.
 * Reads prepare a SELECT, bind arguments to numbered slots in the order the ? marks appear in the
 * SQL, step through the rows and copy all seven columns into a new Letter per row. Each read
 * closes its statement in a finally block. Most reads filter on spl, acronymSpl, nineFirst, letter
 * or a freq threshold and sort by freq descending, and four of them hand their result to a Kotlin
 * Continuation instead of blocking.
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

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Holds no state beyond the database handle and the three adapters, so one instance can serve any
 * number of calls. Each call gets its connection from DBUtil and prepares its own statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LetterDAO_InputMethodDatabase_Impl implements LetterDAO {
  // Database that every call runs against. It is passed to DBUtil on each call, which supplies the
  // connection and, for writes, the transaction.
  private final RoomDatabase __db;

  // Binds all seven columns of a Letter into an INSERT OR IGNORE. insert uses it for a single row
  // and insertAll for a list.
  private final EntityInsertAdapter<Letter> __insertAdapterOfLetter;

  // Binds only the id, so delete removes the row with that id whatever the Letter's other fields
  // hold.
  private final EntityDeleteOrUpdateAdapter<Letter> __deleteAdapterOfLetter;

  // Rewrites every column of the row found by id. The bind below explains why the id is bound
  // twice.
  private final EntityDeleteOrUpdateAdapter<Letter> __updateAdapterOfLetter;

  // Builds the three adapters once, and their SQL text stays fixed for the life of this DAO. The
  // slot numbers used in each bind method must match the column order in that adapter's
  // createQuery, or values land in the wrong columns.
  public LetterDAO_InputMethodDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLetter = new EntityInsertAdapter<Letter>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // Slot order follows the column list in createQuery: id, spl, letter, numSpl, acronymSpl,
        // nineFirst, freq. id and freq are bound without a null check. Each of the five text
        // fields binds NULL when its getter returns null, because bindText takes only a real
        // string.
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
        // freq is bound as a double, so a fractional value such as 190.5 is stored as it is. Such
        // a value passes the freq > 190 filters used by several queries below.
        statement.bindDouble(7, entity.getFreq());
      }

      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new Letter whose id is still 0 does not
        // store 0 as its key, while any other id is stored as given. OR IGNORE makes a row that
        // breaks a table constraint, such as an id already in use, get skipped instead of raising
        // an error.
        return "INSERT OR IGNORE INTO `Letter` (`id`,`spl`,`letter`,`numSpl`,`acronymSpl`,`nineFirst`,`freq`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfLetter = new EntityDeleteOrUpdateAdapter<Letter>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // The row is matched by id alone, so a Letter whose id no row has deletes nothing and
        // raises no error.
        statement.bindLong(1, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `Letter` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfLetter = new EntityDeleteOrUpdateAdapter<Letter>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // Slots 1 to 7 are the SET values and slot 8 is the WHERE key. Both id slots take the same
        // getId(), so the key never changes. For id 42 the statement becomes SET id = 42, ...
        // WHERE id = 42.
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
        statement.bindLong(8, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // With OR IGNORE, a new value that breaks a constraint leaves the row unchanged instead of
        // throwing. An id that matches no row changes nothing, so an update can finish without
        // touching the table.
        return "UPDATE OR IGNORE `Letter` SET `id` = ?,`spl` = ?,`letter` = ?,`numSpl` = ?,`acronymSpl` = ?,`nineFirst` = ?,`freq` = ? WHERE `id` = ?";
      }
    };
  }

  // Runs the shared save body from LetterDAO.DefaultImpls with this DAO as its receiver, inside
  // one writing transaction, so any work it does through this DAO falls inside that transaction.
  // The long it returns is passed back unchanged.
  @Override
  public long save(final Letter letter) {
    // The flags ask DBUtil for a connection that may write (read-only false) and for a transaction
    // around the block (true). Every write method in this class uses these flags.
    return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      return LetterDAO.DefaultImpls.save(this, letter);
    });
  }

  // Inserts one Letter and returns the row id reported by the insert adapter. The statement is
  // INSERT OR IGNORE, so a conflicting Letter adds no row. Because an id of 0 is bound as NULL,
  // callers should take the new key from this return value. Nothing here writes the key back into
  // the Letter that was passed in.
  @Override
  public long insert(final Letter letter) {
    return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      return __insertAdapterOfLetter.insertAndReturnId(_connection, letter);
    });
  }

  // Runs the insert statement for each element of the list inside a single transaction. If an
  // exception escapes the block, none of the list is committed. OR IGNORE skips conflicting
  // elements one at a time without stopping the rest, and an empty list writes nothing.
  @Override
  public void insertAll(final List<Letter> letter) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      __insertAdapterOfLetter.insert(_connection, letter);
      // performBlocking needs the block to return a value, so the void write methods return null
      // and the caller ignores it.
      return null;
    });
  }

  // Deletes by the id held in letter. handle's row count is discarded, so the caller cannot tell
  // whether a row was removed.
  @Override
  public void delete(final Letter letter) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      __deleteAdapterOfLetter.handle(_connection, letter);
      return null;
    });
  }

  // Writes every field of letter over the row with the same id, inside a writing transaction. As
  // with delete, the count of changed rows is discarded, so a missing row or an ignored conflict
  // goes unnoticed by the caller.
  @Override
  public void update(final Letter letter) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      __updateAdapterOfLetter.handle(_connection, letter);
      return null;
    });
  }

  // Has the same effect as delete but takes the key directly and prepares its own statement
  // instead of using __deleteAdapterOfLetter. The finally block closes the statement even if
  // binding or stepping throws.
  @Override
  public void deleteById(final long id) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM Letter WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // A single step runs the DELETE. A DELETE returns no rows, so the result of step is not
        // checked.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Looks up one row by id and returns it as a new Letter, or returns null when no row has that
  // id.
  @Override
  public Letter getLetter(final long id) {
    final String _sql = "select * from Letter where id = ?";
    // Reads pass read-only true and in-transaction false, because a single SELECT needs no
    // transaction around it. Every blocking read in this class uses the same pair.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      // The statement is prepared on the connection DBUtil hands to the block, and it is closed in
      // finally before the block returns, whatever happens while reading.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // Column positions are looked up by name once, before any row is read, so the mapping does
        // not depend on the order in which select * returns columns. If a column is renamed or
        // missing, getColumnIndexOrThrow throws before any Letter is built.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        final Letter _result;
        // Only the first row is read, and any further matches are ignored.
        if (_stmt.step()) {
          _result = new Letter();
          // id and freq are read without an isNull check, so under SQLite's conversion rules a
          // stored NULL would come back as 0. The five text columns turn NULL into a null field
          // instead.
          _result.setId(_stmt.getLong(_columnIndexOfId));
          _result.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _result.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _result.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _result.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _result.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _result.setFreq(_stmt.getDouble(_columnIndexOfFreq));
        } else {
          // null means no row matched, and callers must check for it before use.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // MIN over an empty table still yields one row holding NULL, and the isNull check turns that
  // into a null Long. With ids 3, 7 and 9 it returns 3.
  @Override
  public Long getMinId() {
    final String _sql = "SELECT MIN(id) FROM Letter";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Long _result;
        if (_stmt.step()) {
          // Column 0 is the only column, holding the MIN result.
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getLong(0);
          }
        } else {
          // Handles a statement that yields no row at all. An aggregate without GROUP BY always
          // yields one, so this branch only acts as a default.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every row whose spl equals the argument, highest freq first. A null spl is bound as
  // NULL, and spl = NULL is never true in SQL, so a null argument yields an empty list rather than
  // the rows whose spl is NULL.
  @Override
  public List<Letter> getLetters(final String spl) {
    final String _sql = "select * from Letter where spl = ? order by freq desc";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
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
        // The list is created before the loop, so a query with no matches returns an empty list
        // and never null.
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // COUNT(*) always returns exactly one row, so the 0 branch only acts as a default. The long
  // count is narrowed to int with a cast, which would wrap for a count above Integer.MAX_VALUE.
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM Letter";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the single highest-freq row for spl among those whose freq is strictly above 190, or
  // null if there is none. For rows at freq 190, 195 and 230 it returns the 230 row. If only the
  // 190 row exists it returns null, because the bound excludes 190 itself.
  @Override
  public Letter getLetterOneOrderFreqDesc(final String spl) {
    final String _sql = "select * from Letter where spl = ? and freq > 190 order by freq desc limit 1";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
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
          _result.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _result.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _result.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _result.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _result.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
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

  // EXISTS yields a single row holding 1 or 0. That value is read as a long, narrowed, and
  // compared with 0 to give the boolean. The inner SELECT 1 can stop at the first match, so no
  // Letter objects are built just to test for presence. A null spl returns false, since spl = NULL
  // matches nothing.
  @Override
  public boolean isExist(final String spl) {
    final String _sql = "SELECT EXISTS (SELECT 1 FROM Letter WHERE spl = ?)";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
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

  // Uses the same filter as getLetterOneOrderFreqDesc but keeps up to two rows, so the list holds
  // zero, one or two Letters in descending freq. For freqs 300, 250 and 191 it returns the 300 and
  // 250 rows.
  @Override
  public List<Letter> getLettersForCorrection(final String spl) {
    final String _sql = "select * from Letter where spl = ? and freq > 190 order by freq desc limit 2";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Both conditions test the same column, spl. A row must equal spl and also match splPattern
  // under LIKE, so the pattern only decides whether the rows for that exact spl come back at all.
  // With spl "ab", pattern "a%" returns every "ab" row and pattern "b%" returns none. SQLite's
  // LIKE treats ASCII letters case-insensitively by default, while = compares them exactly.
  @Override
  public List<Letter> getLettersWithOneLayerWithAccociate26(final String spl,
      final String splPattern) {
    final String _sql = "select * from Letter where spl = ? and spl LIKE ? order by freq desc";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        // Slot numbers follow the order of the ? marks in the SQL, not the order of the Java
        // parameters. In this method the two orders happen to match.
        _argIndex = 2;
        if (splPattern == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, splPattern);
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // A row must have spl equal to the first argument and an acronymSpl that matches acronymPattern
  // under LIKE, where % matches any run of characters and _ matches exactly one. A row with a NULL
  // acronymSpl never matches, because LIKE against NULL is not true.
  @Override
  public List<Letter> getLettersWithOneLayerWithAccociate26Acronym(final String spl,
      final String acronymPattern) {
    final String _sql = "select * from Letter where spl = ? and acronymSpl LIKE ? order by freq desc";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 2;
        if (acronymPattern == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, acronymPattern);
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Adds an exact length test on acronymSpl to the spl and spl LIKE tests of
  // getLettersWithOneLayerWithAccociate26. LENGTH counts the characters of a text value and
  // LENGTH(NULL) is NULL, so rows without an acronymSpl drop out. With length 3, an acronymSpl of
  // "abc" stays and "ab" is dropped.
  @Override
  public List<Letter> getLettersWithLike26(final String spl, final String splPattern,
      final int length) {
    final String _sql = "select * from Letter where spl = ? and spl LIKE ? and LENGTH(acronymSpl) == ? order by freq desc";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 2;
        if (splPattern == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, splPattern);
        }
        _argIndex = 3;
        // length is bound as an integer, so the comparison with LENGTH(...) is numeric. The SQL's
        // == is SQLite's other spelling of =.
        _stmt.bindLong(_argIndex, length);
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Combines the acronymSpl LIKE test of getLettersWithOneLayerWithAccociate26Acronym with the
  // same exact acronymSpl length test. Both conditions apply to acronymSpl, so a pattern that can
  // only match strings of another length returns nothing. For example, pattern "a_" with length 3
  // returns nothing.
  @Override
  public List<Letter> getLettersWithLikeAcronym26(final String spl, final String acronymPattern,
      final int length) {
    final String _sql = "select * from Letter where spl = ? and acronymSpl LIKE ? and LENGTH(acronymSpl) == ? order by freq desc";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 2;
        if (acronymPattern == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, acronymPattern);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, length);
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The only query here that matches on nineFirst, and it does not look at spl. It returns the
  // rows whose nineFirst equals the argument and whose acronymSpl has exactly length characters,
  // highest freq first. A null nineFirst returns an empty list.
  @Override
  public List<Letter> getLettersWithLengthLetterAcronym9(final String nineFirst, final int length) {
    final String _sql = "select * from Letter where nineFirst = ? and LENGTH(acronymSpl) == ? order by freq desc";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (nineFirst == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, nineFirst);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, length);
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Works like getLetters(spl) narrowed to rows whose acronymSpl is exactly length characters
  // long. A length of 0 matches only an empty acronymSpl, never a NULL one, since LENGTH(NULL) is
  // NULL.
  @Override
  public List<Letter> getLettersWithLengthLetter(final String spl, final int length) {
    final String _sql = "select * from Letter where spl = ? and LENGTH(acronymSpl) == ? order by freq desc";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, length);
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds the rows whose spl and letter both equal the arguments. Unlike the other list queries it
  // has no ORDER BY, so the list comes back in whatever order SQLite produces and callers should
  // not rely on that order. A null in either argument matches nothing.
  @Override
  public List<Letter> getLetters(final String spl, final String letter) {
    final String _sql = "select * from Letter where spl = ? and letter = ?";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the top limit rows for spl by freq. SQLite treats a negative LIMIT as no limit and
  // LIMIT 0 as zero rows, so limit -1 returns every row for spl and limit 0 returns an empty list.
  @Override
  public List<Letter> getLetters(final String spl, final int limit) {
    final String _sql = "select * from Letter where spl = ? order by freq desc limit ?";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 2;
        // limit is bound as a parameter rather than built into the SQL text, so the same prepared
        // SQL serves every limit value.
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Works like getLetters(spl) but with a cap of 100 rows written into the SQL. For 150 matching
  // rows, the 100 with the highest freq come back.
  @Override
  public List<Letter> getLettersWithOneLayer(final String spl) {
    final String _sql = "select * from Letter where spl = ? order by freq desc limit 100";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Searches the whole table rather than one spl. A row must have freq at least minFreq, an
  // acronymSpl length between minLength and maxLength inclusive, and a letter matching
  // letterPattern under LIKE. The top limit rows by freq are kept. The pattern is tested against
  // letter, not against acronymSpl.
  @Override
  public List<Letter> getLettersWithAssociative(final String letterPattern, final int minLength,
      final int maxLength, final int minFreq, final int limit) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= ? AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding follows the order of the ? marks in the SQL, which differs from the parameter
        // order. minFreq goes to slot 1, minLength to 2, maxLength to 3, letterPattern to 4 and
        // limit to 5, so any reordering of the SQL means renumbering these binds. With minFreq
        // 200, lengths 2 to 4 and limit 10, a row with freq 250 and a three-character acronymSpl
        // qualifies if its letter matches.
        _stmt.bindLong(_argIndex, minFreq);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, minLength);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, maxLength);
        _argIndex = 4;
        if (letterPattern == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, letterPattern);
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending form that hands the work to DBUtil.performSuspending together with $completion. The
  // Object return follows Kotlin's suspend convention, so the list reaches the caller through the
  // continuation rather than as a plain return value. The freq floor is fixed at 1000.0 in the
  // SQL, start and offset bound the length of acronymSpl, and acronymPattern is matched against
  // letter.
  @Override
  public Object getLettersWithSearchPrefix(final String acronymPattern, final int start,
      final int offset, final int limit, final Continuation<? super List<Letter>> $completion) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // start is the minimum acronymSpl length and offset the maximum, both inclusive. With
        // start 2, offset 4 and limit 5, at most five rows come back, each with an acronymSpl of
        // 2, 3 or 4 characters. Neither value skips rows, because the SQL has no OFFSET clause.
        _stmt.bindLong(_argIndex, start);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, offset);
        _argIndex = 3;
        if (acronymPattern == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, acronymPattern);
        }
        _argIndex = 4;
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Blocking form of getLettersWithSearchPrefix with the same slot mapping but a lower fixed floor
  // of freq >= 200. It can therefore return rows the 1000.0 form leaves out: a row at freq 500
  // appears here and not there.
  @Override
  public List<Letter> getLettersWithSearchPrefixOld(final String acronymPattern, final int start,
      final int offset, final int limit) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 200 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, start);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, offset);
        _argIndex = 3;
        if (acronymPattern == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, acronymPattern);
        }
        _argIndex = 4;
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same SQL as getLettersWithSearchPrefix, but the parameters arrive in a different
  // order and are bound by position. As a result, limit is the minimum acronymSpl length, start is
  // the maximum, and offset is the row LIMIT.
  @Override
  public Object getLettersWithSearchPrefix2(final String acronymPattern, final int limit,
      final int start, final int offset, final Continuation<? super List<Letter>> $completion) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Traced: a call with limit 2, start 4 and offset 10 selects acronymSpl lengths 2 to 4 and
        // returns at most 10 rows. Callers must pass their values with this meaning, whatever the
        // parameter names say.
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, start);
        _argIndex = 3;
        if (acronymPattern == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, acronymPattern);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, offset);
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Blocking form of getLettersWithSearchPrefix2, with the same parameter-to-slot mapping (limit
  // is the minimum length, start the maximum, offset the row cap) and a floor of freq >= 196.0
  // instead of 1000.0.
  @Override
  public List<Letter> getLettersWithSearchPrefix2Old(final String acronymPattern, final int limit,
      final int start, final int offset) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 196.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, start);
        _argIndex = 3;
        if (acronymPattern == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, acronymPattern);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, offset);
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same filter, slot mapping and fixed 1000.0 floor as getLettersWithSearchPrefix, and
  // is delivered through $completion in the same way. start and offset are the inclusive
  // acronymSpl length range and limit caps the rows.
  @Override
  public Object getLettersWithSearchPrefix3(final String acronymPattern, final int start,
      final int offset, final int limit, final Continuation<? super List<Letter>> $completion) {
    // The two string literals join with a doubled space before AND, which SQLite ignores, so the
    // statement reads the same as the single-literal form.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? "
            + " AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, start);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, offset);
        _argIndex = 3;
        if (acronymPattern == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, acronymPattern);
        }
        _argIndex = 4;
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Unlike the other prefix searches, freq is bounded on both sides: rows from 192 through 200
  // inclusive. A row at 200 qualifies, while rows at 200.5 or 191 do not. The slot mapping matches
  // getLettersWithSearchPrefix, with start and offset as the inclusive acronymSpl length range and
  // limit as the row cap.
  @Override
  public List<Letter> getLettersWithSearchPrefix3Old(final String acronymPattern, final int start,
      final int offset, final int limit) {
    // The first literal ends with >= and the second begins with ?, so the split falls inside a
    // single comparison. Any edit must keep the two halves joining into one valid condition.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 192 AND freq <= 200 AND LENGTH(acronymSpl) >= "
            + "? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, start);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, offset);
        _argIndex = 3;
        if (acronymPattern == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, acronymPattern);
        }
        _argIndex = 4;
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the top limit rows of the whole table by freq with no other filter. As with the other
  // LIMIT queries, a negative limit returns every row and 0 returns none.
  @Override
  public List<Letter> getAssociateForFreqDesc(final int limit) {
    final String _sql = "SELECT * FROM Letter ORDER BY freq DESC LIMIT ?";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Selects rows whose spl lies between startSpl and endSpl inclusive under SQLite text
  // comparison, whose spl length is greater than start and at most offset, and whose freq is
  // strictly above 190. The top limit rows by freq are kept. With startSpl "ba", endSpl "bz",
  // start 1 and offset 3, the values "bc" and "bcd" qualify, "bcde" fails the length test and "ca"
  // falls outside the range.
  @Override
  public List<Letter> getAssociateLetters(final String startSpl, final String endSpl,
      final int start, final int offset, final int limit) {
    final String _sql = "select * from Letter where spl >= ? and spl <= ? and length(spl) > ? and length(spl) <= ? and "
            + "freq > 190 order by freq desc limit ?";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (startSpl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startSpl);
        }
        _argIndex = 2;
        if (endSpl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, endSpl);
        }
        _argIndex = 3;
        // Here start is an exclusive lower bound on spl length and offset an inclusive upper
        // bound, so start 1 and offset 3 allow lengths 2 and 3. The prefix searches above treat
        // both of their length bounds as inclusive.
        _stmt.bindLong(_argIndex, start);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, offset);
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending query that combines getAssociateLetters with the prefix searches. It uses the same
  // spl range and spl length bounds (start exclusive, offset inclusive) and matches acronymPattern
  // against letter. Its floor is freq >= 190.0, which includes 190, so a row at exactly 190
  // qualifies here but not in getAssociateLetters.
  @Override
  public Object getAssociateLettersWithPerfix(final String startSpl, final String endSpl,
      final String acronymPattern, final int start, final int offset, final int limit,
      final Continuation<? super List<Letter>> $completion) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 190.0 AND spl >= ? and spl <= ? and length(spl) > ? and "
            + "length(spl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (startSpl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startSpl);
        }
        _argIndex = 2;
        if (endSpl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, endSpl);
        }
        // Slots 3 and 4 take the length bounds before the pattern in slot 5, following the order
        // of the ? marks in the SQL rather than the order of the parameters.
        _argIndex = 3;
        _stmt.bindLong(_argIndex, start);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, offset);
        _argIndex = 5;
        if (acronymPattern == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, acronymPattern);
        }
        _argIndex = 6;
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
          _item.setSpl(_stmt.isNull(_columnIndexOfSpl) ? null : _stmt.getText(_columnIndexOfSpl));
          _item.setLetter(_stmt.isNull(_columnIndexOfLetter) ? null : _stmt.getText(_columnIndexOfLetter));
          _item.setNumSpl(_stmt.isNull(_columnIndexOfNumSpl) ? null : _stmt.getText(_columnIndexOfNumSpl));
          _item.setAcronymSpl(_stmt.isNull(_columnIndexOfAcronymSpl) ? null : _stmt.getText(_columnIndexOfAcronymSpl));
          _item.setNineFirst(_stmt.isNull(_columnIndexOfNineFirst) ? null : _stmt.getText(_columnIndexOfNineFirst));
          _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Reports that this DAO needs no type converters, because every column is read and bound
  // directly as text, a long or a double.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
