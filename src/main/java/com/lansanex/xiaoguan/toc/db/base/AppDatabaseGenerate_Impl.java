/*
 * Sets up a Room database whose schema is a single `Letter` table. createOpenDelegate returns a
 * delegate whose callbacks create the table and its indices, drop the table, hook the invalidation
 * tracker on open, and check the on-disk schema against the expected columns and indices. The
 * remaining overrides tell the Room runtime which table to clear and observe, that no
 * auto-migrations or migration specs belong to this class, and which converters the DAO needs.
 * letterDao builds one LetterDAO_AppDatabaseGenerate_Impl bound to this database on first use and
 * hands back that cached instance afterwards.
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
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO_AppDatabaseGenerate_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabaseGenerate_Impl extends AppDatabaseGenerate {
  // Cached DAO; volatile so a reference written inside the synchronized block in letterDao is
  // visible to threads that read it on the unlocked fast path.
  private volatile LetterDAO _letterDAO;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 1 plus two hash strings that Room compares with the identity hash stored in
    // the file to detect a changed schema; the first string is the same value createAllTables
    // writes into room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "4376c004cb921ffd436211a7c2e1b6f8", "f22a5640dfc28b184b9181bbc692aa17") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Every column is NOT NULL with a default, so an insert that omits a column stores '' or
        // 0.0 instead of failing; IF NOT EXISTS makes running this on an existing file harmless.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Letter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT undefined, `spl` TEXT NOT NULL DEFAULT '', `letter` TEXT NOT NULL DEFAULT '', `numSpl` TEXT NOT NULL DEFAULT '', `acronymSpl` TEXT NOT NULL DEFAULT '', `nineFirst` TEXT NOT NULL DEFAULT '', `freq` REAL NOT NULL DEFAULT 0.0)");
        // Each row gets its own autoincrement id, so this unique index is what rejects a second
        // row with the same spl and letter pair.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `uniqueIndicesByspl_letterOnLetter` ON `Letter` (`spl`, `letter`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexBysplOnLetter` ON `Letter` (`spl`)");
        // Created without UNIQUE, so repeated letter values are allowed; onValidateSchema expects
        // this same non-unique flag, and changing one without the other fails validation.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `uniqueIndicesByLetterOnLetter` ON `Letter` (`letter`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexBynumSplOnLetter` ON `Letter` (`numSpl`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexByfreqOnLetter` ON `Letter` (`freq`)");
        // The composite indices with freq as second column can serve lookups that filter on
        // acronymSpl or nineFirst and order by freq.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexByacronymSplfreqOnLetter` ON `Letter` (`acronymSpl`, `freq`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexByacronymSplOnLetter` ON `Letter` (`acronymSpl`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexBynineFirstOnLetter` ON `Letter` (`nineFirst`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexBynineFirstFreqOnLetter` ON `Letter` (`nineFirst`, `freq`)");
        // room_master_table holds one row with the fixed id 42; INSERT OR REPLACE overwrites it,
        // so a repeated create still leaves only one stored hash.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4376c004cb921ffd436211a7c2e1b6f8')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only `Letter` is dropped; room_master_table stays and is rewritten when createAllTables
        // runs again.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Letter`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on every opened connection, so observers of `Letter` are notified
        // after writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Clears full-text-search sync triggers before any migration runs so they can be rebuilt
        // afterwards.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Must mirror the CREATE TABLE exactly: the fourth argument is the primary-key position (1
        // for id, 0 for the rest) and defaults are given as SQL text, so editing one side alone
        // makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsLetter = new HashMap<String, TableInfo.Column>(7);
        _columnsLetter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "undefined", TableInfo.CREATED_FROM_ENTITY));
        _columnsLetter.put("spl", new TableInfo.Column("spl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLetter.put("letter", new TableInfo.Column("letter", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLetter.put("numSpl", new TableInfo.Column("numSpl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLetter.put("acronymSpl", new TableInfo.Column("acronymSpl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLetter.put("nineFirst", new TableInfo.Column("nineFirst", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLetter.put("freq", new TableInfo.Column("freq", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLetter = new HashSet<TableInfo.ForeignKey>(0);
        // Nine indices, each listing its columns with ASC order; names, column lists and unique
        // flags must equal those created in createAllTables.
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
        // Reads the table definition actually present in the file; equals compares columns,
        // foreign keys and indices against the expected TableInfo.
        final TableInfo _existingLetter = TableInfo.read(connection, "Letter");
        // On a mismatch, both descriptions go into the failure message so the differing column or
        // index can be spotted, and Room reports the failure when the database opens.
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
    // The false flag says the table has no foreign keys, so no foreign-key handling is needed
    // while rows of `Letter` are deleted.
    super.performClear(false, "Letter");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `Letter` is observed; the empty maps mean there are no shadow tables or views to
    // translate.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Letter");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, so this class registers no automatic migrations.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converters it asks for, so Room can check that each was supplied
    // when the database was built.
    _typeConvertersMap.put(LetterDAO.class, LetterDAO_AppDatabaseGenerate_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public LetterDAO letterDao() {
    // Double-checked locking: the fast path skips the lock, and the second null check inside it
    // stops two racing threads from each creating a DAO.
    if (_letterDAO != null) {
      return _letterDAO;
    } else {
      synchronized(this) {
        if(_letterDAO == null) {
          _letterDAO = new LetterDAO_AppDatabaseGenerate_Impl(this);
        }
        return _letterDAO;
      }
    }
  }
}
