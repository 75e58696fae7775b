/*
 * Upgrades from version 3 to 4 by adding three columns to `UserInfo`, one ALTER TABLE statement
 * per column.
 */
package com.lansanex.xiaoguan.toc.db.base;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_3_4_Impl extends Migration {
  public AppDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Existing rows get is_car_user 0; the two TEXT columns added next are nullable and start as
    // NULL.
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `is_car_user` INTEGER NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `car_token` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `car_exp_time` TEXT DEFAULT NULL");
  }
}
