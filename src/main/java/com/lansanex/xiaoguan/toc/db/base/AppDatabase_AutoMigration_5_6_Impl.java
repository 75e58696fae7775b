/*
 * Upgrades from version 5 to 6 by adding an industry_note_name column to `UserInfo`.
 */
package com.lansanex.xiaoguan.toc.db.base;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_5_6_Impl extends Migration {
  public AppDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // NOT NULL requires the '' default, which every existing row receives.
    SQLite.execSQL(connection, "ALTER TABLE `UserInfo` ADD COLUMN `industry_note_name` TEXT NOT NULL DEFAULT ''");
  }
}
