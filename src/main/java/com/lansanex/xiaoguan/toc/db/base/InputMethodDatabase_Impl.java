/*
 * Defines the Room database over a single `Letter` table and hands out its four letter DAOs. Room
 * calls `createOpenDelegate` when the database file is opened. On a fresh file the delegate
 * creates the schema and records the identity hash. On an existing file it checks the live schema
 * against the expected one in `onValidateSchema`. `createAllTables` and `onValidateSchema` must
 * describe the same columns and indices, or validation fails after a create. Each DAO getter
 * builds its implementation at most once per database instance and shares the same `this` database
 * with it.
 */
package com.lansanex.xiaoguan.toc.db.base;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.lansanex.xiaoguan.toc.db.dao.LetterDAO;
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO1;
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO1_9;
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO1_9_Impl;
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO1_Impl;
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO9;
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO9_Impl;
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO_InputMethodDatabase_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InputMethodDatabase_Impl extends InputMethodDatabase {
  // Lazily created DAO instances; volatile so a reference published inside the synchronized block
  // is seen fully by threads that read it without locking.
  private volatile LetterDAO _letterDAO;

  private volatile LetterDAO1 _letterDAO1;

  private volatile LetterDAO1_9 _letterDAO19;

  private volatile LetterDAO9 _letterDAO9;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 1 with the identity hash and a second hash; the identity hash must equal the
    // one written into `room_master_table` below, or Room treats the file as a different schema on
    // open.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "4376c004cb921ffd436211a7c2e1b6f8", "f22a5640dfc28b184b9181bbc692aa17") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // All non-id columns are NOT NULL with defaults (empty text, or 0.0 for `freq`), so rows
        // inserted without those columns still satisfy the constraints.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Letter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT undefined, `spl` TEXT NOT NULL DEFAULT '', `letter` TEXT NOT NULL DEFAULT '', `numSpl` TEXT NOT NULL DEFAULT '', `acronymSpl` TEXT NOT NULL DEFAULT '', `nineFirst` TEXT NOT NULL DEFAULT '', `freq` REAL NOT NULL DEFAULT 0.0)");
        // The only unique index: a (`spl`, `letter`) pair may appear once, so a second insert of
        // the same pair conflicts.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `uniqueIndicesByspl_letterOnLetter` ON `Letter` (`spl`, `letter`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexBysplOnLetter` ON `Letter` (`spl`)");
        // Despite its name this index is created without UNIQUE, and validation below also expects
        // it non-unique.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `uniqueIndicesByLetterOnLetter` ON `Letter` (`letter`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexBynumSplOnLetter` ON `Letter` (`numSpl`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexByfreqOnLetter` ON `Letter` (`freq`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexByacronymSplfreqOnLetter` ON `Letter` (`acronymSpl`, `freq`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexByacronymSplOnLetter` ON `Letter` (`acronymSpl`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexBynineFirstOnLetter` ON `Letter` (`nineFirst`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexBynineFirstFreqOnLetter` ON `Letter` (`nineFirst`, `freq`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that Room reads back on later opens; INSERT OR REPLACE
        // keeps a single row there.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4376c004cb921ffd436211a7c2e1b6f8')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Used when Room rebuilds destructively; it drops only `Letter`, and `createAllTables`
        // then restores it with IF NOT EXISTS.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Letter`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on every open so observers of `Letter` are notified of writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected column set; the arguments are name, SQL type, NOT NULL, primary-key position (1
        // only for `id`, 0 otherwise) and the default value text.
        final HashMap<String, TableInfo.Column> _columnsLetter = new HashMap<String, TableInfo.Column>(7);
        _columnsLetter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "undefined", TableInfo.CREATED_FROM_ENTITY));
        _columnsLetter.put("spl", new TableInfo.Column("spl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLetter.put("letter", new TableInfo.Column("letter", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLetter.put("numSpl", new TableInfo.Column("numSpl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLetter.put("acronymSpl", new TableInfo.Column("acronymSpl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLetter.put("nineFirst", new TableInfo.Column("nineFirst", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLetter.put("freq", new TableInfo.Column("freq", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLetter = new HashSet<TableInfo.ForeignKey>(0);
        // The nine expected indices, matching those created in `createAllTables` by name,
        // uniqueness, columns and ASC order; adding an index there without adding it here makes
        // validation fail.
        final HashSet<TableInfo.Index> _indicesLetter = new HashSet<TableInfo.Index>(9);
        _indicesLetter.add(new TableInfo.Index("uniqueIndicesByspl_letterOnLetter", true, Arrays.asList("spl", "letter"), Arrays.asList("ASC", "ASC")));
        _indicesLetter.add(new TableInfo.Index("indexBysplOnLetter", false, Arrays.asList("spl"), Arrays.asList("ASC")));
        _indicesLetter.add(new TableInfo.Index("uniqueIndicesByLetterOnLetter", false, Arrays.asList("letter"), Arrays.asList("ASC")));
        _indicesLetter.add(new TableInfo.Index("indexBynumSplOnLetter", false, Arrays.asList("numSpl"), Arrays.asList("ASC")));
        _indicesLetter.add(new TableInfo.Index("indexByfreqOnLetter", false, Arrays.asList("freq"), Arrays.asList("ASC")));
        _indicesLetter.add(new TableInfo.Index("indexByacronymSplfreqOnLetter", false, Arrays.asList("acronymSpl", "freq"), Arrays.asList("ASC", "ASC")));
        _indicesLetter.add(new TableInfo.Index("indexByacronymSplOnLetter", false, Arrays.asList("acronymSpl"), Arrays.asList("ASC")));
        _indicesLetter.add(new TableInfo.Index("indexBynineFirstOnLetter", false, Arrays.asList("nineFirst"), Arrays.asList("ASC")));
        _indicesLetter.add(new TableInfo.Index("indexBynineFirstFreqOnLetter", false, Arrays.asList("nineFirst", "freq"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoLetter = new TableInfo("Letter", _columnsLetter, _foreignKeysLetter, _indicesLetter);
        // Reads the table as it exists in the file and compares columns, foreign keys and indices;
        // any difference yields an invalid result whose message prints both descriptions.
        final TableInfo _existingLetter = TableInfo.read(connection, "Letter");
        if (!_infoLetter.equals(_existingLetter)) {
          return new RoomOpenDelegate.ValidationResult(false, "Letter(com.lansanex.xiaoguan.toc.db.entity.Letter).\n"
                  + " Expected:\n" + _infoLetter + "\n"
                  + " Found:\n" + _existingLetter);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // `false` tells Room no foreign keys need handling while clearing; `Letter` is the only table
    // emptied.
    super.performClear(false, "Letter");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables and no views, so only writes to `Letter` itself invalidate observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Letter");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist for this schema, so the list is always empty.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converters its implementation requires, so Room can check
    // them when it builds the database.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LetterDAO.class, LetterDAO_InputMethodDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(LetterDAO9.class, LetterDAO9_Impl.getRequiredConverters());
    _typeConvertersMap.put(LetterDAO1.class, LetterDAO1_Impl.getRequiredConverters());
    _typeConvertersMap.put(LetterDAO1_9.class, LetterDAO1_9_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public LetterDAO letterDao() {
    // Double-checked locking: the unlocked read serves the common case, and the re-check inside
    // the lock stops two threads from each creating an instance.
    if (_letterDAO != null) {
      return _letterDAO;
    } else {
      synchronized(this) {
        if(_letterDAO == null) {
          _letterDAO = new LetterDAO_InputMethodDatabase_Impl(this);
        }
        return _letterDAO;
      }
    }
  }

  @Override
  public LetterDAO1 letterDao1() {
    // Same lazy, once-only creation as `letterDao`, keyed on its own field.
    if (_letterDAO1 != null) {
      return _letterDAO1;
    } else {
      synchronized(this) {
        if(_letterDAO1 == null) {
          _letterDAO1 = new LetterDAO1_Impl(this);
        }
        return _letterDAO1;
      }
    }
  }

  @Override
  public LetterDAO1_9 letterDao1_9() {
    // Same once-only pattern; the field is `_letterDAO19` although the getter is `letterDao1_9`.
    if (_letterDAO19 != null) {
      return _letterDAO19;
    } else {
      synchronized(this) {
        if(_letterDAO19 == null) {
          _letterDAO19 = new LetterDAO1_9_Impl(this);
        }
        return _letterDAO19;
      }
    }
  }

  @Override
  public LetterDAO9 letterDao9() {
    // Same once-only pattern for the `LetterDAO9` implementation.
    if (_letterDAO9 != null) {
      return _letterDAO9;
    } else {
      synchronized(this) {
        if(_letterDAO9 == null) {
          _letterDAO9 = new LetterDAO9_Impl(this);
        }
        return _letterDAO9;
      }
    }
  }
}
