/*
 * Upgrades from version 4 to 5 by adding two nullable text columns to `UserInfo`.
 */
package com.lansanex.xiaoguan.toc.db.base;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_4_5_Impl extends Migration {
  public AppDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // No NOT NULL constraint, so existing rows simply read NULL for both new columns.
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `config_logo` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `config_site_name` TEXT DEFAULT NULL");
  }
}
