/*
 * Implements LetterDAO9 against the Letter table of a Room database, running fixed SQL through
 * Room's connection helpers. Each public method hands a lambda to DBUtil.performBlocking or, for
 * the methods that take a Continuation, DBUtil.performSuspending, which lends that lambda a
 * SQLiteConnection. Writes ask for a writable connection inside a transaction, while reads ask for
 * a read-only one without a transaction. The lambda calls a private method that prepares one
 * statement, binds arguments in placeholder order, steps through the result and closes the
 * statement in a finally block. Inserts, updates and deletes of whole entities go through three
 * adapters built once in the constructor, and every query turns rows into Letter objects by column
 * name.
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
 * All four fields are final and set once in the constructor, so an instance holds no state that
 * changes between calls. Each call gets its connection from the database, uses it, and does not
 * keep it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LetterDAO9_Impl implements LetterDAO9 {
  // The database passed to every DBUtil call. It supplies the connection that each private method
  // runs on, and it decides whether that connection is read-only and whether it sits inside a
  // transaction.
  private final RoomDatabase __db;

  // Shared by insert and insertAll. Because its SQL says INSERT OR IGNORE, a row that breaks a key
  // or uniqueness constraint is dropped without an exception, and the row already stored stays
  // unchanged.
  private final EntityInsertAdapter<Letter> __insertAdapterOfLetter;

  // Used only by delete. It matches on id alone, so every other field of the Letter passed in has
  // no effect on which row is removed.
  private final EntityDeleteOrUpdateAdapter<Letter> __deleteAdapterOfLetter;

  // Used only by update. It rewrites all seven columns of the row whose id equals the entity's id.
  private final EntityDeleteOrUpdateAdapter<Letter> __updateAdapterOfLetter;

  // Builds the three adapters eagerly. Their SQL text and bind positions are fixed here, so
  // adding, removing or renaming a Letter column means changing both the column list and every
  // bind index that follows it.
  public LetterDAO9_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLetter = new EntityInsertAdapter<Letter>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 does not
        // store 0 as its key; for an INTEGER PRIMARY KEY column SQLite then assigns a fresh rowid.
        // Example: id 0 binds NULL and receives a new key, while id 42 binds 42 and, if row 42
        // already exists, OR IGNORE drops the new row.
        return "INSERT OR IGNORE INTO `Letter` (`id`,`spl`,`letter`,`numSpl`,`acronymSpl`,`nineFirst`,`freq`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // Bind positions follow the column list in the SQL: 1 id, 2 spl, 3 letter, 4 numSpl, 5
        // acronymSpl, 6 nineFirst, 7 freq. If the two orders drift apart, values land in the wrong
        // columns with no error, because all five text columns accept any string.
        statement.bindLong(1, entity.getId());
        // Each of the five text fields gets an explicit bindNull when absent, because bindText
        // takes a non-null String. A missing field is therefore stored as SQL NULL, not as an
        // empty string.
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
        // freq is bound as a double, so a fractional frequency keeps its fraction. The range
        // filters elsewhere in this class compare against this stored value.
        statement.bindDouble(7, entity.getFreq());
      }
    };
    this.__deleteAdapterOfLetter = new EntityDeleteOrUpdateAdapter<Letter>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is bound. If no stored row has that id, the statement changes nothing and
        // raises no error.
        return "DELETE FROM `Letter` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // The entity's id is the only input. Two Letter objects that share an id but differ in
        // text delete the same row.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfLetter = new EntityDeleteOrUpdateAdapter<Letter>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE means that if the new values cause a constraint conflict, the row stays as it
        // was and no exception is thrown. The SET list also writes id, but it binds the same value
        // as the WHERE key, so the row keeps its key.
        return "UPDATE OR IGNORE `Letter` SET `id` = ?,`spl` = ?,`letter` = ?,`numSpl` = ?,`acronymSpl` = ?,`nineFirst` = ?,`freq` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // Positions 1 to 7 mirror the insert adapter's order, so the same entity fields fill the
        // same columns in both statements.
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
        // Position 8 is the WHERE key and repeats the id bound at position 1. For id 7, both
        // placeholders bind 7, so row 7 is rewritten in place. If no row 7 exists, nothing
        // changes.
        statement.bindLong(8, entity.getId());
      }
    };
  }

  // Blocks the calling thread until the write ends. The arguments false, true request a writable
  // connection inside one transaction, so the whole list is inserted as a unit, and an exception
  // part way through rolls back the rows of this call.
  @Override
  public void insertAll(final List<Letter> letters) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Calls the private overload, which takes the connection. Its null return only satisfies the
      // lambda's need for a value and is discarded here.
      return insertAll(letters, _connection);
    });
  }

  // Same write transaction as insertAll, for one entity. The Long that the private method gets
  // from the adapter is unboxed to long on return.
  @Override
  public long insert(final Letter letter) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return insert(letter, _connection);
    });
  }

  // Runs the interface's default save inside a writable transaction, like insert, and unboxes its
  // Long result. The connection lent here is not passed on to the default implementation.
  @Override
  public long save(final Letter letter) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return save(letter, _connection);
    });
  }

  // Deletes inside a write transaction. The adapter's count of affected rows is not returned, so a
  // caller cannot tell a missed id from a removed row.
  @Override
  public void delete(final Letter letter) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return delete(letter, _connection);
    });
  }

  // Updates inside a write transaction. As with delete, no count of changed rows reaches the
  // caller, and a conflict ignored by OR IGNORE looks the same as a success.
  @Override
  public void update(final Letter letter) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return update(letter, _connection);
    });
  }

  // Read path: true, false requests a read-only connection with no transaction. Returns every row
  // whose spl and letter both equal the arguments exactly. The query has no ORDER BY, so the order
  // of equal matches is whatever SQLite yields.
  @Override
  public List<Letter> getLetters(final String spl, final String letter) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLetters(spl, letter, _connection);
    });
  }

  // Returns every row with the given numSpl, highest freq first, with no row cap.
  @Override
  public List<Letter> getLetters(final String numSpl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLetters(numSpl, _connection);
    });
  }

  // Same filter and order as the one-argument overload, but stops after limit rows.
  @Override
  public List<Letter> getLetters(final String numSpl, final int limit) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLetters(numSpl, limit, _connection);
    });
  }

  // Deletes by raw id without needing a Letter, inside a write transaction. An id that matches no
  // row is not an error.
  @Override
  public void deleteById(final long id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return LetterDAO9_Impl.deleteById(id, _connection);
    });
  }

  // Returns the rows for one numSpl, highest freq first. The query itself fixes the cap at 100
  // rows.
  @Override
  public List<Letter> getLettersWithOneLayer(final String numSpl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithOneLayer(numSpl, _connection);
    });
  }

  // Matches on numSpl, but the length check applies to acronymSpl, not to numSpl.
  @Override
  public List<Letter> getLettersWithLengthLetter(final String numSpl, final int length) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithLengthLetter(numSpl, length, _connection);
    });
  }

  // Like getLettersWithLengthLetter, but the equality is on nineFirst instead of numSpl.
  @Override
  public List<Letter> getLettersWithLengthLetterAcronym9(final String nineFirst, final int length) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithLengthLetterAcronym9(nineFirst, length, _connection);
    });
  }

  // The spl argument is a LIKE pattern, so the caller supplies any wildcards.
  @Override
  public List<Letter> getLettersWithOneLayerWithAccociate26(final String numSpl,
      final String spl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithOneLayerWithAccociate26(numSpl, spl, _connection);
    });
  }

  // The spl argument is forwarded as the LIKE pattern for acronymSpl, not for spl.
  @Override
  public List<Letter> getLettersWithOneLayerWithAccociate26Acronym(final String numSpl,
      final String spl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithOneLayerWithAccociate26Acronym(numSpl, spl, _connection);
    });
  }

  // Combines an exact numSpl match, a LIKE pattern on spl and an exact acronymSpl length.
  @Override
  public List<Letter> getLettersWithLike26(final String numSpl, final String spl,
      final int length) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithLike26(numSpl, spl, length, _connection);
    });
  }

  // The acronym argument is both the LIKE pattern for acronymSpl and subject to the length test on
  // that same column.
  @Override
  public List<Letter> getLettersWithLikeAcronym26(final String numSpl, final String acronym,
      final int length) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithLikeAcronym26(numSpl, acronym, length, _connection);
    });
  }

  // Forwards five values in order: spl and letter bound the numSpl text range, associateLength and
  // everyLength bound its length, and needLength caps the row count.
  @Override
  public List<Letter> getAssociateLetters(final String spl, final String letter,
      final int associateLength, final int everyLength, final int needLength) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getAssociateLetters(spl, letter, associateLength, everyLength, needLength, _connection);
    });
  }

  // Returns the limit rows with the highest freq across the whole table, with no filter.
  @Override
  public List<Letter> getAssociateForFreqDesc(final int limit) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getAssociateForFreqDesc(limit, _connection);
    });
  }

  // Suspending variant. performSuspending resumes $completion with the list once the query ends,
  // and the Object returned here is either that list or Kotlin's suspension marker, so Java
  // callers cannot treat it as a list. associateLength is forwarded as the LIKE pattern for
  // letter, and freq as the upper bound of the spl range.
  @Override
  public Object getAssociateLettersWithPerfix(final String spl, final String freq,
      final String associateLength, final int everyLength, final int needLength, final int limit,
      final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getAssociateLettersWithPerfix(spl, freq, associateLength, everyLength, needLength, limit, _connection);
    }, $completion);
  }

  // The arguments are reordered for the private method: minFreq first, everyLength as the minimum
  // acronymSpl length, maxLength as the maximum, spl as the LIKE pattern for letter, and limit as
  // the row cap.
  @Override
  public List<Letter> getLettersWithAssociative(final String spl, final int everyLength,
      final int maxLength, final int minFreq, final int limit) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithAssociative(minFreq, everyLength, maxLength, spl, limit, _connection);
    });
  }

  // Arguments go positionally to a private method whose parameters read (minLength, maxLength,
  // patternCondition, limit). So freq becomes the minimum acronymSpl length, associateLength the
  // maximum, spl the LIKE pattern and everyLength the row cap. Example: freq 2, associateLength 4,
  // spl "ab%", everyLength 10 returns at most 10 rows whose acronymSpl has 2 to 4 characters and
  // whose letter matches "ab%". The freq floor of 1000.0 is fixed in the SQL.
  @Override
  public Object getLettersWithSearchPrefix(final String spl, final int freq,
      final int associateLength, final int everyLength,
      final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithSearchPrefix(freq, associateLength, spl, everyLength, _connection);
    }, $completion);
  }

  // Same argument mapping and suspension behaviour as getLettersWithSearchPrefix. The private
  // query it reaches has the same SQL text.
  @Override
  public Object getLettersWithSearchPrefix2(final String spl, final int freq,
      final int associateLength, final int everyLength,
      final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithSearchPrefix2(freq, associateLength, spl, everyLength, _connection);
    }, $completion);
  }

  // Same argument mapping and suspension behaviour again. Its SQL differs from the first two
  // variants only by one extra space, so it returns the same rows.
  @Override
  public Object getLettersWithSearchPrefix3(final String spl, final int freq,
      final int associateLength, final int everyLength,
      final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithSearchPrefix3(freq, associateLength, spl, everyLength, _connection);
    }, $completion);
  }

  // Blocking counterpart with the same argument mapping, but its query keeps rows with freq of at
  // least 200 instead of 1000.0.
  @Override
  public List<Letter> getLettersWithSearchPrefixOld(final String spl, final int freq,
      final int associateLength, final int everyLength) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithSearchPrefixOld(freq, associateLength, spl, everyLength, _connection);
    });
  }

  // Blocking counterpart with the same mapping, and a freq floor of 196.0.
  @Override
  public List<Letter> getLettersWithSearchPrefix2Old(final String spl, final int freq,
      final int associateLength, final int everyLength) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithSearchPrefix2Old(freq, associateLength, spl, everyLength, _connection);
    });
  }

  // Blocking counterpart with the same mapping. Its query keeps only rows whose freq lies between
  // 192 and 200 inclusive.
  @Override
  public List<Letter> getLettersWithSearchPrefix3Old(final String spl, final int freq,
      final int associateLength, final int everyLength) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersWithSearchPrefix3Old(freq, associateLength, spl, everyLength, _connection);
    });
  }

  // The spl argument is compared with the numSpl column. At most two rows come back, both with
  // freq above 190.
  @Override
  public List<Letter> getLettersForCorrection(final String spl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLettersForCorrection(spl, _connection);
    });
  }

  // Returns the row with this id, or null when there is none.
  @Override
  public Letter getLetter(final long id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLetter(id, _connection);
    });
  }

  // The spl argument is compared with numSpl. Returns the single row with the highest freq above
  // 190, or null when none qualifies.
  @Override
  public Letter getLetterOneOrderFreqDesc(final String spl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getLetterOneOrderFreqDesc(spl, _connection);
    });
  }

  // Unboxes the Integer from the private method, which is never null because COUNT always yields a
  // row.
  @Override
  public int getCount() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getCount(_connection);
    });
  }

  // Unboxes the Boolean result. The argument is compared with numSpl, not with spl.
  @Override
  public boolean isExist(final String spl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.isExist(spl, _connection);
    });
  }

  // Returns a boxed Long so that an empty table can report null instead of a made-up id.
  @Override
  public Long getMinId() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return LetterDAO9_Impl.getMinId(_connection);
    });
  }

  // Empty because every column maps to a long, String or double, which the statement API binds and
  // reads directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the id value that insertAndReturnId reports for this single insert.
  private Long insert(final Letter letter, final SQLiteConnection _connection) {
    return __insertAdapterOfLetter.insertAndReturnId(_connection, letter);
  }

  // Delegates to the interface's default implementation.
  private Long save(final Letter letter, final SQLiteConnection _connection) {
    return LetterDAO9.DefaultImpls.save(this, letter);
  }

  // The adapter runs the INSERT OR IGNORE once for each element, and conflicting elements are
  // skipped without stopping the rest. An empty list inserts nothing. The null return exists only
  // because the calling lambda must yield a value.
  private Object insertAll(final List<? extends Letter> letters,
      final SQLiteConnection _connection) {
    __insertAdapterOfLetter.insert(_connection, letters);
    return null;
  }

  private Object delete(final Letter letter, final SQLiteConnection _connection) {
    // handle binds the entity's id and runs the DELETE. The number of rows it reports is dropped
    // here.
    __deleteAdapterOfLetter.handle(_connection, letter);
    return null;
  }

  private Object update(final Letter letter, final SQLiteConnection _connection) {
    // handle binds all eight placeholders and runs the UPDATE. The row count it reports is dropped
    // here as well.
    __updateAdapterOfLetter.handle(_connection, letter);
    return null;
  }

  private static Object deleteById(final long id, final SQLiteConnection _connection) {
    // Uses the lowercase, unquoted table name, which SQLite resolves to the same table that the
    // adapters name as Letter.
    final String _sql = "DELETE FROM Letter WHERE id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // A single step() runs the DELETE. It yields no row, so its return value is not needed.
      _stmt.step();
    } finally {
      // Closing in finally releases the prepared statement even if binding or stepping throws, and
      // the exception still reaches the caller.
      _stmt.close();
    }
    return null;
  }

  private static List<Letter> getLettersWithOneLayer(final String numSpl,
      final SQLiteConnection _connection) {
    // Orders by freq descending, with the cap of 100 fixed in the SQL. Rows with equal freq come
    // back in whatever order SQLite yields.
    final String _sql = "select * from Letter where numSpl = ? order by freq desc limit 100";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null numSpl binds SQL NULL. Because numSpl = NULL is never true, the result is an empty
      // list, not the rows whose numSpl is NULL. The same holds for every "= ?" filter in this
      // class.
      if (numSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, numSpl);
      }
      // Columns are looked up by name in the select * result. If a column is missing, this throws
      // before any row is read, and extra table columns are ignored.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      // A fresh list is made on every call and returned to the caller. It is never null: no match
      // gives an empty list.
      final List<Letter> _result = new ArrayList<Letter>();
      // step() moves to the next row and returns false after the last one, so the loop maps each
      // matching row exactly once.
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        // id is read as a plain long with no null check. Each text column is checked with isNull
        // first, so SQL NULL becomes a Java null instead of text.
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
        // freq is read as a double, matching how the adapters bind it.
        _item.setFreq(_stmt.getDouble(_columnIndexOfFreq));
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List<Letter> getLetters(final String spl, final String letter,
      final SQLiteConnection _connection) {
    // Exact equality on both columns, with no ORDER BY and no LIMIT, so every matching row comes
    // back in unspecified order.
    final String _sql = "select * from Letter where spl = ? and letter = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      // Placeholder 2 takes letter. If either argument is null, the AND makes the whole filter
      // fail, giving an empty list.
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
  }

  private static List<Letter> getLettersWithLengthLetter(final String numSpl, final int length,
      final SQLiteConnection _connection) {
    // LENGTH counts the characters of acronymSpl. A row whose acronymSpl is NULL has a NULL length
    // and never matches. Example: length 3 keeps acronymSpl "abc" and drops "ab" and "abcd", and
    // the survivors come back highest freq first.
    final String _sql = "select * from Letter where numSpl = ? and LENGTH(acronymSpl) == ? order by freq desc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (numSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, numSpl);
      }
      _argIndex = 2;
      // The int length is bound as a long, and SQLite compares it with LENGTH's integer result. A
      // length of 0 matches only an empty acronymSpl.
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
  }

  private static List<Letter> getLettersWithLengthLetterAcronym9(final String nineFirst,
      final int length, final SQLiteConnection _connection) {
    // Same shape as the numSpl length query, but the equality is on nineFirst, so rows are grouped
    // by that column instead.
    final String _sql = "select * from Letter where nineFirst = ? and LENGTH(acronymSpl) == ? order by freq desc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (nineFirst == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, nineFirst);
      }
      _argIndex = 2;
      // As in the numSpl variant, the bound length applies to acronymSpl, not to nineFirst.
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
  }

  private static List<Letter> getLettersWithOneLayerWithAccociate26(final String numSpl,
      final String spl, final SQLiteConnection _connection) {
    // LIKE uses the caller's pattern unchanged. No % or _ is added here, so a pattern without
    // wildcards acts as an equality test, except that SQLite's default LIKE ignores ASCII letter
    // case. Example: spl "ab%" keeps spl "abc" and "AB" but not "xab".
    final String _sql = "select * from Letter where numSpl = ? and spl LIKE ? order by freq desc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (numSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, numSpl);
      }
      _argIndex = 2;
      // A null pattern binds NULL, and LIKE NULL never matches, so the result is empty.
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
  }

  private static List<Letter> getLettersWithOneLayerWithAccociate26Acronym(final String numSpl,
      final String acronym, final SQLiteConnection _connection) {
    // The pattern is tested against acronymSpl instead of spl. The numSpl equality and the
    // freq-descending order are the same as in the spl variant.
    final String _sql = "select * from Letter where numSpl = ? and acronymSpl LIKE ? order by freq desc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (numSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, numSpl);
      }
      _argIndex = 2;
      if (acronym == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronym);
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
  }

  private static List<Letter> getLettersWithLike26(final String numSpl, final String spl,
      final int length, final SQLiteConnection _connection) {
    // All three filters must hold at once. Example: numSpl "64", spl "ni%", length 2 keeps only
    // rows with numSpl "64", spl starting "ni" and a two-character acronymSpl.
    final String _sql = "select * from Letter where numSpl = ? and spl LIKE ? and LENGTH(acronymSpl) == ? order by freq desc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (numSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, numSpl);
      }
      _argIndex = 2;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      _argIndex = 3;
      // Placeholder 3 is the acronymSpl length, bound after both text parameters, so the bind
      // order follows the order of the "?" in the SQL.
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
  }

  private static List<Letter> getLettersWithLikeAcronym26(final String numSpl,
      final String acronymSpl, final int length, final SQLiteConnection _connection) {
    // Both the LIKE pattern and the length apply to acronymSpl. Example: pattern "ab%" with length
    // 3 keeps "abc" but not "ab" or "abcd".
    final String _sql = "select * from Letter where numSpl = ? and acronymSpl LIKE ? and LENGTH(acronymSpl) == ? order by freq desc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (numSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, numSpl);
      }
      _argIndex = 2;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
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
  }

  private static List<Letter> getAssociateLetters(final String spl, final String letter,
      final int associateLength, final int everyLength, final int needLength,
      final SQLiteConnection _connection) {
    // Filters numSpl to a text range and a length range, requires freq strictly above 190, and
    // caps the row count. Under the default byte-wise text order, with spl "23", letter "2399",
    // associateLength 2, everyLength 4: numSpl "234" passes because "23" <= "234" <= "2399" and
    // its length 3 lies in (2, 4]. "23" fails the length test, and "2400" lies above the upper
    // bound.
    final String _sql = "select * from Letter where numSpl >= ? and numSpl <= ? and length(numSpl) > ? and length(numSpl) <= ? and freq > 190 order by freq desc limit ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // spl is the inclusive lower bound of the numSpl range. A null bound makes the comparison
      // NULL, so no row qualifies.
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      _argIndex = 2;
      // letter is the inclusive upper bound of the numSpl range, not a match on the letter column.
      if (letter == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, letter);
      }
      _argIndex = 3;
      // associateLength is an exclusive minimum: only numSpl values longer than it pass.
      _stmt.bindLong(_argIndex, associateLength);
      _argIndex = 4;
      // everyLength is an inclusive maximum on the length of numSpl. If it is not larger than
      // associateLength, no length passes and the result is empty.
      _stmt.bindLong(_argIndex, everyLength);
      _argIndex = 5;
      // needLength is bound to LIMIT. SQLite treats a negative limit as no limit, and 0 returns no
      // rows.
      _stmt.bindLong(_argIndex, needLength);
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
  }

  private static List<Letter> getLettersWithAssociative(final int minFreq, final int minLength,
      final int maxLength, final String patternCondition, final int limit,
      final SQLiteConnection _connection) {
    // Unlike the search-prefix queries, the freq floor here comes from the caller and is
    // inclusive. The acronymSpl length range is inclusive at both ends, and the pattern is tested
    // against letter.
    final String _sql = "SELECT * FROM Letter WHERE freq >= ? AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The int minFreq is bound as a long and compared with the stored double freq. For example,
      // 200 keeps freq 200.0 and 250.5 and drops 199.9.
      _stmt.bindLong(_argIndex, minFreq);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, minLength);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, maxLength);
      _argIndex = 4;
      if (patternCondition == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, patternCondition);
      }
      _argIndex = 5;
      // The final placeholder is the LIMIT, and a negative value removes the cap.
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
  }

  private static List<Letter> getLettersWithSearchPrefix(final int minLength,
      final int maxLength, final String patternCondition, final int limit,
      final SQLiteConnection _connection) {
    // The freq floor of 1000.0 is fixed in the SQL, so only the length range, the letter pattern
    // and the cap vary. Example: minLength 1, maxLength 3, pattern "a%", limit 5 returns up to
    // five rows with freq at least 1000.0, ordered highest first.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Placeholders 1 and 2 bound LENGTH(acronymSpl) inclusively. If minLength is greater than
      // maxLength, nothing can match.
      _stmt.bindLong(_argIndex, minLength);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, maxLength);
      _argIndex = 3;
      // The pattern is applied to letter. A null pattern binds NULL and yields an empty list.
      if (patternCondition == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, patternCondition);
      }
      _argIndex = 4;
      // limit caps the rows after ordering by freq, so it always keeps the highest-frequency
      // matches.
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
  }

  private static List<Letter> getLettersWithSearchPrefix2(final int minLength,
      final int maxLength, final String patternCondition, final int limit,
      final SQLiteConnection _connection) {
    // The SQL and binds are the same as in getLettersWithSearchPrefix, so for the same arguments
    // both return the same rows.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, minLength);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, maxLength);
      _argIndex = 3;
      if (patternCondition == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, patternCondition);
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
  }

  private static List<Letter> getLettersWithSearchPrefix3(final int minLength,
      final int maxLength, final String patternCondition, final int limit,
      final SQLiteConnection _connection) {
    // The SQL differs from the other two search-prefix queries only by a doubled space before AND,
    // which SQLite ignores, so the filter is the same.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ?  AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, minLength);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, maxLength);
      _argIndex = 3;
      if (patternCondition == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, patternCondition);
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
  }

  private static List<Letter> getLettersWithSearchPrefixOld(final int minLength,
      final int maxLength, final String patternCondition, final int limit,
      final SQLiteConnection _connection) {
    // The floor is 200 instead of 1000.0, so this query admits rows with freq from 200 up, which
    // the newer variants exclude below 1000.0.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 200 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, minLength);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, maxLength);
      _argIndex = 3;
      if (patternCondition == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, patternCondition);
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
  }

  private static List<Letter> getLettersWithSearchPrefix2Old(final int minLength,
      final int maxLength, final String patternCondition, final int limit,
      final SQLiteConnection _connection) {
    // The floor is 196.0, a little below the one in getLettersWithSearchPrefixOld, so it also
    // admits rows with freq from 196 up to 200.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 196.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, minLength);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, maxLength);
      _argIndex = 3;
      if (patternCondition == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, patternCondition);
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
  }

  private static List<Letter> getLettersWithSearchPrefix3Old(final int minLength,
      final int maxLength, final String patternCondition, final int limit,
      final SQLiteConnection _connection) {
    // This is the only search-prefix query with an upper freq bound: freq must lie in [192, 200].
    // A row with freq 200 qualifies, while 191.5 and 200.5 do not.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 192 AND freq <= 200 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, minLength);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, maxLength);
      _argIndex = 3;
      if (patternCondition == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, patternCondition);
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
  }

  private static List<Letter> getLettersForCorrection(final String spl,
      final SQLiteConnection _connection) {
    // Matches numSpl exactly, requires freq strictly above 190 (so 190.0 itself is excluded), and
    // returns at most the two highest-frequency rows.
    final String _sql = "select * from Letter where numSpl = ? and freq > 190 order by freq desc limit 2";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The parameter is named spl, but it binds to the numSpl comparison. A null value gives an
      // empty list.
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
  }

  private static List<Letter> getLetters(final String numSpl,
      final SQLiteConnection _connection) {
    // There is no LIMIT, so every row with this numSpl is materialized into the list. Its size
    // grows with the number of matches.
    final String _sql = "select * from Letter where numSpl = ? order by freq desc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (numSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, numSpl);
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
  }

  private static List<Letter> getLetters(final String numSpl, final int limit,
      final SQLiteConnection _connection) {
    // Same as the unlimited numSpl query plus a bound LIMIT. A negative limit returns every match,
    // and 0 returns none.
    final String _sql = "select * from Letter where numSpl = ? order by freq desc limit ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (numSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, numSpl);
      }
      _argIndex = 2;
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
  }

  private static Letter getLetter(final long id, final SQLiteConnection _connection) {
    // The query filters on id only. Only the first row from step() is mapped, so this method
    // returns at most one Letter.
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
      // Declared final and assigned in both branches, so it is either a fully filled Letter or
      // null.
      final Letter _result;
      if (_stmt.step()) {
        _result = new Letter();
        _result.setId(_stmt.getLong(_columnIndexOfId));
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
        _result.setFreq(_stmt.getDouble(_columnIndexOfFreq));
      } else {
        // No row has this id, so null is returned instead of an empty Letter.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static Letter getLetterOneOrderFreqDesc(final String spl,
      final SQLiteConnection _connection) {
    // Same filter and order as getLettersForCorrection, but limited to one row, so its result is
    // the first element of that list, or null when the list would be empty.
    final String _sql = "select * from Letter where numSpl = ? and freq > 190 order by freq desc limit 1";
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
        _result.setFreq(_stmt.getDouble(_columnIndexOfFreq));
      } else {
        // No row with this numSpl has freq above 190, so the result is null.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List<Letter> getAssociateLettersWithPerfix(final String spl, final String freq,
      final String acronym, final int everyLength, final int needLength, final int limit,
      final SQLiteConnection _connection) {
    // Filters on the spl column, not on numSpl: a text range, a length range of (exclusive,
    // inclusive], a letter pattern, and freq at least 190.0, with the highest freq first. Under
    // byte-wise order, with spl "ab", freq "abz", everyLength 2, needLength 4 and pattern "%", spl
    // "abc" passes because "ab" <= "abc" <= "abz" and its length 3 lies in (2, 4].
    final String _sql = "SELECT * FROM Letter WHERE freq >= 190.0 AND spl >= ? and spl <= ? and length(spl) > ? and length(spl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      _argIndex = 2;
      // The parameter named freq is a String and serves as the inclusive upper bound of the spl
      // range. It is not a frequency.
      if (freq == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, freq);
      }
      _argIndex = 3;
      // everyLength is bound before needLength, so it is the exclusive minimum length of spl, and
      // needLength is the inclusive maximum.
      _stmt.bindLong(_argIndex, everyLength);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, needLength);
      _argIndex = 5;
      // The parameter named acronym is bound fifth and becomes the LIKE pattern for letter, not
      // for acronymSpl.
      if (acronym == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronym);
      }
      _argIndex = 6;
      // limit is the sixth placeholder, and a negative value lifts the cap.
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
  }

  private static List<Letter> getAssociateForFreqDesc(final int limit,
      final SQLiteConnection _connection) {
    // There is no WHERE clause: the limit highest-frequency rows across the whole table are
    // returned. A negative limit returns every row, sorted.
    final String _sql = "SELECT * FROM Letter ORDER BY freq DESC LIMIT ?";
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
  }

  private static Boolean isExist(final String spl, final SQLiteConnection _connection) {
    // EXISTS stops at the first matching row and always yields exactly one row holding 0 or 1, so
    // the cost does not grow with the number of matches.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM Letter WHERE numSpl = ?)";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null argument makes numSpl = NULL false for every row, so the answer is false.
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      final Boolean _result;
      if (_stmt.step()) {
        // The single column is 0 or 1, and any non-zero value is read as true.
        _result = (int) (_stmt.getLong(0)) != 0;
      } else {
        // Only reached if the statement yields no row, which EXISTS does not do. The result is
        // still defined as false.
        _result = false;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static Integer getCount(final SQLiteConnection _connection) {
    // COUNT(*) counts every row, including rows whose columns are NULL.
    final String _sql = "SELECT COUNT(*) FROM Letter";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final Integer _result;
      if (_stmt.step()) {
        // The long count is narrowed to int, so a count above Integer.MAX_VALUE would wrap to a
        // negative number.
        _result = (int) (_stmt.getLong(0));
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static Long getMinId(final SQLiteConnection _connection) {
    // MIN over an empty table returns one row holding NULL, not zero rows.
    final String _sql = "SELECT MIN(id) FROM Letter";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final Long _result;
      if (_stmt.step()) {
        final Long _tmp;
        // The NULL check turns the empty-table case into a null Long instead of 0, so callers can
        // tell "no rows" from a real id of 0.
        if (_stmt.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(0);
        }
        _result = _tmp;
      } else {
        // Only reached if the statement yields no row, which an aggregate query does not do. null
        // keeps the result consistent with the empty-table case.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
