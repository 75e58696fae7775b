/*
 * Reads and writes rows of the Letter table, mapping each row to and from a Letter with seven
 * fields: id, the five text columns spl, letter, numSpl, acronymSpl and nineFirst, and freq. Each
 * read prepares one SQL statement, binds its arguments by position, steps through the result and
 * closes the statement in a finally block, all inside a DBUtil.performBlocking or
 * performSuspending call on the shared RoomDatabase. Reads run read-only outside a transaction,
 * and every write runs in a write transaction. Whole-entity inserts, updates and deletes go
 * through three adapters built once in the constructor.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Implements LetterDAO by turning each interface method into a fixed SQL string over the Letter
 * table. The instance keeps only final fields set in the constructor, so its behaviour depends
 * solely on the database passed in and on the SQL strings below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LetterDAO_AppDatabaseGenerateForEncrypt_Impl implements LetterDAO {
  // The database every method runs against. DBUtil uses it to get a connection for each call, and
  // this class keeps no connection of its own between calls.
  private final RoomDatabase database;

  // Used by insert and insertAll. It supplies the INSERT OR IGNORE statement and binds a Letter's
  // seven fields into it.
  private final EntityInsertAdapter<Letter> insertAdapterOfLetter;

  // Used by delete. It reads only the entity's id, so the other fields of the Letter passed in
  // have no effect on which row is removed.
  private final EntityDeleteOrUpdateAdapter<Letter> deleteAdapterOfLetter;

  // Used by update. It overwrites every column of the row whose id equals the entity's id with the
  // entity's current values.
  private final EntityDeleteOrUpdateAdapter<Letter> updateAdapterOfLetter;

  // Builds the three adapters once, so each write reuses the same binding logic and SQL text
  // instead of creating them per call. The database is only stored here, and nothing is opened or
  // queried until a DAO method runs.
  public LetterDAO_AppDatabaseGenerateForEncrypt_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapterOfLetter = new EntityInsertAdapter<Letter>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // Positions 1 to 7 must follow the column order written in createQuery below. If a column
        // is added or reordered there, every bind index here has to move with it, or values land
        // in the wrong columns.
        statement.bindLong(1, entity.getId());
        // Each of the five text fields is checked before binding, so a null field is stored as SQL
        // NULL rather than passed to bindText.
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
        // freq is bound without a null check, as a REAL value.
        statement.bindDouble(7, entity.getFreq());
      }

      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set is inserted
        // with a NULL id, which SQLite replaces with a new rowid when id is the integer primary
        // key; any other id is inserted as given. OR IGNORE makes SQLite skip a row that would
        // break a constraint, such as an id already present, instead of failing the statement.
        // Example: inserting a Letter with id 5 when row 5 exists leaves the table unchanged and
        // raises no error.
        return "INSERT OR IGNORE INTO `Letter` (`id`,`spl`,`letter`,`numSpl`,`acronymSpl`,`nineFirst`,`freq`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    this.deleteAdapterOfLetter = new EntityDeleteOrUpdateAdapter<Letter>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // Only the id is bound, because the DELETE below matches on id alone.
        statement.bindLong(1, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // An entity whose id is in no row deletes nothing and raises no error.
        return "DELETE FROM `Letter` WHERE `id` = ?";
      }
    };
    this.updateAdapterOfLetter = new EntityDeleteOrUpdateAdapter<Letter>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // The id is bound twice: position 1 feeds SET id = ? and position 8 feeds WHERE id = ?.
        // Both take entity.getId(), so the SET writes back the same id and this adapter never
        // changes a row's key.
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
        // Position 8 fills the WHERE clause and picks the row to overwrite. A Letter whose id is
        // in no row updates nothing.
        statement.bindLong(8, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE leaves a row as it was if writing the new values would break a constraint,
        // instead of aborting the statement. The update is then skipped silently rather than
        // reported.
        return "UPDATE OR IGNORE `Letter` SET `id` = ?,`spl` = ?,`letter` = ?,`numSpl` = ?,`acronymSpl` = ?,`nineFirst` = ?,`freq` = ? WHERE `id` = ?";
      }
    };
  }

  // Returns every row whose spl and letter both equal the arguments exactly, in whatever order
  // SQLite yields them, since the query has no ORDER BY. A null argument is bound as NULL, and spl
  // = NULL is never true in SQL, so a null spl or letter always gives an empty list rather than
  // the rows holding NULL in that column.
  @Override
  public List<Letter> getLetters(final String spl, final String letter) {
    final String _sql = "select * from Letter where spl = ? and letter = ?";
    // The second argument, true, marks the work read-only, and the third, false, runs it without a
    // transaction. The value the lambda returns becomes this method's result.
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
      // The statement is prepared on the connection DBUtil hands in and must be closed in the
      // finally below, whether binding, stepping or mapping throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Arguments are bound by 1-based position, in the order the placeholders appear in _sql.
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
        // Column positions are looked up by name once, before the loop, so the mapping does not
        // depend on the table's column order. A missing column throws here, before any row is
        // read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        // The list is created before stepping, so a query with no matching rows returns an empty
        // list, never null.
        _result = new ArrayList<Letter>();
        // step() moves to the next row and returns false once rows run out. Each row becomes one
        // new Letter, added in the order SQLite returns the rows.
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          // id is read with getLong and no null check. Under SQLite's conversion rules a NULL id
          // would come back as 0.
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpSpl;
          // Text columns are checked for NULL first, so a NULL column becomes a null field instead
          // of a text value.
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
          final double _tmpFreq;
          // freq is read as a double, so an integer stored in the column comes back converted; for
          // example, 200 is read as 200.0.
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        // Closing here releases the prepared statement even when an exception leaves the loop
        // early. In that case the partly filled list is never returned.
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns up to limit rows whose spl equals the argument, highest freq first. Example: with rows
  // of freq 300, 250 and 190 for the same spl and limit 2, the list holds the 300 row and the 250
  // row. Rows with equal freq have no defined order between them.
  @Override
  public List<Letter> getLetters(final String spl, final int limit) {
    // ORDER BY is applied before LIMIT, so the limit keeps the top rows by freq, not an arbitrary
    // subset.
    final String _sql = "select * from Letter where spl = ? order by freq desc limit ?";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 2;
        // limit is bound as an integer. Under SQLite's rules a negative LIMIT means no limit, and
        // 0 returns no rows.
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns the limit rows with the highest freq across the whole table, whatever their spl or
  // letter. Example: limit 3 on a table whose freq values are 500, 400, 400 and 100 returns the
  // 500 row and both 400 rows. An empty table gives an empty list.
  @Override
  public List<Letter> getAssociateForFreqDesc(final int limit) {
    final String _sql = "SELECT * FROM Letter ORDER BY freq DESC LIMIT ?";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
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
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns up to limit rows, ordered by freq descending, that meet four conditions: spl lies in
  // the text range from splStart to splEnd with both ends included, spl is longer than minLength,
  // spl is at most maxLength long, and freq is above 190.
  @Override
  public List<Letter> getAssociateLetters(final String splStart, final String splEnd,
      final int minLength, final int maxLength, final int limit) {
    // The range test compares whole strings, not prefixes. With splStart "ab" and splEnd "ac", the
    // values "ab", "abz" and "ac" pass, while "acd" fails because it sorts after "ac". The length
    // bounds are asymmetric: with minLength 2 and maxLength 4, spl of length 3 or 4 passes and
    // length 2 does not. freq > 190 excludes a row whose freq is exactly 190.
    final String _sql = "select * from Letter where spl >= ? and spl <= ? and length(spl) > ? and length(spl) <= ? and freq > 190 order by freq desc limit ?";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null splStart or splEnd binds NULL, and no comparison with NULL is true, so either one
        // being null yields an empty list.
        if (splStart == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, splStart);
        }
        _argIndex = 2;
        if (splEnd == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, splEnd);
        }
        _argIndex = 3;
        // minLength and maxLength fill positions 3 and 4 to match length(spl) > ? and length(spl)
        // <= ?. Swapping them would invert the range and usually return nothing.
        _stmt.bindLong(_argIndex, minLength);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, maxLength);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Suspending prefix search. Returns up to limit rows, highest freq first, with freq at least
  // 190, spl between splStart and splEnd inclusive, spl longer than minLength and at most
  // maxLength, and letter matching the LIKE pattern. arg0 is the Kotlin continuation, and under
  // Kotlin's convention for suspend functions the Object returned is either the list or the
  // coroutine-suspended marker.
  @Override
  public Object getAssociateLettersWithPerfix(final String splStart, final String splEnd,
      final String letter, final int minLength, final int maxLength, final int limit,
      final Continuation<? super List<Letter>> arg0) {
    // Unlike getAssociateLetters, this filter uses freq >= 190.0, so a row with freq exactly 190
    // passes here but not there. letter LIKE ? takes the caller's pattern as written: "ab%" keeps
    // letters starting with "ab", while "ab" with no wildcard keeps only letters equal to "ab". By
    // SQLite's default, LIKE ignores case for ASCII letters.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 190.0 AND spl >= ? and spl <= ? and length(spl) > ? and length(spl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    // performSuspending does the same read-only, non-transactional work as performBlocking, but
    // without blocking the calling coroutine. The value the lambda returns resumes arg0.
    return DBUtil.performSuspending(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (splStart == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, splStart);
        }
        _argIndex = 2;
        if (splEnd == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, splEnd);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, minLength);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, maxLength);
        // letter is the third Java parameter but fills placeholder 5, because its LIKE test comes
        // after the two length tests in _sql. Bind positions follow the SQL, not the parameter
        // list.
        _argIndex = 5;
        if (letter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, letter);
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
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
        // The list is returned from inside try, so the finally still closes the statement before
        // the value leaves the lambda.
        return _result;
      } finally {
        _stmt.close();
      }
    }, arg0);
  }

  // Blocking search on acronymSpl length. Returns up to limit rows, highest freq first, with freq
  // at least 196, acronymSpl length between minLength and maxLength inclusive, and letter matching
  // the LIKE pattern.
  @Override
  public List<Letter> getLettersWithSearchPrefix2Old(final String letter, final int minLength,
      final int maxLength, final int limit) {
    // Both length bounds are inclusive here, so minLength 2 and maxLength 3 keep acronymSpl of
    // length 2 or 3. A row with NULL acronymSpl has NULL length, fails both tests and is never
    // returned. A freq of exactly 196 passes.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 196.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding order is minLength, maxLength, letter, limit, matching the placeholders from
        // left to right.
        _stmt.bindLong(_argIndex, minLength);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, maxLength);
        _argIndex = 3;
        if (letter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, letter);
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
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Same as getLettersWithSearchPrefix2Old except that freq is held to a closed band. Returns up
  // to limit rows with freq from 192 to 200 inclusive, acronymSpl length in [minLength,
  // maxLength], and letter matching the pattern.
  @Override
  public List<Letter> getLettersWithSearchPrefix3Old(final String letter, final int minLength,
      final int maxLength, final int limit) {
    // Example: of rows with freq 191, 192, 199.5, 200 and 201, only 192, 199.5 and 200 pass the
    // freq band. They are sorted as 200, 199.5, 192 before LIMIT applies.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 192 AND freq <= 200 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, minLength);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, maxLength);
        _argIndex = 3;
        if (letter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, letter);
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
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns up to limit rows, highest freq first, with freq at least 200, acronymSpl length within
  // [minLength, maxLength] inclusive, and letter matching the LIKE pattern.
  @Override
  public List<Letter> getLettersWithSearchPrefixOld(final String letter, final int minLength,
      final int maxLength, final int limit) {
    // The freq floor of 200 is higher than the 196 floor of getLettersWithSearchPrefix2Old. For
    // the same arguments, the rows matched here are therefore a subset of the rows matched there,
    // before LIMIT is applied.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 200 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, minLength);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, maxLength);
        _argIndex = 3;
        if (letter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, letter);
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
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns every row whose spl equals the argument and whose acronymSpl is exactly length
  // characters long, highest freq first, with no row limit. Example: with length 2, a row whose
  // acronymSpl is "ab" is kept and one with "abc" is not. A null spl, or a NULL acronymSpl, never
  // matches.
  @Override
  public List<Letter> getLettersWithLengthLetter(final String spl, final int length) {
    // == is SQLite's alternative spelling of =. LENGTH counts the characters of a text value, not
    // its bytes.
    final String _sql = "select * from Letter where spl = ? and LENGTH(acronymSpl) == ? order by freq desc";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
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
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Same shape as getLettersWithLengthLetter, but the exact-match column is nineFirst instead of
  // spl. Returns all rows with that nineFirst and an acronymSpl of exactly length characters,
  // highest freq first.
  @Override
  public List<Letter> getLettersWithLengthLetterAcronym9(final String nineFirst, final int length) {
    final String _sql = "select * from Letter where nineFirst = ? and LENGTH(acronymSpl) == ? order by freq desc";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null nineFirst binds NULL and so matches no row; it does not select the rows where
        // nineFirst is NULL.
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
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns the rows whose spl equals the argument, highest freq first. The result is capped at
  // 100 rows by the literal LIMIT in the SQL, not by a parameter.
  @Override
  public List<Letter> getLettersWithOneLayer(final String spl) {
    // The cap of 100 is set only in this string, and callers cannot pass a different limit.
    final String _sql = "select * from Letter where spl = ? order by freq desc limit 100";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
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
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns every row whose spl equals spl and also matches the LIKE pattern splPattern, highest
  // freq first, with no limit. Both tests apply to the same column, so the pattern can only narrow
  // the exact match. With spl "abc", pattern "a%" keeps the rows and pattern "b%" leaves none.
  @Override
  public List<Letter> getLettersWithOneLayerWithAccociate26(final String spl,
      final String splPattern) {
    // Because spl = ? already compares exactly, the ASCII case-insensitivity of SQLite's default
    // LIKE cannot widen the result.
    final String _sql = "select * from Letter where spl = ? and spl LIKE ? order by freq desc";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 2;
        // A null splPattern binds NULL, and LIKE NULL yields NULL, so every row is dropped and the
        // list comes back empty.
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
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns every row whose spl equals spl and whose acronymSpl matches acronymPattern by LIKE,
  // highest freq first, with no limit. Example: pattern "a_" keeps two-character acronymSpl values
  // starting with "a", because _ stands for exactly one character and % for any run of characters.
  @Override
  public List<Letter> getLettersWithOneLayerWithAccociate26Acronym(final String spl,
      final String acronymPattern) {
    final String _sql = "select * from Letter where spl = ? and acronymSpl LIKE ? order by freq desc";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        _argIndex = 2;
        // A null acronymPattern, or a row whose acronymSpl is NULL, fails the LIKE test, so such
        // rows are left out.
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
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Looks up one row by id and returns it as a Letter, or null when no row has that id.
  @Override
  public Letter getLetter(final long id) {
    final String _sql = "select * from Letter where id = ?";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      Letter _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id is bound as a 64-bit integer, so any long value is accepted. An id that was never
        // stored simply matches no row.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        // Only the first row is read. A single step() either lands on a row, which is mapped, or
        // reports that there is none.
        if (_stmt.step()) {
          _result = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _result.setId(_tmpId);
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _result.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _result.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _result.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _result.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _result.setNineFirst(_tmpNineFirst);
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _result.setFreq(_tmpFreq);
        } else {
          // A missing id is reported by returning null, not by throwing, so callers must check for
          // null before using the result.
          _result = null;
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns the single highest-freq row for spl among rows with freq above 190, or null if no row
  // passes. Example: rows with freq 190 and 150 for that spl give null, because 190 is not greater
  // than 190.
  @Override
  public Letter getLetterOneOrderFreqDesc(final String spl) {
    final String _sql = "select * from Letter where spl = ? and freq > 190 order by freq desc limit 1";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      Letter _result;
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
        // step() runs once. LIMIT 1 in the SQL already allows at most one row, and when there is
        // none the result is null, not an empty Letter.
        if (_stmt.step()) {
          _result = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _result.setId(_tmpId);
          final String _tmpSpl;
          if (_stmt.isNull(_columnIndexOfSpl)) {
            _tmpSpl = null;
          } else {
            _tmpSpl = _stmt.getText(_columnIndexOfSpl);
          }
          _result.setSpl(_tmpSpl);
          final String _tmpLetter;
          if (_stmt.isNull(_columnIndexOfLetter)) {
            _tmpLetter = null;
          } else {
            _tmpLetter = _stmt.getText(_columnIndexOfLetter);
          }
          _result.setLetter(_tmpLetter);
          final String _tmpNumSpl;
          if (_stmt.isNull(_columnIndexOfNumSpl)) {
            _tmpNumSpl = null;
          } else {
            _tmpNumSpl = _stmt.getText(_columnIndexOfNumSpl);
          }
          _result.setNumSpl(_tmpNumSpl);
          final String _tmpAcronymSpl;
          if (_stmt.isNull(_columnIndexOfAcronymSpl)) {
            _tmpAcronymSpl = null;
          } else {
            _tmpAcronymSpl = _stmt.getText(_columnIndexOfAcronymSpl);
          }
          _result.setAcronymSpl(_tmpAcronymSpl);
          final String _tmpNineFirst;
          if (_stmt.isNull(_columnIndexOfNineFirst)) {
            _tmpNineFirst = null;
          } else {
            _tmpNineFirst = _stmt.getText(_columnIndexOfNineFirst);
          }
          _result.setNineFirst(_tmpNineFirst);
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _result.setFreq(_tmpFreq);
        } else {
          _result = null;
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns at most two rows for spl with freq above 190, highest freq first. The list may hold
  // zero, one or two entries, so callers must check its size before reading index 1.
  @Override
  public List<Letter> getLettersForCorrection(final String spl) {
    // LIMIT 2 is applied after sorting, so the two rows returned are the two highest-freq rows
    // above the floor. A third row tied with the second may be the one left out.
    final String _sql = "select * from Letter where spl = ? and freq > 190 order by freq desc limit 2";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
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
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns all rows whose spl equals the argument, highest freq first, with no limit and no freq
  // floor. The other spl-equality lookups in this class each return a subset of this result.
  @Override
  public List<Letter> getLetters(final String spl) {
    final String _sql = "select * from Letter where spl = ? order by freq desc";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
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
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns up to limit rows, highest freq first, with freq at least the given freq, acronymSpl
  // length within [minLength, maxLength] inclusive, and letter matching the pattern. The freq
  // floor is a parameter here, whereas the other acronymSpl searches fix it in the SQL.
  @Override
  public List<Letter> getLettersWithAssociative(final String letter, final int minLength,
      final int maxLength, final int freq, final int limit) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= ? AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int freq is bound as an integer and compared with the stored freq numerically, so
        // freq 196 keeps rows of 196.0 and above. freq is bound first because its test comes first
        // in _sql, even though it is the fourth Java parameter.
        _stmt.bindLong(_argIndex, freq);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, minLength);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, maxLength);
        _argIndex = 4;
        if (letter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, letter);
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
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Suspending search on acronymSpl length with a fixed freq floor of 1000.0. Returns up to limit
  // rows, highest freq first, with acronymSpl length in [minLength, maxLength] and letter matching
  // the pattern, delivered through the continuation arg0.
  @Override
  public Object getLettersWithSearchPrefix(final String letter, final int minLength,
      final int maxLength, final int limit, final Continuation<? super List<Letter>> arg0) {
    // Example: with minLength 1, maxLength 2, pattern "a%" and limit 5, a row with freq 999.9 is
    // dropped whatever its acronymSpl. Of the rows that remain, only the five with the highest
    // freq are returned.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performSuspending(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, minLength);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, maxLength);
        _argIndex = 3;
        if (letter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, letter);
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
        // Here the list is declared inside try and returned from it, whereas the blocking reads
        // return after the finally. The statement is closed either way.
        final List<Letter> _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, arg0);
  }

  // Applies the same filter, ordering and binding as getLettersWithSearchPrefix as a suspending
  // read: freq at least 1000.0, inclusive acronymSpl length bounds, a LIKE pattern on letter and a
  // row limit.
  @Override
  public Object getLettersWithSearchPrefix2(final String letter, final int minLength,
      final int maxLength, final int limit, final Continuation<? super List<Letter>> arg0) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performSuspending(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Bindings run minLength, maxLength, letter, limit, following the placeholders in _sql
        // from left to right.
        _stmt.bindLong(_argIndex, minLength);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, maxLength);
        _argIndex = 3;
        if (letter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, letter);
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
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, arg0);
  }

  // A suspending read with the same conditions as getLettersWithSearchPrefix. The extra space in
  // its SQL string does not change how SQLite parses it.
  @Override
  public Object getLettersWithSearchPrefix3(final String letter, final int minLength,
      final int maxLength, final int limit, final Continuation<? super List<Letter>> arg0) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ?  AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    return DBUtil.performSuspending(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, minLength);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, maxLength);
        _argIndex = 3;
        if (letter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, letter);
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
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, arg0);
  }

  // Returns all rows, highest freq first, where spl equals spl, spl also matches splPattern by
  // LIKE, and acronymSpl is exactly length characters long. It adds the exact acronymSpl length
  // test of getLettersWithLengthLetter to the filter of getLettersWithOneLayerWithAccociate26.
  @Override
  public List<Letter> getLettersWithLike26(final String spl, final String splPattern,
      final int length) {
    final String _sql = "select * from Letter where spl = ? and spl LIKE ? and LENGTH(acronymSpl) == ? order by freq desc";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        // Placeholders are filled in SQL order: spl, then splPattern, then length. A null spl or
        // splPattern makes the list empty.
        _argIndex = 2;
        if (splPattern == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, splPattern);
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
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns all rows, highest freq first, where spl equals spl and acronymSpl both matches
  // acronymPattern by LIKE and is exactly length characters long. Example: pattern "a%" with
  // length 3 keeps acronymSpl "abc" and drops "ab" and "abcd".
  @Override
  public List<Letter> getLettersWithLikeAcronym26(final String spl, final String acronymPattern,
      final int length) {
    final String _sql = "select * from Letter where spl = ? and acronymSpl LIKE ? and LENGTH(acronymSpl) == ? order by freq desc";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      List<Letter> _result;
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
        // Both conditions test acronymSpl, so a pattern whose fixed length differs from length
        // returns nothing. For example, "__" with length 3 can never match.
        _argIndex = 3;
        _stmt.bindLong(_argIndex, length);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
        final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
        final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
        final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
        final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
        final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
        _result = new ArrayList<Letter>();
        while (_stmt.step()) {
          final Letter _item;
          _item = new Letter();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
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
          final double _tmpFreq;
          _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
          _item.setFreq(_tmpFreq);
          _result.add(_item);
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Reports whether at least one row has spl equal to the argument. EXISTS stops at the first
  // match instead of reading every row, and it yields one row holding 0 or 1.
  @Override
  public boolean isExist(final String spl) {
    final String _sql = "SELECT EXISTS (SELECT 1 FROM Letter WHERE spl = ?)";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      boolean _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null spl binds NULL, which equals nothing, so isExist(null) returns false even if some
        // rows have a NULL spl.
        if (spl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spl);
        }
        // Column 0 holds the EXISTS value, and any nonzero value counts as true.
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          // This branch runs only if no row came back at all, which EXISTS does not produce; false
          // is the answer for that case.
          _result = false;
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns the number of rows in Letter. COUNT(*) always yields exactly one row, holding 0 for an
  // empty table.
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM Letter";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      int _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (_stmt.step()) {
          // Column 0 holds the count as a 64-bit integer, which getLong reads before it is cast to
          // int.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // The block passes false for read-only and true for in-transaction, so an exception inside the
  // default logic rolls back every write it made through the connection. The result is cast to
  // Long and unboxed to the long return type.
  @Override
  public long save(final Letter letter) {
    // Runs the interface's default save logic inside a write transaction
    return (Long)DBUtil.performBlocking(database, false, true, (connection) -> {
       // The default body receives this instance, so any DAO calls it makes run through the
       // methods of this class.
       return LetterDAO.DefaultImpls.save(LetterDAO_AppDatabaseGenerateForEncrypt_Impl.this, letter);
    });
  }

  // Inserts one Letter through the insert adapter in a write transaction and returns the id from
  // insertAndReturnId. With an id of 0, SQLite picks the row's key. A row skipped by OR IGNORE
  // adds nothing to the table.
  @Override
  public long insert(final Letter letter) {
    return DBUtil.performBlocking(database, false, true, (_connection) -> {
      // insertAndReturnId binds this one entity, runs the INSERT, and reads the id SQLite reports
      // on the same connection.
      return insertAdapterOfLetter.insertAndReturnId(_connection, letter);
    });
  }

  // Inserts every Letter in the list within one write transaction, so an exception rolls back the
  // rows already written by this call. A row that hits a constraint is skipped on its own by OR
  // IGNORE without stopping the rest. An empty list writes nothing.
  @Override
  public void insertAll(final List<Letter> letters) {
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      // The adapter binds and runs the statement once per element, in list order.
      insertAdapterOfLetter.insert(_connection, letters);
      // The lambda must produce a value even though this method is void, so it returns null.
      return null;
    });
  }

  // Overwrites the row that has the entity's id with all of the entity's current field values, in
  // a write transaction. An entity whose id matches no row, or whose new values break a
  // constraint, changes nothing and raises no error.
  @Override
  public void update(final Letter letter) {
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      // handle binds the entity into the UPDATE and runs it. The changed-row count it reports is
      // not used, so callers cannot tell whether a row was updated.
      updateAdapterOfLetter.handle(_connection, letter);
      return null;
    });
  }

  // Deletes the row whose id equals the entity's id, in a write transaction. Only the id is read
  // from the entity.
  @Override
  public void delete(final Letter letter) {
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      // As with update, the count from handle is discarded, so delete gives no signal when the id
      // was absent.
      deleteAdapterOfLetter.handle(_connection, letter);
      return null;
    });
  }

  // Deletes by raw id without needing a Letter, in a write transaction. An id that matches no row
  // deletes nothing.
  @Override
  public void deleteById(final long id) {
    final String _sql = "DELETE FROM Letter WHERE id = ?";
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // A DELETE produces no result rows, so one step() runs it to completion, and its return
        // value is not needed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the smallest id in the table, or null when the table is empty.
  @Override
  public Long getMinId() {
    final String _sql = "SELECT MIN(id) FROM Letter";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      Long _result;
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (_stmt.step()) {
          final Long _tmp;
          // MIN over no rows still yields one row holding NULL, and this check turns that NULL
          // into a null Long instead of 0.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
      } finally {
        _stmt.close();
      }
      return _result;
    });
  }

  // Returns an empty list because every column maps to a long, String or double, none of which
  // needs a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
