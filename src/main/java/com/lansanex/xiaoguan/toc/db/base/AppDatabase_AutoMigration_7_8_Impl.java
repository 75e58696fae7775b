/*
 * Upgrades from version 7 to 8 by adding a fruit_id column to `UserInfo`.
 */
package com.lansanex.xiaoguan.toc.db.base;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_7_8_Impl extends Migration {
  public AppDatabase_AutoMigration_7_8_Impl() {
    super(7, 8);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // NOT NULL with the '' default, so existing rows hold an empty string.
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `fruit_id` TEXT NOT NULL DEFAULT ''");
  }
}
