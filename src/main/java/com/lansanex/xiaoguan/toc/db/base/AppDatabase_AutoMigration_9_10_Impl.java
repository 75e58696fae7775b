/*
 * Upgrades from version 9 to 10 by adding is_sign_status and gender_id to `UserInfo`.
 */
package com.lansanex.xiaoguan.toc.db.base;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_9_10_Impl extends Migration {
  public AppDatabase_AutoMigration_9_10_Impl() {
    super(9, 10);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Both columns are NOT NULL, so existing rows receive the defaults: 2 for is_sign_status and
    // '' for gender_id.
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `is_sign_status` INTEGER NOT NULL DEFAULT 2");
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `gender_id` TEXT NOT NULL DEFAULT ''");
  }
}
