/*
 * Upgrades from version 6 to 7 by adding a user_class_type column to `UserInfo`.
 */
package com.lansanex.xiaoguan.toc.db.base;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_6_7_Impl extends Migration {
  public AppDatabase_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // NOT NULL with default 1, so existing rows start with user_class_type 1.
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `user_class_type` INTEGER NOT NULL DEFAULT 1");
  }
}
