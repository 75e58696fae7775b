/*
 * Upgrades from version 8 to 9 by adding eleven columns to `UserInfo`: the is_scan flag and ten
 * scan_auth_* columns. SQLite's ADD COLUMN takes one column per statement, so each column gets its
 * own ALTER TABLE, and each new column is appended after the existing ones.
 */
package com.lansanex.xiaoguan.toc.db.base;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_8_9_Impl extends Migration {
  public AppDatabase_AutoMigration_8_9_Impl() {
    super(8, 9);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // is_scan is the only new column that is NOT NULL, so existing rows get 0 for it and NULL for
    // every scan_auth_* column.
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `is_scan` INTEGER NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `scan_auth_device_name` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `scan_auth_device_secret` TEXT DEFAULT NULL");
    // heartbeat, mac and mode are added as INTEGER while the other scan_auth_* columns are TEXT;
    // these types are what later schema checks will see in the file.
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `scan_auth_heartbeat` INTEGER DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `scan_auth_ip` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `scan_auth_mac` INTEGER DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `scan_auth_mode` INTEGER DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `scan_auth_pid` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `scan_auth_port` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `scan_auth_sn` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `scan_auth_version` TEXT DEFAULT NULL");
  }
}
