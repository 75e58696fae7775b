/*
 * Upgrades the database from schema version 1 to 2 by creating a `CorrectionLetter` table and an
 * index on its keyword column; Room runs migrate on the open connection when the stored version is
 * 1.
 */
package com.lansanex.xiaoguan.toc.db.base;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_1_2_Impl extends Migration {
  public AppDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // id is declared as a separate PRIMARY KEY without AUTOINCREMENT; IF NOT EXISTS keeps a rerun
    // from failing.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CorrectionLetter` (`id` INTEGER NOT NULL, `keyword` TEXT NOT NULL, `replace_keyword` TEXT NOT NULL, `type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_CorrectionLetter_keyword` ON `CorrectionLetter` (`keyword`)");
  }
}
