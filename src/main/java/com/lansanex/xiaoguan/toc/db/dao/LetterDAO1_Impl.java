/*
 * Reads and writes rows of the Letter table for the LetterDAO1 interface, turning each row into a
 * Letter object and each Letter back into bound SQL arguments. The DAO methods wrap a lambda and
 * hand it to Room's DBUtil together with the RoomDatabase given to the constructor. Reads run
 * read-only outside a transaction, while insert, insertAll, update, delete, deleteById and save
 * ask for a writable transaction. Each lambda prepares its SQL on the connection Room lends it,
 * binds arguments by position, steps through the result and closes the statement in a finally
 * block. Three entity adapters built once in the constructor carry the insert, update and delete
 * statements for whole Letter objects, and most queries copy the seven columns into a fresh Letter
 * by column name. Four searches suspend through a Kotlin Continuation instead of blocking the
 * calling thread.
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
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The row-mapping lambdas return raw List, and the public methods hand that back as List<Letter>;
 * that unchecked conversion is what the first suppression covers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LetterDAO1_Impl implements LetterDAO1 {
  // Database passed to every DBUtil call; with the three adapters below it makes up the whole
  // state of the class, and all four fields are final and set once in the constructor.
  private final RoomDatabase __db;

  // Shared by insert and insertAll, so a single Letter and a list of them go through the same SQL
  // and the same binding order.
  private final EntityInsertAdapter<Letter> __insertAdapterOfLetter;

  // Matches rows on id alone, so the other fields of the Letter handed to delete play no part in
  // which row is removed.
  private final EntityDeleteOrUpdateAdapter<Letter> __deleteAdapterOfLetter;

  // Rewrites all seven columns of the row whose id matches the given Letter's id.
  private final EntityDeleteOrUpdateAdapter<Letter> __updateAdapterOfLetter;

  // Only builds the three adapters; no SQL touches the database until one of the DAO methods runs.
  public LetterDAO1_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind method below must fill placeholders in the same order as the column list in
    // createQuery, positions 1 to 7.
    this.__insertAdapterOfLetter = new EntityInsertAdapter<Letter>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which for an integer primary key lets SQLite
        // choose a new rowid; a nonzero id is stored as given. OR IGNORE means a conflicting row
        // is skipped without an exception, e.g. inserting id 42 when 42 already exists leaves the
        // old row unchanged.
        return "INSERT OR IGNORE INTO `Letter` (`id`,`spl`,`letter`,`numSpl`,`acronymSpl`,`nineFirst`,`freq`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // The id is bound as a plain long, so an unsaved Letter with id 0 reaches the nullif in
        // the SQL and gets a fresh key.
        statement.bindLong(1, entity.getId());
        // The five text columns can be null on the entity; each one is bound with bindNull in that
        // case so SQL NULL is stored rather than passing null into bindText.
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
        // freq comes from a primitive getter, so it has no null branch and is stored as a
        // floating-point value.
        statement.bindDouble(7, entity.getFreq());
      }
    };
    // Used only by delete; the number of rows it removes is not passed back to the caller.
    this.__deleteAdapterOfLetter = new EntityDeleteOrUpdateAdapter<Letter>() {
      @Override
      @NonNull
      public String createQuery() {
        // If no row has this id the statement deletes nothing and raises no error.
        return "DELETE FROM `Letter` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // Only position 1 exists in this statement, so the id is the one field read from the
        // entity.
        statement.bindLong(1, entity.getId());
      }
    };
    // Used only by update; like the delete adapter, its handle call counts changed rows but that
    // count is dropped.
    this.__updateAdapterOfLetter = new EntityDeleteOrUpdateAdapter<Letter>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE makes a constraint failure leave the matched row as it was instead of
        // throwing, so an update that breaks a constraint is silently skipped.
        return "UPDATE OR IGNORE `Letter` SET `id` = ?,`spl` = ?,`letter` = ?,`numSpl` = ?,`acronymSpl` = ?,`nineFirst` = ?,`freq` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Letter entity) {
        // Position 1 is the SET id value and position 8, bound at the end, is the WHERE id value;
        // both come from getId, so the key of the row is written back to itself.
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
        // The last placeholder selects the row; a Letter whose id is not in the table updates
        // nothing.
        statement.bindLong(8, entity.getId());
      }
    };
  }

  // Calling getClass on a null letter throws NullPointerException before any connection is
  // borrowed. The second and third DBUtil arguments ask for a writable connection inside a
  // transaction, and the block returns null only because it must yield a value.
  @Override
  public void delete(final Letter letter) {
    letter.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      LetterDAO1_Impl.this._lambda$delete$2(letter, _connection);
      return null;
    });
  }

  // The id is a primitive, so no null check is needed; the delete runs as raw SQL rather than
  // through the delete adapter.
  @Override
  public void deleteById(final long id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      LetterDAO1_Impl._lambda$deleteById$31(id, _connection);
      return null;
    });
  }

  // size becomes the SQL LIMIT, so it caps how many of the highest-freq rows come back.
  @Override
  public List<Letter> getAssociateForFreqDesc(final int size) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getAssociateForFreqDesc$26(size, _connection));
  }

  // The argument names do not describe how they are used; the lambda binds maxLength as the lower
  // text bound and minLength as the upper text bound of acronymSpl, then lowRange and upRange as
  // the length window and size as the limit.
  @Override
  public List<Letter> getAssociateLetters(final String maxLength, final String minLength,
      final int lowRange, final int upRange, final int size) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getAssociateLetters$10(maxLength, minLength, lowRange, upRange, size, _connection));
  }

  // The lambda takes the arguments in a different order than this signature (maxLength, minLength,
  // uBound, size, lBound, linebreak), which matches the order of placeholders in its SQL. The
  // Object result is either the list or Kotlin's suspension marker, and the list is later
  // delivered through $completion.
  @Override
  public Object getAssociateLettersWithPerfix(final String maxLength, final String minLength,
      final String lBound, final int uBound, final int size, final int linebreak,
      final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> _lambda$getAssociateLettersWithPerfix$19(maxLength, minLength, uBound, size, lBound, linebreak, _connection), $completion);
  }

  // The Integer produced by the lambda is unboxed here; the lambda returns 0 rather than null when
  // no row is stepped, so unboxing cannot fail.
  @Override
  public int getCount() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getCount$5(_connection));
  }

  // Returns null when no row has this id.
  @Override
  public Letter getLetter(final long id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLetter$6(id, _connection));
  }

  // Returns null both when no row has this acronymSpl and when every matching row has freq of 190
  // or less.
  @Override
  public Letter getLetterOneOrderFreqDesc(final String acronymSpl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLetterOneOrderFreqDesc$27(acronymSpl, _connection));
  }

  // Both arguments must match exactly; a null for either makes the comparison NULL in SQL, so the
  // list comes back empty.
  @Override
  public List<Letter> getLetters(final String spl, final String letter) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLetters$7(spl, letter, _connection));
  }

  // No freq filter and no limit: every row with this acronymSpl is returned, highest freq first.
  @Override
  public List<Letter> getLetters(final String acronymSpl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLetters$8(acronymSpl, _connection));
  }

  // level is bound as the LIMIT, so it caps the count of rows returned rather than filtering by
  // any column.
  @Override
  public List<Letter> getLetters(final String acronymSpl, final int level) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLetters$9(acronymSpl, level, _connection));
  }

  // numSpl is compared against the acronymSpl column in the lambda, and at most two rows with freq
  // above 190 come back.
  @Override
  public List<Letter> getLettersForCorrection(final String numSpl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLettersForCorrection$28(numSpl, _connection));
  }

  // The lambda binds freq, m_lengthMin, length, letter and limit in that order, matching the
  // placeholders of its SQL rather than this signature's order.
  @Override
  public List<Letter> getLettersWithAssociative(final String letter, final int freq,
      final int m_lengthMin, final int length, final int limit) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLettersWithAssociative$18(freq, m_lengthMin, length, letter, limit, _connection));
  }

  // The caller's query is copied into a RoomRawQuery on the calling thread before the block runs,
  // and its SQL text is read once here so the lambda can prepare it on the borrowed connection.
  @Override
  public List<Letter> getLettersWithCustomFilter(final SupportSQLiteQuery query) {
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLettersWithCustomFilter$32(_sql, _internalQuery, _connection));
  }

  // The lambda tests equality and length on the same column, so rows are returned only when length
  // equals the character count of acronymSpl.
  @Override
  public List<Letter> getLettersWithLengthLetter(final String acronymSpl, final int length) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLettersWithLengthLetter$16(acronymSpl, length, _connection));
  }

  // Filters on the nineFirst column while the length test still applies to acronymSpl.
  @Override
  public List<Letter> getLettersWithLengthLetterAcronym9(final String nineFirst, final int length) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLettersWithLengthLetterAcronym9$17(nineFirst, length, _connection));
  }

  // spl is used as a LIKE pattern, so the caller supplies any % or _ wildcards.
  @Override
  public List<Letter> getLettersWithLike26(final String acronymSpl, final String spl,
      final int length) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLettersWithLike26$15(acronymSpl, spl, length, _connection));
  }

  // Both text arguments are tested against acronymSpl, one for equality and one as a LIKE pattern,
  // along with its length.
  @Override
  public List<Letter> getLettersWithLikeAcronym26(final String acronymSpl,
      final String acronymLike, final int length) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLettersWithLikeAcronym26$14(acronymSpl, acronymLike, length, _connection));
  }

  // Like getLetters(String) but stops after 100 rows.
  @Override
  public List<Letter> getLettersWithOneLayer(final String acronymSpl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLettersWithOneLayer$11(acronymSpl, _connection));
  }

  // Same as getLettersWithLike26 without the length test.
  @Override
  public List<Letter> getLettersWithOneLayerWithAccociate26(final String acronymSpl,
      final String spl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLettersWithOneLayerWithAccociate26$12(acronymSpl, spl, _connection));
  }

  // Same as getLettersWithLikeAcronym26 without the length test.
  @Override
  public List<Letter> getLettersWithOneLayerWithAccociate26Acronym(final String acronymSpl,
      final String acronymLike) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLettersWithOneLayerWithAccociate26Acronym$13(acronymSpl, acronymLike, _connection));
  }

  // Suspends instead of blocking; the lambda binds myL and upperB as the inclusive acronymSpl
  // length window, usb as the LIKE pattern on letter and loop_step as the limit.
  @Override
  public Object getLettersWithSearchPrefix(final String usb, final int myL, final int upperB,
      final int loop_step,
      final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> _lambda$getLettersWithSearchPrefix$20(usb, myL, upperB, loop_step, _connection), $completion);
  }

  // Runs the same SQL as getLettersWithSearchPrefix, with repeatedTime as the limit.
  @Override
  public Object getLettersWithSearchPrefix2(final String str, final int myL, final int upperB,
      final int repeatedTime,
      final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> _lambda$getLettersWithSearchPrefix2$21(str, myL, upperB, repeatedTime, _connection), $completion);
  }

  // Blocking variant whose freq floor is 196 rather than 1000.
  @Override
  public List<Letter> getLettersWithSearchPrefix2Old(final String usb, final int myL,
      final int upperB, final int loop_step) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLettersWithSearchPrefix2Old$24(usb, myL, upperB, loop_step, _connection));
  }

  // Runs the same filter as getLettersWithSearchPrefix2, with the freq floor at 1000 and
  // repeatedTime as the limit.
  @Override
  public Object getLettersWithSearchPrefix3(final String str, final int myL, final int upperB,
      final int repeatedTime,
      final Continuation<? super List<Letter>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> _lambda$getLettersWithSearchPrefix3$22(str, myL, upperB, repeatedTime, _connection), $completion);
  }

  // Blocking variant that keeps only rows with freq between 192 and 200 inclusive.
  @Override
  public List<Letter> getLettersWithSearchPrefix3Old(final String usb, final int myL,
      final int upperB, final int loop_step) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLettersWithSearchPrefix3Old$25(usb, myL, upperB, loop_step, _connection));
  }

  // Blocking variant whose freq floor is 200.
  @Override
  public List<Letter> getLettersWithSearchPrefixOld(final String usb, final int myL,
      final int upperB, final int loop_step) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getLettersWithSearchPrefixOld$23(usb, myL, upperB, loop_step, _connection));
  }

  // Returns null for an empty table, because MIN over no rows yields SQL NULL.
  @Override
  public Long getMinId() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$getMinId$30(_connection));
  }

  // A null letter throws NullPointerException here, before any transaction opens. The returned
  // value comes from the insert adapter, so callers get the new row id, or Room's no-change result
  // when OR IGNORE skips the row.
  @Override
  public long insert(final Letter letter) {
    letter.getClass();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> _lambda$insert$1(letter, _connection));
  }

  // Only the list itself is checked for null here; its elements reach the adapter's bind, where a
  // null element would fail on getId.
  @Override
  public void insertAll(final List<Letter> letter) {
    letter.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> LetterDAO1_Impl.this._lambda$insertAll$0(letter, _connection));
  }

  // Any row with this acronymSpl makes the result true, regardless of freq.
  @Override
  public boolean isExist(final String acronymSpl) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> _lambda$isExist$29(acronymSpl, _connection));
  }

  // Opens a writable transaction and, inside it, delegates to the interface's default save with
  // this DAO as the receiver; the row id it returns is passed back unchanged.
  @Override
  public long save(final Letter letter) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> LetterDAO1_Impl.this._lambda$save$4(letter, _connection));
  }

  // A null letter throws NullPointerException before the write transaction opens; the block
  // returns null only to satisfy the lambda's return type.
  @Override
  public void update(final Letter letter) {
    letter.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      LetterDAO1_Impl.this._lambda$update$3(letter, _connection);
      return null;
    });
  }

  // handle returns a count of affected rows, which is discarded here.
  private Object _lambda$delete$2(final Letter letter, final SQLiteConnection _connection) {
    __deleteAdapterOfLetter.handle(_connection, letter);
    return null;
  }

  // Static because it needs no adapter; the statement is stepped once to run the delete and closed
  // in finally even if step throws.
  private static Object _lambda$deleteById$31(final long id,
      final SQLiteConnection _connection) {
    SQLiteStatement _stmt = _connection.prepare("DELETE FROM Letter WHERE id = ?");
    try {
      _stmt.bindLong(1, id);
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  // Returns a raw List that the public method passes back as List<Letter>.
  private static List _lambda$getAssociateForFreqDesc$26(final int size,
      final SQLiteConnection _connection) {
    // No WHERE clause, so this ranks the whole table by freq; rows with equal freq come back in
    // whatever order SQLite yields them.
    final String _sql = "SELECT * FROM Letter ORDER BY freq DESC LIMIT ?";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A size of 5 returns at most five rows; 0 returns none, and a negative value lifts the
      // limit in SQLite so all rows are returned.
      _stmt.bindLong(_argIndex, size);
      // Columns of SELECT * are looked up by name, so the table's column order does not matter; a
      // column missing from the result makes this lookup throw before any row is read.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      // step advances one row per call and returns false once the rows run out, so an empty result
      // leaves _result as an empty list rather than null.
      while (_stmt.step()) {
        final Letter _item;
        _item = new Letter();
        final long _tmpId;
        // id is read as a primitive long without a NULL check; a NULL value would read as 0
        // through SQLite's integer accessor.
        _tmpId = _stmt.getLong(_columnIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSpl;
        // Each text column is tested with isNull first so SQL NULL becomes Java null instead of
        // going through getText.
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
        // freq is read as a double with no NULL check, matching the primitive field on Letter.
        _tmpFreq = _stmt.getDouble(_columnIndexOfFreq);
        _item.setFreq(_tmpFreq);
        _result.add(_item);
      }
      // The list is returned before the finally block closes the statement, so the Letter objects
      // it holds no longer depend on the statement.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Filters acronymSpl both by text range and by length, keeps only freq above 190 and sorts
  // shortest first, then by freq.
  private static List _lambda$getAssociateLetters$10(final String maxLength,
      final String minLength, final int lowRange, final int upRange, final int size,
      final SQLiteConnection _connection) {
    // Worked case: bounds "b" and "bz", lengths 1 and 3, limit 10 keeps "ba" and "bcd" (length 2
    // and 3, both between "b" and "bz" as text) but drops "b" itself because its length 1 is not
    // greater than 1. Among survivors, all length 2 rows precede length 3 rows.
    final String _sql = "select * from Letter where acronymSpl >= ? and acronymSpl <= ? and length(acronymSpl) > ? and length(acronymSpl) <= ? and freq > 190 order by LENGTH(acronymSpl) asc, freq desc limit ?";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The parameter named maxLength fills the acronymSpl >= placeholder, so it is the lower text
      // bound.
      if (maxLength == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, maxLength);
      }
      _argIndex = 2;
      // minLength fills the acronymSpl <= placeholder, so it is the upper text bound; if it sorts
      // before maxLength no row can satisfy both.
      if (minLength == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, minLength);
      }
      _argIndex = 3;
      // lowRange is an exclusive lower bound on length(acronymSpl), so 1 admits lengths 2 and up.
      _stmt.bindLong(_argIndex, lowRange);
      _argIndex = 4;
      // upRange is an inclusive upper bound on length(acronymSpl).
      _stmt.bindLong(_argIndex, upRange);
      _argIndex = 5;
      // size caps the rows after the length-then-freq ordering is applied.
      _stmt.bindLong(_argIndex, size);
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final List<Letter> _result = new ArrayList<Letter>();
      // Rows are copied field by field into a new Letter; nothing is cached between calls.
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
  }

  // Static and typed List<Letter>; the parameter order here follows the placeholders, not the
  // public signature.
  private static List<Letter> _lambda$getAssociateLettersWithPerfix$19(final String maxLength,
      final String minLength, final int uBound, final int size, final String lBound,
      final int linebreak, final SQLiteConnection _connection) {
    // freq >= 190.0 admits a row with freq exactly 190, which the queries using freq > 190
    // exclude. The text range and length window apply to spl, and the LIKE applies to letter.
    final String _sql = "SELECT * FROM Letter WHERE freq >= 190.0 AND spl >= ? and spl <= ? and length(spl) > ? and length(spl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // maxLength fills spl >=, the lower text bound on spl.
      if (maxLength == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, maxLength);
      }
      _argIndex = 2;
      // minLength fills spl <=, the upper text bound on spl.
      if (minLength == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, minLength);
      }
      _argIndex = 3;
      // uBound fills length(spl) > ?, an exclusive lower length bound.
      _stmt.bindLong(_argIndex, uBound);
      _argIndex = 4;
      // size fills length(spl) <= ?, an inclusive upper length bound; with uBound 1 and size 3,
      // spl values of length 2 or 3 pass.
      _stmt.bindLong(_argIndex, size);
      _argIndex = 5;
      // lBound is the LIKE pattern on letter; a null here makes LIKE yield NULL and the query
      // returns no rows.
      if (lBound == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, lBound);
      }
      _argIndex = 6;
      // linebreak is the LIMIT, so it caps the number of rows returned.
      _stmt.bindLong(_argIndex, linebreak);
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
  }

  // Reads the single value from column 0 of the first row.
  private static Integer _lambda$getCount$5(final SQLiteConnection _connection) {
    final String _sql = "SELECT COUNT(*) FROM Letter";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final Integer _result;
      // An aggregate without GROUP BY yields one row, so the else branch returning 0 only covers a
      // step that produces no row.
      if (_stmt.step()) {
        final int _tmp;
        // The count is read as a long and narrowed to int; a count above Integer.MAX_VALUE would
        // wrap to a wrong value.
        _tmp = (int) (_stmt.getLong(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Single-row lookup; only the first row from step is read.
  private static Letter _lambda$getLetter$6(final long id,
      final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where id = ?";
    SQLiteStatement _stmt = _connection.prepare(_sql);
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
      // One step is enough because id matches at most one row when it is the table's key; any
      // further rows would be ignored.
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
        // No matching row yields null rather than an empty Letter, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns the top row by freq among rows with this acronymSpl and freq strictly above 190.
  private static Letter _lambda$getLetterOneOrderFreqDesc$27(final String acronymSpl,
      final SQLiteConnection _connection) {
    // limit 1 with freq desc picks the highest freq; ties are broken by whatever order SQLite
    // yields.
    final String _sql = "select * from Letter where acronymSpl = ? and freq > 190 order by freq desc limit 1";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
      }
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spl");
      final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "letter");
      final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numSpl");
      final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acronymSpl");
      final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nineFirst");
      final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freq");
      final Letter _result;
      // A row with freq exactly 190 fails the filter, so a table holding only such rows gives null
      // here.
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
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Exact match on both spl and letter, unsorted and unlimited.
  private static List _lambda$getLetters$7(final String spl, final String letter,
      final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where spl = ? and letter = ?";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Binding NULL makes spl = NULL evaluate to NULL, which matches no row, so a null argument
      // yields an empty list rather than rows with a null spl.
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
  }

  // Every row sharing this acronymSpl, highest freq first.
  private static List _lambda$getLetters$8(final String acronymSpl,
      final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where acronymSpl = ? order by freq desc";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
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
  }

  // Combines the freq above 190 filter with a caller-chosen limit taken from level.
  private static List _lambda$getLetters$9(final String acronymSpl, final int level,
      final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where acronymSpl = ? and freq > 190 order by freq desc limit ?";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
      }
      _argIndex = 2;
      // level 3 returns at most three rows; a negative level lifts the limit in SQLite.
      _stmt.bindLong(_argIndex, level);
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
  }

  // The limit of two is fixed in the SQL, so the result has zero, one or two rows.
  private static List _lambda$getLettersForCorrection$28(final String numSpl,
      final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where acronymSpl = ? and freq > 190 order by freq desc limit 2";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // numSpl is bound to the acronymSpl placeholder, so it is matched against that column, not
      // against numSpl.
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
  }

  // Integer freq threshold is compared with the double column numerically, so freq 500 keeps rows
  // with freq 500.0 or more.
  private static List _lambda$getLettersWithAssociative$18(final int freq,
      final int m_lengthMin, final int length, final String letter, final int limit,
      final SQLiteConnection _connection) {
    // Worked case: freq 500, lengths 2 to 4, pattern "ni%" and limit 20 returns up to 20 rows
    // whose acronymSpl has 2 to 4 characters and whose letter starts with "ni", highest freq
    // first.
    final String _sql = "SELECT * FROM Letter WHERE freq >= ? AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, freq);
      _argIndex = 2;
      // m_lengthMin is inclusive, unlike the exclusive length bounds in getAssociateLetters.
      _stmt.bindLong(_argIndex, m_lengthMin);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, length);
      _argIndex = 4;
      // SQLite's LIKE ignores case for ASCII letters by default, so "ni%" also matches "NI".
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
  }

  // Not static because it calls the instance method that maps a statement to a Letter.
  private List _lambda$getLettersWithCustomFilter$32(final String _sql,
      final RoomRawQuery _internalQuery, final SQLiteConnection _connection) {
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // The copied query's binding function fills the placeholders of the prepared statement, so
      // its argument count must match the SQL it came with.
      _internalQuery.getBindingFunction().invoke(_stmt);
      final List<Letter> _result = new ArrayList<Letter>();
      while (_stmt.step()) {
        final Letter _item;
        // The converter tolerates result columns that are absent, so a custom query selecting a
        // subset of columns still produces Letter objects with the rest left at their defaults.
        _item = __entityStatementConverter_comYiboXiaoguanTocDbEntityLetter(_stmt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Both conditions test acronymSpl; with "abc" and length 3 rows come back, while "abc" and
  // length 2 returns nothing.
  private static List _lambda$getLettersWithLengthLetter$16(final String acronymSpl,
      final int length, final SQLiteConnection _connection) {
    // SQLite accepts == as equality, so this is the same test as = in the other queries.
    final String _sql = "select * from Letter where acronymSpl = ? and LENGTH(acronymSpl) == ? order by freq desc";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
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
  }

  // Here nineFirst selects the rows and the length test on acronymSpl narrows them; e.g. nineFirst
  // "x" with length 2 keeps rows whose acronymSpl has exactly two characters.
  private static List _lambda$getLettersWithLengthLetterAcronym9$17(final String nineFirst,
      final int length, final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where nineFirst = ? and LENGTH(acronymSpl) == ? order by freq desc";
    SQLiteStatement _stmt = _connection.prepare(_sql);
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
  }

  // acronymSpl must match exactly, spl must fit the LIKE pattern, and acronymSpl must have the
  // given length.
  private static List _lambda$getLettersWithLike26$15(final String acronymSpl,
      final String spl, final int length, final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where acronymSpl = ? and spl LIKE ? and LENGTH(acronymSpl) == ? order by freq desc";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
      }
      _argIndex = 2;
      if (spl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // The pattern is bound as text, so % and _ inside spl act as wildcards rather than literal
        // characters.
        _stmt.bindText(_argIndex, spl);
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
  }

  // Both the equality and the LIKE pattern apply to acronymSpl, so a row passes only when its
  // acronymSpl equals the first argument and also fits the pattern.
  private static List _lambda$getLettersWithLikeAcronym26$14(final String acronymSpl,
      final String acronymLike, final int length, final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where acronymSpl = ? and acronymSpl LIKE ? and LENGTH(acronymSpl) == ? order by freq desc";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
      }
      _argIndex = 2;
      if (acronymLike == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymLike);
      }
      _argIndex = 3;
      // The length must equal the character count of acronymSpl as well.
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
  }

  // Fixed limit of 100 rows, highest freq first; no freq floor is applied.
  private static List _lambda$getLettersWithOneLayer$11(final String acronymSpl,
      final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where acronymSpl = ? order by freq desc limit 100";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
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
  }

  // Exact acronymSpl plus a LIKE pattern on spl, with no length test and no limit.
  private static List _lambda$getLettersWithOneLayerWithAccociate26$12(final String acronymSpl,
      final String spl, final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where acronymSpl = ? and spl LIKE ? order by freq desc";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
      }
      _argIndex = 2;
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
  }

  // Both arguments constrain acronymSpl: equality on the first and a LIKE pattern on the second.
  private static List _lambda$getLettersWithOneLayerWithAccociate26Acronym$13(
      final String acronymSpl, final String acronymLike, final SQLiteConnection _connection) {
    final String _sql = "select * from Letter where acronymSpl = ? and acronymSpl LIKE ? order by freq desc";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
      }
      _argIndex = 2;
      if (acronymLike == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymLike);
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
  }

  // Typed List<Letter> because its caller suspends; Room runs it on a connection it chooses.
  private static List<Letter> _lambda$getLettersWithSearchPrefix$20(final String usb, final int myL,
      final int upperB, final int loop_step, final SQLiteConnection _connection) {
    // Only rows with freq of 1000 or more qualify. Worked case: myL 2, upperB 4, usb "zh%",
    // loop_step 10 gives at most 10 rows whose acronymSpl is 2 to 4 characters long and whose
    // letter starts with "zh".
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // myL is the inclusive lower bound and upperB the inclusive upper bound on the acronymSpl
      // length; myL above upperB leaves no rows.
      _stmt.bindLong(_argIndex, myL);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, upperB);
      _argIndex = 3;
      if (usb == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, usb);
      }
      _argIndex = 4;
      // loop_step is only the limit; the query itself does no looping.
      _stmt.bindLong(_argIndex, loop_step);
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
  }

  // Same SQL and bindings as the search above, with str as the pattern and repeatedTime as the
  // limit.
  private static List<Letter> _lambda$getLettersWithSearchPrefix2$21(final String str, final int myL,
      final int upperB, final int repeatedTime, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, myL);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, upperB);
      _argIndex = 3;
      if (str == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, str);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, repeatedTime);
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
  }

  // Freq floor 196 rather than 1000, so rows with freq between 196 and 1000 are also returned.
  private static List _lambda$getLettersWithSearchPrefix2Old$24(final String usb,
      final int myL, final int upperB, final int loop_step, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 196.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, myL);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, upperB);
      _argIndex = 3;
      if (usb == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, usb);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, loop_step);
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
  }

  // Same filter as getLettersWithSearchPrefix2; the extra space in the SQL text changes nothing in
  // the result.
  private static List<Letter> _lambda$getLettersWithSearchPrefix3$22(final String str, final int myL,
      final int upperB, final int repeatedTime, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ?  AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, myL);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, upperB);
      _argIndex = 3;
      if (str == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, str);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, repeatedTime);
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
  }

  // Inclusive freq band: a row with freq 192 or 200 passes, 191.9 or 200.1 does not.
  private static List _lambda$getLettersWithSearchPrefix3Old$25(final String usb,
      final int myL, final int upperB, final int loop_step, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 192 AND freq <= 200 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, myL);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, upperB);
      _argIndex = 3;
      if (usb == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, usb);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, loop_step);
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
  }

  // Freq floor 200, inclusive, so a row with freq exactly 200 is kept.
  private static List _lambda$getLettersWithSearchPrefixOld$23(final String usb, final int myL,
      final int upperB, final int loop_step, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Letter WHERE freq >= 200 AND LENGTH(acronymSpl) >= ? AND LENGTH(acronymSpl) <= ? AND letter LIKE ? ORDER BY freq DESC LIMIT ?";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, myL);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, upperB);
      _argIndex = 3;
      if (usb == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, usb);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, loop_step);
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
  }

  // MIN returns one row even on an empty table, with NULL in it, which becomes a null Long.
  private static Long _lambda$getMinId$30(final SQLiteConnection _connection) {
    final String _sql = "SELECT MIN(id) FROM Letter";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final Long _result;
      if (_stmt.step()) {
        final Long _tmp;
        // The NULL check must come before getLong, because reading NULL as a long would give 0 and
        // hide the empty-table case.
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
  }

  // insertAndReturnId binds the Letter, runs the INSERT OR IGNORE and returns the resulting row id
  // boxed as a Long.
  private Long _lambda$insert$1(final Letter letter, final SQLiteConnection _connection) {
    return __insertAdapterOfLetter.insertAndReturnId(_connection, letter);
  }

  // The whole list goes to the adapter in one call inside the transaction opened by insertAll, so
  // an exception part-way rolls back the rows already written; rows skipped by OR IGNORE do not
  // raise one.
  private Object _lambda$insertAll$0(final List<Letter> letter,
      final SQLiteConnection _connection) {
    __insertAdapterOfLetter.insert(_connection, letter);
    return null;
  }

  private static Boolean _lambda$isExist$29(final String acronymSpl,
      final SQLiteConnection _connection) {
    // EXISTS stops at the first match and yields 1 or 0, so this stays cheap even when many rows
    // share the acronymSpl.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM Letter WHERE acronymSpl = ?)";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (acronymSpl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, acronymSpl);
      }
      final Boolean _result;
      if (_stmt.step()) {
        final int _tmp;
        // Any nonzero value means a match; a null acronymSpl binds NULL, matches nothing and gives
        // false.
        _tmp = (int) (_stmt.getLong(0));
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // The connection argument is not used; the default save receives this DAO and the letter.
  private Long _lambda$save$4(final Letter letter, final SQLiteConnection _connection) {
    return LetterDAO1.DefaultImpls.save(LetterDAO1_Impl.this, letter);
  }

  // Mirrors the delete lambda but runs the update adapter; the count of changed rows is dropped.
  private Object _lambda$update$3(final Letter letter, final SQLiteConnection _connection) {
    __updateAdapterOfLetter.handle(_connection, letter);
    return null;
  }

  // Uses getColumnIndex, which gives -1 for a column absent from the result, so each field is set
  // only when its column is present. With SELECT id, freq FROM Letter, the other five fields keep
  // whatever default a new Letter has.
  private Letter __entityStatementConverter_comYiboXiaoguanTocDbEntityLetter(
      @NonNull final SQLiteStatement statement) {
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(statement, "id");
    final int _columnIndexOfSpl = SQLiteStatementUtil.getColumnIndex(statement, "spl");
    final int _columnIndexOfLetter = SQLiteStatementUtil.getColumnIndex(statement, "letter");
    final int _columnIndexOfNumSpl = SQLiteStatementUtil.getColumnIndex(statement, "numSpl");
    final int _columnIndexOfAcronymSpl = SQLiteStatementUtil.getColumnIndex(statement, "acronymSpl");
    final int _columnIndexOfNineFirst = SQLiteStatementUtil.getColumnIndex(statement, "nineFirst");
    final int _columnIndexOfFreq = SQLiteStatementUtil.getColumnIndex(statement, "freq");
    final Letter _entity = new Letter();
    // Skipping the read when the index is -1 avoids reading a column that is not in the result.
    if (_columnIndexOfId != -1) {
      final long _tmpId;
      _tmpId = statement.getLong(_columnIndexOfId);
      _entity.setId(_tmpId);
    }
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
    if (_columnIndexOfFreq != -1) {
      final double _tmpFreq;
      _tmpFreq = statement.getDouble(_columnIndexOfFreq);
      _entity.setFreq(_tmpFreq);
    }
    return _entity;
  }

  // An empty list tells Room this DAO needs no type converters, since every column maps to a long,
  // double or String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
