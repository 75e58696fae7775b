/*
 * Room database implementation for a single Letter table. The open delegate creates the table, its
 * ten indices and room_master_table with the identity hash, can drop the table, and on open checks
 * that the live schema matches the expected columns and indices exactly. Opening also starts the
 * invalidation tracker, which watches only Letter. The LetterDAO is built lazily, once, under
 * double-checked locking.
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
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO_AppDatabaseGenerateForEncrypt_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabaseGenerateForEncrypt_Impl extends AppDatabaseGenerateForEncrypt {
    /**
     * volatile lets the unlocked read in letterDao see a fully built DAO that another thread
     * published.
     */
    private volatile LetterDAO _letterDAO;

    @Override
    @NonNull
    public RoomOpenDelegate createOpenDelegate() {
        // Schema version 1 and two hashes. The first hash must equal the one written into
        // room_master_table, so that Room accepts the stored schema as matching.
        return new RoomOpenDelegate(1, "4376c004cb921ffd436211a7c2e1b6f8", "f22a5640dfc28b184b9181bbc692aa17") {
            @Override
            public void createAllTables(@NonNull SQLiteConnection connection) {
                // Every column definition here, including NOT NULL and defaults, must match the
                // expected columns in onValidateSchema, or validation rejects the table.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Letter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT undefined, `spl` TEXT NOT NULL DEFAULT '', `letter` TEXT NOT NULL DEFAULT '', `numSpl` TEXT NOT NULL DEFAULT '', `acronymSpl` TEXT NOT NULL DEFAULT '', `nineFirst` TEXT NOT NULL DEFAULT '', `freq` REAL NOT NULL DEFAULT 0.0)");
                // The only unique index: two rows with the same spl and letter pair cannot both
                // exist.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `uniqueIndicesByspl_letterOnLetter` ON `Letter` (`spl`, `letter`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexBysplOnLetter` ON `Letter` (`spl`)");
                // Created without UNIQUE despite its name, and validation expects it to be
                // non-unique too.
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `uniqueIndicesByLetterOnLetter` ON `Letter` (`letter`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexBynumSplOnLetter` ON `Letter` (`numSpl`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexByfreqOnLetter` ON `Letter` (`freq`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexByacronymSplfreqOnLetter` ON `Letter` (`acronymSpl`, `freq`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexByacronymSplOnLetter` ON `Letter` (`acronymSpl`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexBynineFirstOnLetter` ON `Letter` (`nineFirst`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `indexBynineFirstFreqOnLetter` ON `Letter` (`nineFirst`, `freq`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row, so reopening after creation does not add
                // duplicates.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4376c004cb921ffd436211a7c2e1b6f8')");
            }

            @Override
            public void dropAllTables(@NonNull SQLiteConnection connection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Letter`");
            }

            @Override
            public void onCreate(@NonNull SQLiteConnection connection) {
            }

            @Override
            public void onOpen(@NonNull SQLiteConnection connection) {
                // Starting the tracker here lets observers of Letter be notified of later writes.
                AppDatabaseGenerateForEncrypt_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(@NonNull SQLiteConnection connection) {
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(@NonNull SQLiteConnection connection) {
            }

            @Override
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
                // Each Column gives the name, type, not-null flag, primary-key position (1 for id,
                // 0 for the others), default text and creation source.
                HashMap hashMap = new HashMap(7);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "undefined", 1));
                hashMap.put("spl", new TableInfo.Column("spl", "TEXT", true, 0, "''", 1));
                hashMap.put("letter", new TableInfo.Column("letter", "TEXT", true, 0, "''", 1));
                hashMap.put("numSpl", new TableInfo.Column("numSpl", "TEXT", true, 0, "''", 1));
                hashMap.put("acronymSpl", new TableInfo.Column("acronymSpl", "TEXT", true, 0, "''", 1));
                hashMap.put("nineFirst", new TableInfo.Column("nineFirst", "TEXT", true, 0, "''", 1));
                hashMap.put("freq", new TableInfo.Column("freq", "REAL", true, 0, "0.0", 1));
                // Empty set: Letter has no foreign keys.
                HashSet hashSet = new HashSet(0);
                // Nine indices; each must mirror a CREATE INDEX above in name, uniqueness, columns
                // and ASC order.
                HashSet hashSet2 = new HashSet(9);
                hashSet2.add(new TableInfo.Index("uniqueIndicesByspl_letterOnLetter", true, Arrays.asList("spl", "letter"), Arrays.asList("ASC", "ASC")));
                hashSet2.add(new TableInfo.Index("indexBysplOnLetter", false, Arrays.asList("spl"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("uniqueIndicesByLetterOnLetter", false, Arrays.asList("letter"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("indexBynumSplOnLetter", false, Arrays.asList("numSpl"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("indexByfreqOnLetter", false, Arrays.asList("freq"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("indexByacronymSplfreqOnLetter", false, Arrays.asList("acronymSpl", "freq"), Arrays.asList("ASC", "ASC")));
                hashSet2.add(new TableInfo.Index("indexByacronymSplOnLetter", false, Arrays.asList("acronymSpl"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("indexBynineFirstOnLetter", false, Arrays.asList("nineFirst"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("indexBynineFirstFreqOnLetter", false, Arrays.asList("nineFirst", "freq"), Arrays.asList("ASC", "ASC")));
                TableInfo expectedInfo = new TableInfo("Letter", hashMap, hashSet, hashSet2);
                TableInfo foundInfo = TableInfo.read(connection, "Letter");
                // Any difference in columns, keys or indices makes the schema invalid, and the
                // message includes both the expected and the found dumps for diagnosis.
                if (!expectedInfo.equals(foundInfo)) {
                    return new RoomOpenDelegate.ValidationResult(false, "Letter(com.lansanex.xiaoguan.toc.db.entity.Letter).\n Expected:\n" + expectedInfo + "\n Found:\n" + foundInfo);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    public void clearAllTables() {
        // Deletes all rows from Letter; false is passed because the table has no foreign keys.
        performClear(false, "Letter");
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so Letter is the only table tracked.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Letter");
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations and no specs are needed for version 1.
        return new ArrayList();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Registers the type converters that the DAO implementation reports it needs.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(LetterDAO.class, LetterDAO_AppDatabaseGenerateForEncrypt_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public LetterDAO letterDao() {
        // The fast path returns the cached DAO without locking. The second null check inside the
        // lock ensures two racing threads create only one instance.
        if (this._letterDAO != null) {
            return this._letterDAO;
        }
        synchronized (this) {
            if (this._letterDAO == null) {
                this._letterDAO = new LetterDAO_AppDatabaseGenerateForEncrypt_Impl(this);
            }
        }
        return this._letterDAO;
    }
}
