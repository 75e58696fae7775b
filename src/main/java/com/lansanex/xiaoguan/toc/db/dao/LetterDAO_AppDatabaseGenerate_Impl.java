/*
 * Implements the LetterDAO queries and writes over a Letter table with seven columns (id, spl,
 * letter, numSpl, acronymSpl, nineFirst, freq), using Room's DBUtil and the SQLite connection it
 * lends. Each public method hands a lambda to DBUtil.performBlocking or DBUtil.performSuspending,
 * and that lambda calls one private static helper with the borrowed connection. Writes pass
 * read-only false and transaction true. Reads pass read-only true and transaction false. Read
 * helpers prepare one SQL statement, bind arguments by position, step through the rows, copy each
 * row into a new Letter and close the statement in a finally block. Inserts, entity updates and
 * entity deletes go through three adapters that the constructor builds once and keeps in final
 * fields.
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
 * The class keeps no mutable state: its four fields are final and set once in the constructor.
 * Every call borrows its connection from the database for that call only, so one instance can
 * serve repeated calls without being reset between them.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class LetterDAO_AppDatabaseGenerate_Impl implements LetterDAO {
  // Handed to DBUtil by every public method, which supplies the connection and chooses read-only
  // or write access and whether a transaction wraps the work. The static helpers never read this
  // field; they get only the connection that DBUtil lends them.
  private final RoomDatabase __db;

  // Used by insertAll for a list and by insert for a single row. Both go through the same INSERT
  // OR IGNORE statement and the same binding order.
  private final EntityInsertAdapter<Letter> __insertAdapterOfLetter;

  // Matches rows by id alone, so only the key of the passed Letter decides which row is removed.
  private final EntityDeleteOrUpdateAdapter<Letter> __deleteAdapterOfLetter;

  // Rewrites every column of the row whose id equals the entity's id. Rows are matched on the key
  // only, never on the other fields.
  private final EntityDeleteOrUpdateAdapter<Letter> __updateAdapterOfLetter;

  // Builds the three adapters, which hold only SQL text and binding code. Each one receives its
  // connection when it is called, so building them here opens no connection and runs no statement.
  public LetterDAO_AppDatabaseGenerate_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLetter = new EntityInsertAdapter<Letter>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The first placeholder is wrapped in nullif(?, 0), so an id of 0 reaches SQLite as NULL
        // and the database assigns the key when id is the rowid alias. Any other id is stored as
        // given: a Letter with id 42 is inserted with id 42. Because of OR IGNORE, a row that
        // breaks a constraint, such as a duplicate id, is skipped without raising an error.
        return "INSERT OR IGNORE INTO `Letter` (`id`,`spl`,`letter`,`numSpl`,`acronymSpl`,`nineFirst`,`freq`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // The positions must follow the column list in the SQL: 1 id, 2 spl, 3 letter, 4 numSpl, 5
        // acronymSpl, 6 nineFirst, 7 freq. Each text field is checked for null first and bound
        // with bindNull in that case, because bindText is only called with a non-null string.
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
        // freq is read through getFreq as a primitive double, so it needs no null check and is
        // always bound as a REAL value.
        statement.bindDouble(7, entity.getFreq());
      }
    };
    this.__deleteAdapterOfLetter = new EntityDeleteOrUpdateAdapter<Letter>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id placeholder is in the SQL, so a Letter whose other fields differ from the
        // stored row still deletes that row.
        return "DELETE FROM `Letter` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // Binds the key alone. An id with no matching row deletes nothing and raises no error.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfLetter = new EntityDeleteOrUpdateAdapter<Letter>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list also writes id, but from the same getId value as the WHERE clause, so the
        // key of the matched row stays the same. OR IGNORE means an update that would break a
        // constraint leaves the row as it was, with no error.
        return "UPDATE OR IGNORE `Letter` SET `id` = ?,`spl` = ?,`letter` = ?,`numSpl` = ?,`acronymSpl` = ?,`nineFirst` = ?,`freq` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // Positions 1 to 7 follow the same column order as the insert adapter, and position 8 is
        // the WHERE key. Changing the SET list in the SQL means renumbering every bind after it.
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
        // Both position 1 and position 8 carry getId(). For a Letter with id 7, the statement
        // rewrites the row with id 7 and keeps it at 7. If no row has id 7, nothing changes.
        statement.bindLong(8, entity.getId());
      }
    };
  }

  // Runs on a writable connection inside one transaction, so all the rows are written in that
  // single transaction. The list goes to the insert adapter, which runs the INSERT OR IGNORE
  // statement for its elements, and a conflicting element is skipped instead of stopping the rest.
  // An empty list writes nothing.
  @Override
  public void insertAll(final List<Letter> letters) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      return LetterDAO_AppDatabaseGenerate_Impl.insertAllLettersStatement(LetterDAO_AppDatabaseGenerate_Impl.this, letters, _connection);
    });
  }

  // Writes one Letter in its own transaction and returns the long that the adapter's
  // insertAndReturnId reports for it.
  @Override
  public long insert(final Letter letter) {
    return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      return insertLetter(LetterDAO_AppDatabaseGenerate_Impl.this, letter, _connection);
    });
  }

  // Opens a write transaction and forwards this DAO and the letter to the save implementation on
  // LetterDAO.DefaultImpls. The value returned is whatever that call returns.
  @Override
  public long save(final Letter letter) {
    return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      return saveLetter(LetterDAO_AppDatabaseGenerate_Impl.this, letter, _connection);
    });
  }

  // Applies the update adapter to one Letter inside a write transaction. The row is found by id,
  // and every column is overwritten from the entity.
  @Override
  public void update(final Letter letter) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      return LetterDAO_AppDatabaseGenerate_Impl.updateLetterStatement(LetterDAO_AppDatabaseGenerate_Impl.this, letter, _connection);
    });
  }

  // Removes the row whose id equals letter.getId() inside a write transaction. The other fields of
  // the entity play no part in choosing the row.
  @Override
  public void delete(final Letter letter) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      return LetterDAO_AppDatabaseGenerate_Impl.deleteLetterStatement(LetterDAO_AppDatabaseGenerate_Impl.this, letter, _connection);
    });
  }

  // Reads the row count on a read-only connection without a transaction. The result is 0 for an
  // empty table.
  @Override
  public int getCount() {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryCount(_connection);
    });
  }

  // Deletes through a plain DELETE statement instead of the delete adapter, so the caller needs
  // only the key and not a whole Letter. An unknown id changes nothing.
  @Override
  public void deleteById(final long id) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      return LetterDAO_AppDatabaseGenerate_Impl.deleteByIdStatement(id, _connection);
    });
  }

  // Returns the row with this id, or null when no row has it. The lookup runs read-only and
  // outside a transaction.
  @Override
  public Letter getLetter(final long id) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLetterById(id, _connection);
    });
  }

  // Suspending read that follows the Kotlin suspend contract. The Object returned is either the
  // finished list or the coroutine suspension marker, and in the second case the list arrives
  // through $completion later. The public argument order (start, min, max, limit) is reordered to
  // (min, max, start, limit) for the helper.
  @Override
  public Object getLettersWithSearchPrefix(final String start, final int minLength,
      final int maxLength, final int limit, final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(this.__db, true, false, (_connection) -> {
      return LetterDAO_AppDatabaseGenerate_Impl.queryLettersWithSearchPrefix(minLength, maxLength, start, limit, _connection);
    }, $completion);
  }

  // Calls a helper whose SQL has the same text and bindings as getLettersWithSearchPrefix, so for
  // the same arguments both return the same rows in the same order.
  @Override
  public Object getLettersWithSearchPrefix2(final String start, final int minLength,
      final int maxLength, final int limit, final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(this.__db, true, false, (_connection) -> {
      return LetterDAO_AppDatabaseGenerate_Impl.queryLettersWithSearchPrefix2(minLength, maxLength, start, limit, _connection);
    }, $completion);
  }

  // Blocking read with the same argument mapping as the suspending prefix searches. The helper it
  // calls applies a lower freq floor of 196.0.
  @Override
  public List<Letter> getLettersWithSearchPrefix2Old(final String start, final int minLength,
      final int maxLength, final int limit) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersWithSearchPrefix2Old(minLength, maxLength, start, limit, _connection);
    });
  }

  // Blocking prefix search whose helper keeps rows with freq of at least 200, with the same
  // argument order and LIKE handling as the other prefix searches.
  @Override
  public List<Letter> getLettersWithSearchPrefixOld(final String start, final int minLength,
      final int maxLength, final int limit) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersWithSearchPrefixOld(minLength, maxLength, start, limit, _connection);
    });
  }

  // Blocking prefix search whose helper keeps only rows with freq from 192 to 200, both ends
  // included.
  @Override
  public List<Letter> getLettersWithSearchPrefix3Old(final String start, final int minLength,
      final int maxLength, final int limit) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersWithSearchPrefix3Old(minLength, maxLength, start, limit, _connection);
    });
  }

  // Suspending prefix search with the 1000.0 freq floor. It returns the result or the suspension
  // marker, just as getLettersWithSearchPrefix does.
  @Override
  public Object getLettersWithSearchPrefix3(final String start, final int minLength,
      final int maxLength, final int limit, final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(this.__db, true, false, (_connection) -> {
      return LetterDAO_AppDatabaseGenerate_Impl.queryLettersWithSearchPrefix3(minLength, maxLength, start, limit, _connection);
    }, $completion);
  }

  // The caller's spl becomes the LIKE pattern on the letter column, and freq becomes a
  // caller-chosen lower bound. The arguments are reordered from (spl, freq, minLen, maxLen, limit)
  // to (freq, minLen, maxLen, spl, limit) for the helper.
  @Override
  public List<Letter> getLettersWithAssociative(final String spl, final int freq, final int minLen,
      final int maxLen, final int limit) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersWithAssociative(freq, minLen, maxLen, spl, limit, _connection);
    });
  }

  // Returns up to 100 rows whose spl equals the argument exactly, with the highest freq first.
  @Override
  public List<Letter> getLettersWithOneLayer(final String spl) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersWithOneLayer(spl, _connection);
    });
  }

  // The acronyml argument becomes the helper's second placeholder, a LIKE pattern tested against
  // the spl column of rows whose spl already equals the first argument.
  @Override
  public List<Letter> getLettersWithOneLayerWithAccociate26(final String spl, final String acronyml) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersWithOneLayerWithAccociate26(spl, acronyml, _connection);
    });
  }

  // Like the method above, except that the second argument is matched with LIKE against acronymSpl
  // instead of spl.
  @Override
  public List<Letter> getLettersWithOneLayerWithAccociate26Acronym(final String spl,
      final String acronymSpl) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersWithOneLayerWithAccociate26Acronym(spl, acronymSpl, _connection);
    });
  }

  // Adds an exact length test on acronymSpl to the spl-equality and spl LIKE filters. The results
  // are ordered by freq descending, with no limit.
  @Override
  public List<Letter> getLettersWithLike26(final String spl, final String acronymSpl,
      final int length) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersWithLike26(spl, acronymSpl, length, _connection);
    });
  }

  // Filters on spl equality, an acronymSpl LIKE pattern and an exact acronymSpl length, ordered by
  // freq descending, with no limit.
  @Override
  public List<Letter> getLettersWithLikeAcronym26(final String spl, final String acronymSpl,
      final int length) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersWithLikeAcronym26(spl, acronymSpl, length, _connection);
    });
  }

  // Returns the single highest-freq row for an exact spl whose freq is above 190, or null when
  // there is none.
  @Override
  public Letter getLetterOneOrderFreqDesc(final String spl) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLetterOneOrderFreqDesc(spl, _connection);
    });
  }

  // Returns at most two rows for an exact spl whose freq is above 190, highest freq first. The
  // list may be empty or hold one row.
  @Override
  public List<Letter> getLettersForCorrection(final String spl) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersForCorrection(spl, _connection);
    });
  }

  // The helper returns a Boolean that is unboxed here. It never yields null: a missing row reads
  // as false.
  @Override
  public boolean isExist(final String spl) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryIsExist(spl, _connection);
    });
  }

  // Returns every row with this exact spl whose acronymSpl has exactly the given length, highest
  // freq first.
  @Override
  public List<Letter> getLettersWithLengthLetter(final String spl, final int length) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersWithLengthLetter(spl, length, _connection);
    });
  }

  // Matches on nineFirst instead of spl, plus an exact acronymSpl length. The results are ordered
  // by freq descending, with no limit.
  @Override
  public List<Letter> getLettersWithLengthLetterAcronym9(final String nineFirst, final int length) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersWithLengthLetterAcronym9(nineFirst, length, _connection);
    });
  }

  // One of three getLetters overloads, told apart by their parameters. This one needs both spl and
  // letter to match exactly and sets no ORDER BY, so the row order is whatever SQLite produces.
  @Override
  public List<Letter> getLetters(final String spl, final String letter) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersBySplAndLetter(spl, letter, _connection);
    });
  }

  // Returns every row for an exact spl, sorted by freq descending, with no cap on the count.
  @Override
  public List<Letter> getLetters(final String spl) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersBySpl(spl, _connection);
    });
  }

  // Same as the single-argument overload but capped by limit. SQLite treats a negative LIMIT as no
  // cap, and a limit of 0 returns no rows.
  @Override
  public List<Letter> getLetters(final String spl, final int limit) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryLettersBySplLimit(spl, limit, _connection);
    });
  }

  // Returns the top rows of the whole table by freq, with no filter at all, capped by limit.
  @Override
  public List<Letter> getAssociateForFreqDesc(final int limit) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryAssociateForFreqDesc(limit, _connection);
    });
  }

  // Suspending read whose arguments are reordered for the helper. The caller's letter becomes the
  // upper bound of an spl range, and perfix becomes the LIKE pattern on letter. It returns the
  // list or the suspension marker, as the other suspending methods do.
  @Override
  public Object getAssociateLettersWithPerfix(final String spl, final String letter,
      final String perfix, final int minLen, final int maxLen, final int maxLimit,
      final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(this.__db, true, false, (_connection) -> {
      return LetterDAO_AppDatabaseGenerate_Impl.queryAssociateLettersWithPrefix(spl, letter, minLen, maxLen, perfix, maxLimit, _connection);
    }, $completion);
  }

  // Blocking counterpart of the method above, without the LIKE filter. The caller's letter again
  // serves as the upper bound of the spl range.
  @Override
  public List<Letter> getAssociateLetters(final String spl, final String letter, final int minLen,
      final int maxLen, final int maxLimit) {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryAssociateLetters(spl, letter, minLen, maxLen, maxLimit, _connection);
    });
  }

  // Returns the smallest id in the table, boxed, or null when the table has no rows.
  @Override
  public Long getMinId() {
    return DBUtil.performBlocking(this.__db, true, false, _connection -> {
      return queryMinId(_connection);
    });
  }

  // Shared shape of every list helper below: prepare, bind, look up column indexes, step, map, and
  // close in finally. Only the SQL text and the bound arguments differ from helper to helper. The
  // caller's own pattern in perfix decides what LIKE matches.
  private static List<Letter> queryLettersWithSearchPrefix(final int min, final int max,
      final String perfix, final int limit, final SQLiteConnection _connection) {
    // Keeps rows with freq of at least 1000.0 whose acronymSpl length is within [min, max], both
    // ends included. For example, min 2 and max 4 allow lengths 2, 3 and 4. A row with a NULL
    // acronymSpl has a NULL LENGTH and is never included.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Placeholders are bound in the order they appear in the SQL: min, max, the LIKE pattern,
      // then the row cap. A null perfix makes LIKE NULL, which is never true, so the result is an
      // empty list.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, min);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, max);
      _argIndex = 3;
      if (perfix == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // No wildcard is added here. Only "%" or "_" inside the caller's string widens the match,
        // so "ab%" matches letters that begin with "ab" while "ab" alone needs an exact match.
        // SQLite's LIKE ignores case only for ASCII letters.
        _stmt.bindText(_argIndex, perfix);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, limit);
      // Column positions are resolved once, before the loop, and reused for every row. If the
      // result lacks any of the seven named columns, the lookup throws before a single row is
      // read.
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      // Each step moves to the next row and builds a fresh Letter from it. When no row matches,
      // the loop never runs and an empty list, not null, is returned.
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        // The five text columns are checked with isNull so that a SQL NULL becomes a Java null
        // instead of being read as text.
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        // freq is read as a double with no null check, so it always comes out as a number.
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the prepared statement on both the return path and the exception
      // path, before DBUtil takes the connection back.
      _stmt.close();
    }
  }

  // Runs exactly the same SQL and bindings as queryLettersWithSearchPrefix. A change made to one
  // of them has to be made to the other if they are meant to stay alike.
  private static List<Letter> queryLettersWithSearchPrefix2(final int min, final int max,
      final String perfix, final int limit, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, min);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, max);
      _argIndex = 3;
      if (perfix == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, perfix);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, limit);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Same binding order and row mapping as the other prefix helpers. Only the freq floor differs.
  private static List<Letter> queryLettersWithSearchPrefix2Old(final int min, final int max,
      final String perfix, final int limit, final SQLiteConnection _connection) {
    // The floor is 196.0, inclusive: a row with freq 196.0 is kept and one with 195.9 is dropped.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 196.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, min);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, max);
      _argIndex = 3;
      if (perfix == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, perfix);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, limit);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // The only difference from the first prefix helper's SQL is an extra space before AND, so it
  // filters and orders rows the same way.
  private static List<Letter> queryLettersWithSearchPrefix3(final int min, final int max,
      final String perfix, final int limit, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ?  AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, min);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, max);
      _argIndex = 3;
      if (perfix == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, perfix);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, limit);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Keeps only rows with freq between 192 and 200 inclusive. For example, 192.0 and 200.0 pass
  // while 191.5 and 200.5 fail. SQLite compares the integer literals numerically with the REAL
  // freq values.
  private static List<Letter> queryLettersWithSearchPrefix3Old(final int min, final int max,
      final String perfix, final int limit, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 192 AND freq <= 200 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, min);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, max);
      _argIndex = 3;
      if (perfix == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, perfix);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, limit);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // The freq floor is 200, inclusive. The length range, the LIKE pattern and the limit are bound
  // exactly as in the other prefix helpers.
  private static List<Letter> queryLettersWithSearchPrefixOld(final int min, final int max,
      final String perfix, final int limit, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 200 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, min);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, max);
      _argIndex = 3;
      if (perfix == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, perfix);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, limit);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // The only prefix-style helper whose freq floor comes from the caller instead of being written
  // into the SQL. freq is bound with bindLong, so a caller passing 300 keeps rows with freq of
  // 300.0 or more.
  private static List<Letter> queryLettersWithAssociative(final int freq, final int minLen,
      final int maxLen, final String spl, final int limit, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= ? AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, freq);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, minLen);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, maxLen);
      _argIndex = 4;
      // The value named spl is bound to the LIKE on the letter column, not to the spl column. A
      // null value makes the pattern NULL, which matches nothing.
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      // The row cap is the fifth placeholder here, because freq comes before the two length
      // bounds.
      _argIndex = 5;
      _stmt.bindLong(_argIndex, limit);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Exact-match lookup on spl. A null spl binds NULL, and "spl = NULL" is never true, so the list
  // comes back empty.
  private static List<Letter> queryLettersWithOneLayer(final String spl,
      final SQLiteConnection _connection) {
    // At most 100 rows are returned, a number written into the SQL and not taken from the caller,
    // with the highest freq first.
    final String _sql = "select * from Letter where spl = ? order by freq desc limit 100";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Both conditions test the spl column. A row qualifies only when its spl equals the first
  // argument and also matches the second argument as a LIKE pattern.
  private static List<Letter> queryLettersWithOneLayerWithAccociate26(final String spl,
      final String acronymSpl, final SQLiteConnection _connection) {
    // Example: with spl "abc" and pattern "a%", a row whose spl is "abc" is returned. With pattern
    // "b%", no row can qualify, because a value that equals "abc" does not match "b%".
    final String _sql = "select * from Letter where spl = ? and spl LIKE ? order by freq desc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      _argIndex = 2;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
      }
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Unlike the helper above, the LIKE is on acronymSpl, so the two arguments filter two different
  // columns.
  private static List<Letter> queryLettersWithOneLayerWithAccociate26Acronym(final String spl,
      final String acronymSpl, final SQLiteConnection _connection) {
    // Example: spl "abc" with pattern "a%" keeps rows whose spl is "abc" and whose acronymSpl
    // begins with "a" (case-insensitive for ASCII). Results are sorted by freq descending, with no
    // limit.
    final String _sql = "select * from Letter where spl = ? and acronymSpl LIKE ? order by freq desc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      _argIndex = 2;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
      }
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Combines spl equality, an spl LIKE pattern and an exact acronymSpl length. All three
  // conditions must hold for a row to be returned.
  private static List<Letter> queryLettersWithLike26(final String spl, final String acronymSpl,
      final int length, final SQLiteConnection _connection) {
    // In SQLite, "==" means the same as "=". With length 3, only rows whose acronymSpl has exactly
    // three characters pass. A NULL acronymSpl never passes.
    final String _sql = "select * from Letter where spl = ? and spl LIKE ? and LENGTH(acronymSpl) == ? order by freq desc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      _argIndex = 2;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
      }
      // The length is bound as the third placeholder, after the two strings.
      _argIndex = 3;
      _stmt.bindLong(_argIndex, length);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Same filters as queryLettersWithLike26, except that the LIKE pattern is tested against
  // acronymSpl instead of spl.
  private static List<Letter> queryLettersWithLikeAcronym26(final String spl,
      final String acronymSpl, final int length, final SQLiteConnection _connection) {
    // Example: spl "abc", pattern "x%" and length 2 keep rows with spl "abc" whose acronymSpl is
    // two characters long and begins with "x".
    final String _sql = "select * from Letter where spl = ? and acronymSpl LIKE ? and LENGTH(acronymSpl) == ? order by freq desc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      _argIndex = 2;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, length);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns at most one Letter, the first row of the ordered result, or null when no row
  // qualifies.
  private static Letter queryLetterOneOrderFreqDesc(final String spl,
      final SQLiteConnection _connection) {
    // freq must be strictly above 190, so a row with freq exactly 190.0 is excluded. When two rows
    // share the top freq, SQLite does not promise which of them comes first.
    final String _sql = "select * from Letter where spl = ? and freq > 190 order by freq desc limit 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final Letter _result;
      // An if replaces the loop because LIMIT 1 allows at most one row. When the step finds no
      // row, the result is null.
      if (_stmt.step()) {
        _result = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _result.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _result.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _result.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _result.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _result.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _result.setFreq(_tmpFreq);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Uses the same filter as queryLetterOneOrderFreqDesc but allows two rows. The list holds
  // between zero and two Letters, highest freq first.
  private static List<Letter> queryLettersForCorrection(final String spl,
      final SQLiteConnection _connection) {
    // The freq test is strict: rows at 190 are excluded, rows at 190.5 are included.
    final String _sql = "select * from Letter where spl = ? and freq > 190 order by freq desc limit 2";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Exact spl match plus an exact acronymSpl length, ordered by freq descending, with no limit.
  private static List<Letter> queryLettersWithLengthLetter(final String spl, final int length,
      final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where spl = ? and LENGTH(acronymSpl) == ? order by freq desc";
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
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Filters on nineFirst instead of spl. A null nineFirst binds NULL and yields an empty list.
  private static List<Letter> queryLettersWithLengthLetterAcronym9(final String nineFirst,
      final int length, final SQLiteConnection _connection) {
    // Example: with length 4, a row with the given nineFirst and a four-character acronymSpl is
    // returned, and one with a three-character acronymSpl is not.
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
      _stmt.bindLong(_argIndex, length);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // The second parameter is named acronymSpl but holds the caller's letter argument, and it is
  // bound against the letter column, not acronymSpl.
  private static List<Letter> queryLettersBySplAndLetter(final String spl, final String acronymSpl,
      final SQLiteConnection _connection) {
    // There is no ORDER BY, so the order of the returned rows is not fixed by this query.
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
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
      }
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns every row for an exact spl, ordered by freq descending, with no cap on the count.
  private static List<Letter> queryLettersBySpl(final String spl,
      final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where spl = ? order by freq desc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // The limit is bound as the second placeholder. A limit of 0 returns an empty list, and a
  // negative limit removes the cap in SQLite.
  private static List<Letter> queryLettersBySplLimit(final String spl, final int limit,
      final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where spl = ? order by freq desc limit ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, limit);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // The only list query with no WHERE clause: it ranks the whole table by freq and keeps the first
  // limit rows.
  private static List<Letter> queryAssociateForFreqDesc(final int limit,
      final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Letter ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, limit);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Takes group as the upper bound of an spl range and perfix as a LIKE pattern on letter. The
  // caller's letter argument arrives here as group.
  private static List<Letter> queryAssociateLettersWithPrefix(final String spl, final String group,
      final int minLenth, final int maxLenth, final String perfix, final int limit,
      final SQLiteConnection _connection) {
    // spl is compared as text, so the range is lexical and inclusive at both ends. The length test
    // is strict at the bottom: minLenth 2 and maxLenth 4 allow spl lengths 3 and 4. Only rows with
    // freq of at least 190.0 pass.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 190.0 AND spl >= ? and spl <= ? and length(spl) > ? and length(spl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Example: bounds "ba" and "bz" accept spl "bag", because "bag" sorts at or after "ba" and
      // at or before "bz". They reject "ca".
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      _argIndex = 2;
      if (group == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, group);
      }
      // The two integer length bounds sit between the range strings and the pattern. The bind
      // positions here must stay in step with the order of the placeholders in the SQL.
      _argIndex = 3;
      _stmt.bindLong(_argIndex, minLenth);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, maxLenth);
      _argIndex = 5;
      if (perfix == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, perfix);
      }
      // The row cap is the sixth and last placeholder.
      _argIndex = 6;
      _stmt.bindLong(_argIndex, limit);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Uses the same lexical spl range and length window as queryAssociateLettersWithPrefix, but
  // without the LIKE filter on letter.
  private static List<Letter> queryAssociateLetters(final String spl, final String group,
      final int minLenth, final int maxLenth, final int maxLimit,
      final SQLiteConnection _connection) {
    // Here the freq test is strict ("> 190"), whereas the prefix variant uses ">= 190.0". A row
    // with freq exactly 190 is therefore dropped here but kept there.
    final String _sql = "select * from Letter where spl >= ? and spl <= ? and length(spl) > ? and length(spl) <= ? and freq > 190 order by freq desc limit ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      _argIndex = 2;
      if (group == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, group);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, minLenth);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, maxLenth);
      _argIndex = 5;
      // maxLimit caps the rows returned. It is bound last because LIMIT comes last in the SQL.
      _stmt.bindLong(_argIndex, maxLimit);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _item.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _item.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _item.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _item.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // COUNT(*) always yields one row, even for an empty table, so the else branch that returns 0 is
  // only a fallback.
  private static int queryCount(final SQLiteConnection _connection) {
    final String _sql = "SELECT COUNT(*) FROM Letter";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _result;
      if (_stmt.step()) {
        // The long count is narrowed to int, so only counts that fit in an int come back
        // unchanged.
        _result = (int) (_stmt.getLong(0));
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // MIN over an empty table still yields one row, but its value is NULL, so the isNull check turns
  // an empty table into a null return.
  private static Long queryMinId(final SQLiteConnection _connection) {
    final String _sql = "SELECT MIN(id) FROM Letter";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final Long _result;
      if (_stmt.step()) {
        final Long _tmp;
        // Example: for ids 5, 9 and 12 the result is 5. For no rows at all the result is null.
        if (_stmt.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Looks up the row with this id, which can be at most one row when id is the key. The result is
  // null when no such row exists.
  private static Letter queryLetterById(final long id, final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _cursorIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _cursorIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _cursorIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _cursorIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _cursorIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final Letter _result;
      // Only the first step is used. When it finds no row, null is returned instead of an empty
      // Letter.
      if (_stmt.step()) {
        _result = new Letter();
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSpl;
        if (_stmt.isNull(_cursorIndexOfSpl)) {
          _tmpSpl = null;
        } else {
          _tmpSpl = _stmt.getText(_cursorIndexOfSpl);
        }
        _result.setSpl(_tmpSpl);
        final String _tmpLetter;
        if (_stmt.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _stmt.getText(_cursorIndexOfLetter);
        }
        _result.setLetter(_tmpLetter);
        final String _tmpNumSpl;
        if (_stmt.isNull(_cursorIndexOfNumSpl)) {
          _tmpNumSpl = null;
        } else {
          _tmpNumSpl = _stmt.getText(_cursorIndexOfNumSpl);
        }
        _result.setNumSpl(_tmpNumSpl);
        final String _tmpAcronymSpl;
        if (_stmt.isNull(_cursorIndexOfAcronymSpl)) {
          _tmpAcronymSpl = null;
        } else {
          _tmpAcronymSpl = _stmt.getText(_cursorIndexOfAcronymSpl);
        }
        _result.setAcronymSpl(_tmpAcronymSpl);
        final String _tmpNineFirst;
        if (_stmt.isNull(_cursorIndexOfNineFirst)) {
          _tmpNineFirst = null;
        } else {
          _tmpNineFirst = _stmt.getText(_cursorIndexOfNineFirst);
        }
        _result.setNineFirst(_tmpNineFirst);
        final double _tmpFreq;
        _tmpFreq = _stmt.getDouble(_cursorIndexOfFreq);
        _result.setFreq(_tmpFreq);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Runs a plain DELETE matched on id. An id with no row changes nothing and raises no error.
  private static Object deleteByIdStatement(final long id, final SQLiteConnection _connection) {
    final String _sql = "DELETE FROM Letter WHERE id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // A single step runs the statement. A DELETE returns no rows, so there is nothing to read
      // afterwards.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    // Returns null only because the lambda given to performBlocking must produce a value. The
    // caller ignores it.
    return null;
  }

  // Passes the whole list to the insert adapter on the connection that is already inside the write
  // transaction opened by insertAll.
  private static Object insertAllLettersStatement(final LetterDAO_AppDatabaseGenerate_Impl __dao,
      final List<Letter> letters, final SQLiteConnection _connection) {
    __dao.__insertAdapterOfLetter.insert(_connection, letters);
    return null;
  }

  // Returns the long reported by insertAndReturnId for the one row written by the INSERT OR IGNORE
  // adapter.
  private static long insertLetter(final LetterDAO_AppDatabaseGenerate_Impl __dao,
      final Letter letter, final SQLiteConnection _connection) {
    return __dao.__insertAdapterOfLetter.insertAndReturnId(_connection, letter);
  }

  // Forwards the DAO and the letter to LetterDAO.DefaultImpls.save and returns its long result.
  // The connection parameter is accepted but not passed on.
  private static long saveLetter(final LetterDAO_AppDatabaseGenerate_Impl __dao,
      final Letter letter, final SQLiteConnection _connection) {
    return LetterDAO.DefaultImpls.save(__dao, letter);
  }

  // Runs the update adapter once for this Letter on the transaction's connection. The null it
  // returns only satisfies the lambda's return type.
  private static Object updateLetterStatement(final LetterDAO_AppDatabaseGenerate_Impl __dao,
      final Letter letter, final SQLiteConnection _connection) {
    __dao.__updateAdapterOfLetter.handle(_connection, letter);
    return null;
  }

  // Runs the delete adapter once for this Letter, matched by id. The null it returns only
  // satisfies the lambda's return type.
  private static Object deleteLetterStatement(final LetterDAO_AppDatabaseGenerate_Impl __dao,
      final Letter letter, final SQLiteConnection _connection) {
    __dao.__deleteAdapterOfLetter.handle(_connection, letter);
    return null;
  }

  // EXISTS stops at the first matching row and yields 1 or 0, so this check costs no more than
  // finding one match. A null spl binds NULL and yields false.
  private static Boolean queryIsExist(final String spl, final SQLiteConnection _connection) {
    final String _sql = "SELECT EXISTS (SELECT 1 FROM Letter WHERE spl = ?)";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, spl);
      }
      final Boolean _result;
      if (_stmt.step()) {
        final int _tmp;
        _tmp = (int) (_stmt.getLong(0));
        // Any nonzero value counts as true. In practice EXISTS yields only 0 or 1.
        _result = _tmp != 0;
      } else {
        // Fallback used only if the statement returns no row. It keeps the result a non-null
        // false.
        _result = false;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns an empty list: every column is read and written as long, text or double directly, so
  // no type converter is needed for Letter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
