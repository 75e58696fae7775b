/*
 * Upgrades from version 2 to 3 by adding a grade_id column to `UserInfo`.
 */
package com.lansanex.xiaoguan.toc.db.base;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_2_3_Impl extends Migration {
  public AppDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // SQLite needs a default for a NOT NULL column added by ALTER TABLE, so every existing row
    // gets grade_id 1.
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `grade_id` INTEGER NOT NULL DEFAULT 1");
  }
}
