/*
 * Defines the Room schema for three tables, UserInfo, IMMessage and CorrectionLetter, and hands
 * out one data access object for each. createOpenDelegate supplies the callbacks Room runs on
 * opening the file: createAllTables on a fresh database, the auto migrations from
 * getAutoMigrations when the stored version is older, and onValidateSchema to compare the live
 * tables with the expected layout. The CREATE statements, the validation maps and the table lists
 * in clearAllTables and createInvalidationTracker all describe the same three tables and must
 * change together. Each DAO is built lazily on first request and then shared by every caller of
 * this database instance.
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

import com.lansanex.xiaoguan.toc.db.dao.CorrectionLetterDAO;
import com.lansanex.xiaoguan.toc.db.dao.CorrectionLetterDAO_Impl;
import com.lansanex.xiaoguan.toc.db.dao.IMMessageDAO;
import com.lansanex.xiaoguan.toc.db.dao.IMMessageDAO_Impl;
import com.lansanex.xiaoguan.toc.db.dao.UserInfoDao;
import com.lansanex.xiaoguan.toc.db.dao.UserInfoDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances, one per interface. They are volatile so a thread that sees a non-null
  // value on the unsynchronized fast path of a getter also sees a fully constructed object.
  private volatile UserInfoDao _userInfoDao;

  private volatile IMMessageDAO _iMMessageDAO;

  private volatile CorrectionLetterDAO _correctionLetterDAO;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 10 must equal the last target of the migration chain in getAutoMigrations.
    // The first hash string is the identity that createAllTables writes into room_master_table;
    // Room compares that stored value with this one on open.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(10, "2c669222d7d0df1b6fd3e405e5050cc0", "2eeffb4c5720eb966d1d0ceaf2c0d205") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection _connection) {
        // id is the primary key. Columns with a DEFAULT clause, such as grade_id 1 or
        // is_sign_status 2, get that value when an insert omits them. The car, config and
        // scan_auth columns lack NOT NULL, so they may hold null.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `UserInfo` (`id` INTEGER NOT NULL, `phone` TEXT NOT NULL, `nickname` TEXT NOT NULL, `head_img` TEXT NOT NULL, `wechat` TEXT NOT NULL, `is_open_wechat` INTEGER NOT NULL, `province_id` INTEGER NOT NULL, `city_id` INTEGER NOT NULL, `industry_id` INTEGER NOT NULL, `industry_name` TEXT NOT NULL, `subject_name` TEXT NOT NULL, `industry_note_name` TEXT NOT NULL DEFAULT '', `explain` TEXT NOT NULL, `is_complete` INTEGER NOT NULL, `token` TEXT NOT NULL, `user_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `area_name` TEXT NOT NULL, `grade_id` INTEGER NOT NULL DEFAULT 1, `fruit_id` TEXT NOT NULL DEFAULT '', `is_car_user` INTEGER NOT NULL DEFAULT 0, `is_scan` INTEGER NOT NULL DEFAULT 0, `user_class_type` INTEGER NOT NULL DEFAULT 1, `is_sign_status` INTEGER NOT NULL DEFAULT 2, `gender_id` TEXT NOT NULL DEFAULT '', `car_token` TEXT, `car_exp_time` TEXT, `config_logo` TEXT, `config_site_name` TEXT, `scan_auth_device_name` TEXT, `scan_auth_device_secret` TEXT, `scan_auth_heartbeat` INTEGER, `scan_auth_ip` TEXT, `scan_auth_mac` INTEGER, `scan_auth_mode` INTEGER, `scan_auth_pid` TEXT, `scan_auth_port` TEXT, `scan_auth_sn` TEXT, `scan_auth_version` TEXT, PRIMARY KEY(`id`))");
        // Every column is NOT NULL, so each insert must supply all eighteen values. A second row
        // with an existing msg_id violates the primary key.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `IMMessage` (`msg_id` INTEGER NOT NULL, `msg_type` INTEGER NOT NULL, `content` TEXT NOT NULL, `c_id` INTEGER NOT NULL, `c_head_img` TEXT NOT NULL, `c_nickname` TEXT NOT NULL, `c_industry_name` TEXT NOT NULL, `c_phone` TEXT NOT NULL, `c_wechat` TEXT NOT NULL, `t_id` INTEGER NOT NULL, `t_head_img` TEXT NOT NULL, `t_nickname` TEXT NOT NULL, `t_industry_name` TEXT NOT NULL, `t_phone` TEXT NOT NULL, `t_wechat` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `create_time_text` TEXT NOT NULL, `conversation_list_id` TEXT NOT NULL, PRIMARY KEY(`msg_id`))");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `CorrectionLetter` (`id` INTEGER NOT NULL, `keyword` TEXT NOT NULL, `replace_keyword` TEXT NOT NULL, `type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A non-unique index on keyword supports lookups by keyword. The index check in
        // onValidateSchema expects exactly this name, non-unique, ascending on keyword.
        SQLite.execSQL(_connection, "CREATE INDEX IF NOT EXISTS `index_CorrectionLetter_keyword` ON `CorrectionLetter` (`keyword`)");
        // room_master_table holds the schema identity in a single row with the fixed id 42; INSERT
        // OR REPLACE overwrites that row rather than adding a second one.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(_connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c669222d7d0df1b6fd3e405e5050cc0')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection _connection) {
        // Only the three entity tables are dropped. SQLite removes a table's indexes along with
        // it, so the CorrectionLetter keyword index goes too.
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `UserInfo`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `IMMessage`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `CorrectionLetter`");
      }

      // No extra work is done after createAllTables has built a fresh database.
      @Override
      public void onCreate(@NonNull final SQLiteConnection _connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection _connection) {
        // Connects the invalidation tracker to this connection so that observers of the three
        // tables are told when writes change them.
        internalInitInvalidationTracker(_connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection _connection) {
        // Runs before any migration step and removes FTS sync triggers that Room maintains.
        DBUtil.dropFtsSyncTriggers(_connection);
      }

      // Nothing runs after the migrations; onValidateSchema performs the check that follows.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection _connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection _connection) {
        // The map is sized to the 39 UserInfo columns. Each Column takes name, type affinity,
        // not-null flag, primary-key position, default value and origin; for example id has
        // position 1 and every other column 0, because it alone forms the key.
        final Map<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(39);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("head_img", new TableInfo.Column("head_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("wechat", new TableInfo.Column("wechat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("is_open_wechat", new TableInfo.Column("is_open_wechat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("province_id", new TableInfo.Column("province_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("industry_id", new TableInfo.Column("industry_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("industry_name", new TableInfo.Column("industry_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("subject_name", new TableInfo.Column("subject_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as written in SQL, so DEFAULT '' in the CREATE statement pairs
        // with the text "''" here; any mismatch fails validation.
        _columnsUserInfo.put("industry_note_name", new TableInfo.Column("industry_note_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("explain", new TableInfo.Column("explain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("is_complete", new TableInfo.Column("is_complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("user_type", new TableInfo.Column("user_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("area_name", new TableInfo.Column("area_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default texts "1", "0" and "2" below must equal the DEFAULT literals in the UserInfo
        // CREATE statement, column by column.
        _columnsUserInfo.put("grade_id", new TableInfo.Column("grade_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("fruit_id", new TableInfo.Column("fruit_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("is_car_user", new TableInfo.Column("is_car_user", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("is_scan", new TableInfo.Column("is_scan", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("user_class_type", new TableInfo.Column("user_class_type", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("is_sign_status", new TableInfo.Column("is_sign_status", "INTEGER", true, 0, "2", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("gender_id", new TableInfo.Column("gender_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is false from here to the end of UserInfo, matching the columns
        // created without NOT NULL.
        _columnsUserInfo.put("car_token", new TableInfo.Column("car_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("car_exp_time", new TableInfo.Column("car_exp_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("config_logo", new TableInfo.Column("config_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("config_site_name", new TableInfo.Column("config_site_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("scan_auth_device_name", new TableInfo.Column("scan_auth_device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("scan_auth_device_secret", new TableInfo.Column("scan_auth_device_secret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("scan_auth_heartbeat", new TableInfo.Column("scan_auth_heartbeat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("scan_auth_ip", new TableInfo.Column("scan_auth_ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("scan_auth_mac", new TableInfo.Column("scan_auth_mac", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("scan_auth_mode", new TableInfo.Column("scan_auth_mode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("scan_auth_pid", new TableInfo.Column("scan_auth_pid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("scan_auth_port", new TableInfo.Column("scan_auth_port", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("scan_auth_sn", new TableInfo.Column("scan_auth_sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("scan_auth_version", new TableInfo.Column("scan_auth_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // UserInfo declares no foreign keys and no indices, so both sets are empty and the live
        // table must have none either.
        final Set<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        // TableInfo.read inspects the table as it exists in the file. If columns, keys or indices
        // differ, the check fails with a message holding both descriptions, and the tables after
        // it are not checked.
        final TableInfo _existingUserInfo = TableInfo.read(_connection, "UserInfo");
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "UserInfo(com.lansanex.xiaoguan.toc.db.entity.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // IMMessage has 18 columns, all not null, with msg_id at primary-key position 1.
        final Map<String, TableInfo.Column> _columnsIMMessage = new HashMap<String, TableInfo.Column>(18);
        _columnsIMMessage.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("c_id", new TableInfo.Column("c_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("c_head_img", new TableInfo.Column("c_head_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("c_nickname", new TableInfo.Column("c_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("c_industry_name", new TableInfo.Column("c_industry_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("c_phone", new TableInfo.Column("c_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("c_wechat", new TableInfo.Column("c_wechat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("t_id", new TableInfo.Column("t_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("t_head_img", new TableInfo.Column("t_head_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("t_nickname", new TableInfo.Column("t_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("t_industry_name", new TableInfo.Column("t_industry_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("t_phone", new TableInfo.Column("t_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("t_wechat", new TableInfo.Column("t_wechat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("create_time_text", new TableInfo.Column("create_time_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMMessage.put("conversation_list_id", new TableInfo.Column("conversation_list_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysIMMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesIMMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIMMessage = new TableInfo("IMMessage", _columnsIMMessage, _foreignKeysIMMessage, _indicesIMMessage);
        // Same comparison as for UserInfo; a failure here ends validation before CorrectionLetter
        // is read.
        final TableInfo _existingIMMessage = TableInfo.read(_connection, "IMMessage");
        if (!_infoIMMessage.equals(_existingIMMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "IMMessage(com.lansanex.xiaoguan.toc.db.entity.IMMessage).\n"
                  + " Expected:\n" + _infoIMMessage + "\n"
                  + " Found:\n" + _existingIMMessage);
        }
        // CorrectionLetter has 5 columns, all not null, with id at primary-key position 1.
        final Map<String, TableInfo.Column> _columnsCorrectionLetter = new HashMap<String, TableInfo.Column>(5);
        _columnsCorrectionLetter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorrectionLetter.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorrectionLetter.put("replace_keyword", new TableInfo.Column("replace_keyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorrectionLetter.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorrectionLetter.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCorrectionLetter = new HashSet<TableInfo.ForeignKey>(0);
        // Unlike the other two tables, this expected set holds one index, so the live table must
        // carry the keyword index to pass.
        final Set<TableInfo.Index> _indicesCorrectionLetter = new HashSet<TableInfo.Index>(1);
        // Arguments are name, unique flag, columns and sort orders; false and ASC must match the
        // CREATE INDEX statement.
        _indicesCorrectionLetter.add(new TableInfo.Index("index_CorrectionLetter_keyword", false, Arrays.asList("keyword"), Arrays.asList("ASC")));
        final TableInfo _infoCorrectionLetter = new TableInfo("CorrectionLetter", _columnsCorrectionLetter, _foreignKeysCorrectionLetter, _indicesCorrectionLetter);
        final TableInfo _existingCorrectionLetter = TableInfo.read(_connection, "CorrectionLetter");
        if (!_infoCorrectionLetter.equals(_existingCorrectionLetter)) {
          return new RoomOpenDelegate.ValidationResult(false, "CorrectionLetter(com.lansanex.xiaoguan.toc.db.entity.CorrectionLetter).\n"
                  + " Expected:\n" + _infoCorrectionLetter + "\n"
                  + " Found:\n" + _existingCorrectionLetter);
        }
        // Reached only when all three tables match their expected layout.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // Deletes all rows from the three tables. The false flag says no foreign keys are involved,
    // which fits the empty foreign-key sets in onValidateSchema.
    super.performClear(false, "UserInfo", "IMMessage", "CorrectionLetter");
  }

  @Override
  public CorrectionLetterDAO correctionLetterDao() {
    // Double-checked locking: the unlocked read handles the common case, and the second null check
    // inside the lock stops two threads from each building a CorrectionLetterDAO_Impl.
    if (_correctionLetterDAO != null) {
      return _correctionLetterDAO;
    } else {
      synchronized(this) {
        if(_correctionLetterDAO == null) {
          _correctionLetterDAO = new CorrectionLetterDAO_Impl(this);
        }
        return _correctionLetterDAO;
      }
    }
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and the tracker watches only the
    // three named tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match the CREATE statements, or writes to an unlisted table would not
    // notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserInfo","IMMessage","CorrectionLetter");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The steps run in ascending order from 1 to 10, one version at a time, so a database at any
    // version from 1 to 9 can reach 10; a new version needs its step appended at the end.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppDatabase_AutoMigration_1_2_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_2_3_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_4_5_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_5_6_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_6_7_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_7_8_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_8_9_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_9_10_Impl());
    return _autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty, so none of the auto migrations needs an AutoMigrationSpec from the
    // builder.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation reports, so that Room can
    // check they were supplied when the database is built.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IMMessageDAO.class, IMMessageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CorrectionLetterDAO.class, CorrectionLetterDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public IMMessageDAO imMessageDao() {
    // Same lazy, locked creation as correctionLetterDao, applied to the message DAO.
    if (_iMMessageDAO != null) {
      return _iMMessageDAO;
    } else {
      synchronized(this) {
        if(_iMMessageDAO == null) {
          _iMMessageDAO = new IMMessageDAO_Impl(this);
        }
        return _iMMessageDAO;
      }
    }
  }

  @Override
  public UserInfoDao userInfoDao() {
    // Same lazy, locked creation as correctionLetterDao, applied to the user info DAO.
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }
}
