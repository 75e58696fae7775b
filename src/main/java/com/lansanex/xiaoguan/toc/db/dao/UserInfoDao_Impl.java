/*
 * Reads and writes UserInfo rows in the UserInfo SQLite table through Room. The three nested
 * objects CarUserInfo, UserConfig and ScanAuthInfo are flattened into prefixed columns on write
 * and rebuilt from them on read. The constructor builds one insert, one delete and one update
 * adapter over the shared RoomDatabase, and the write methods give each adapter a connection
 * inside a blocking write transaction. The two read methods run the same select-by-id query and
 * map its row with identical code: one blocks on a read-only connection, the other is wrapped in
 * LiveData that reruns when the table changes. The column lists in the adapter SQL must stay
 * aligned with the bind indices and with the read mapping.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.lansanex.xiaoguan.toc.db.entity.CarUserInfo;
import com.lansanex.xiaoguan.toc.db.entity.UserConfig;
import com.lansanex.xiaoguan.toc.db.entity.UserInfo;
import com.lansanex.xiaoguan.toc.net.qrdevice.ScanAuthInfo;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Implements UserInfoDao on a single RoomDatabase. Every method blocks the calling thread except
 * getUserInfoLiveData, which returns a LiveData at once and queries later.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDao_Impl implements UserInfoDao {
  // Shared by every method. performBlocking and the invalidation tracker both come from it, so all
  // reads and writes follow its connection pool and transaction handling.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert. Its SQL skips a row that breaks a
  // constraint, such as a duplicate key, instead of throwing.
  private final EntityInsertAdapter<UserInfo> __insertAdapterOfUserInfo;

  // Matches rows on the id column only; no other field of the entity passed in is read.
  private final EntityDeleteOrUpdateAdapter<UserInfo> __deleteAdapterOfUserInfo;

  // Overwrites all 39 columns of the row whose id equals the entity's id.
  private final EntityDeleteOrUpdateAdapter<UserInfo> __updateAdapterOfUserInfo;

  // Stores the database and creates the three adapters, but runs no SQL, so construction does no
  // I/O.
  public UserInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter writes one entity per call; createQuery and bind are paired purely by
    // placeholder position.
    this.__insertAdapterOfUserInfo = new EntityInsertAdapter<UserInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // The 39 listed columns are placeholders 1 to 39 for bind below. Adding or reordering a
        // column means changing this list, the placeholder count and every bind index together,
        // and the update adapter and both readers as well.
        return "INSERT OR IGNORE INTO `UserInfo` (`id`,`phone`,`nickname`,`head_img`,`wechat`,`is_open_wechat`,`province_id`,`city_id`,`industry_id`,`industry_name`,`subject_name`,`industry_note_name`,`explain`,`is_complete`,`token`,`user_type`,`create_time`,`area_name`,`grade_id`,`fruit_id`,`is_car_user`,`is_scan`,`user_class_type`,`is_sign_status`,`gender_id`,`car_token`,`car_exp_time`,`config_logo`,`config_site_name`,`scan_auth_device_name`,`scan_auth_device_secret`,`scan_auth_heartbeat`,`scan_auth_ip`,`scan_auth_mac`,`scan_auth_mode`,`scan_auth_pid`,`scan_auth_port`,`scan_auth_sn`,`scan_auth_version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 39 from the entity. Nullable strings become SQL NULL or text, ints
      // and longs become integers, booleans become 1 or 0, and each nested object fills its own
      // block of columns.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final UserInfo entity) {
        // The id is bound exactly as given, with no substitution for 0, so an entity with id 0 is
        // stored under key 0.
        statement.bindLong(1, entity.getId());
        // Each nullable string is checked first because bindText takes a non-null value; a null
        // field becomes SQL NULL.
        if (entity.getPhone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPhone());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNickname());
        }
        if (entity.getHead_img() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getHead_img());
        }
        if (entity.getWechat() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getWechat());
        }
        // Plain int flags and numeric ids are widened to long and bound without any range check,
        // so they can never be stored as NULL from here.
        statement.bindLong(6, entity.is_open_wechat());
        statement.bindLong(7, entity.getProvince_id());
        statement.bindLong(8, entity.getCity_id());
        statement.bindLong(9, entity.getIndustry_id());
        if (entity.getIndustry_name() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getIndustry_name());
        }
        if (entity.getSubject_name() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSubject_name());
        }
        if (entity.getIndustry_note_name() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getIndustry_note_name());
        }
        if (entity.getExplain() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getExplain());
        }
        statement.bindLong(14, entity.is_complete());
        if (entity.getToken() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getToken());
        }
        statement.bindLong(16, entity.getUser_type());
        statement.bindLong(17, entity.getCreate_time());
        if (entity.getArea_name() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getArea_name());
        }
        statement.bindLong(19, entity.getGrade_id());
        // fruit_id and gender_id are strings despite the _id suffix, so they go through the same
        // null check as the other text columns.
        if (entity.getFruit_id() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getFruit_id());
        }
        // True is stored as 1 and false as 0. The readers treat any nonzero value as true.
        final int _tmp = entity.is_car_user() ? 1 : 0;
        statement.bindLong(21, _tmp);
        final int _tmp_1 = entity.is_scan() ? 1 : 0;
        statement.bindLong(22, _tmp_1);
        statement.bindLong(23, entity.getUser_class_type());
        statement.bindLong(24, entity.is_sign_status());
        if (entity.getGender_id() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getGender_id());
        }
        // car_user is read once into a local so both of its columns come from the same reference.
        // When it is null, car_token and car_exp_time are both written as NULL.
        final CarUserInfo _tmpCar_user = entity.getCar_user();
        if (_tmpCar_user != null) {
          if (_tmpCar_user.getToken() == null) {
            statement.bindNull(26);
          } else {
            statement.bindText(26, _tmpCar_user.getToken());
          }
          if (_tmpCar_user.getExp_time() == null) {
            statement.bindNull(27);
          } else {
            statement.bindText(27, _tmpCar_user.getExp_time());
          }
        } else {
          // A missing CarUserInfo and one whose two fields are both null write the same two NULLs,
          // so after a round trip both read back as a null car_user.
          statement.bindNull(26);
          statement.bindNull(27);
        }
        // UserConfig fills columns 28 and 29 with the same null rule: a missing config writes two
        // NULLs.
        final UserConfig _tmpConfig = entity.getConfig();
        if (_tmpConfig != null) {
          if (_tmpConfig.getLogo() == null) {
            statement.bindNull(28);
          } else {
            statement.bindText(28, _tmpConfig.getLogo());
          }
          if (_tmpConfig.getSite_name() == null) {
            statement.bindNull(29);
          } else {
            statement.bindText(29, _tmpConfig.getSite_name());
          }
        } else {
          statement.bindNull(28);
          statement.bindNull(29);
        }
        // ScanAuthInfo fills columns 30 to 39. Its heartbeat, mac and mode are ints and are always
        // bound as numbers when the object exists.
        final ScanAuthInfo _tmpScan_auth_info = entity.getScan_auth_info();
        if (_tmpScan_auth_info != null) {
          if (_tmpScan_auth_info.getDevice_name() == null) {
            statement.bindNull(30);
          } else {
            statement.bindText(30, _tmpScan_auth_info.getDevice_name());
          }
          if (_tmpScan_auth_info.getDevice_secret() == null) {
            statement.bindNull(31);
          } else {
            statement.bindText(31, _tmpScan_auth_info.getDevice_secret());
          }
          // A heartbeat of 0 is stored as 0, not NULL. That alone keeps the ScanAuthInfo present
          // on the next read, even if all of its strings were null.
          statement.bindLong(32, _tmpScan_auth_info.getHeartbeat());
          if (_tmpScan_auth_info.getIp() == null) {
            statement.bindNull(33);
          } else {
            statement.bindText(33, _tmpScan_auth_info.getIp());
          }
          statement.bindLong(34, _tmpScan_auth_info.getMac());
          statement.bindLong(35, _tmpScan_auth_info.getMode());
          if (_tmpScan_auth_info.getPid() == null) {
            statement.bindNull(36);
          } else {
            statement.bindText(36, _tmpScan_auth_info.getPid());
          }
          if (_tmpScan_auth_info.getPort() == null) {
            statement.bindNull(37);
          } else {
            statement.bindText(37, _tmpScan_auth_info.getPort());
          }
          if (_tmpScan_auth_info.getSn() == null) {
            statement.bindNull(38);
          } else {
            statement.bindText(38, _tmpScan_auth_info.getSn());
          }
          if (_tmpScan_auth_info.getVersion() == null) {
            statement.bindNull(39);
          } else {
            statement.bindText(39, _tmpScan_auth_info.getVersion());
          }
        } else {
          // With no ScanAuthInfo, all ten columns are NULL, including the three numeric ones. This
          // branch, here and in the update adapter, is the only place those numeric columns get
          // NULL.
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
        }
      }
    };
    // Deletes rows whose id equals the entity's id. An id that is not stored changes nothing and
    // raises no error.
    this.__deleteAdapterOfUserInfo = new EntityDeleteOrUpdateAdapter<UserInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `UserInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final UserInfo entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Uses the same column order as the insert adapter, plus a fortieth placeholder for the WHERE
    // clause.
    this.__updateAdapterOfUserInfo = new EntityDeleteOrUpdateAdapter<UserInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint failure throw and undo this statement. An id that matches no
        // row updates nothing and does not insert a new one.
        return "UPDATE OR ABORT `UserInfo` SET `id` = ?,`phone` = ?,`nickname` = ?,`head_img` = ?,`wechat` = ?,`is_open_wechat` = ?,`province_id` = ?,`city_id` = ?,`industry_id` = ?,`industry_name` = ?,`subject_name` = ?,`industry_note_name` = ?,`explain` = ?,`is_complete` = ?,`token` = ?,`user_type` = ?,`create_time` = ?,`area_name` = ?,`grade_id` = ?,`fruit_id` = ?,`is_car_user` = ?,`is_scan` = ?,`user_class_type` = ?,`is_sign_status` = ?,`gender_id` = ?,`car_token` = ?,`car_exp_time` = ?,`config_logo` = ?,`config_site_name` = ?,`scan_auth_device_name` = ?,`scan_auth_device_secret` = ?,`scan_auth_heartbeat` = ?,`scan_auth_ip` = ?,`scan_auth_mac` = ?,`scan_auth_mode` = ?,`scan_auth_pid` = ?,`scan_auth_port` = ?,`scan_auth_sn` = ?,`scan_auth_version` = ? WHERE `id` = ?";
      }

      // Placeholders 1 to 39 are filled exactly as in the insert adapter's bind, so the two must
      // change together when a column is added.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final UserInfo entity) {
        // The id is bound here for the SET clause and again as the last placeholder for WHERE.
        statement.bindLong(1, entity.getId());
        if (entity.getPhone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPhone());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNickname());
        }
        if (entity.getHead_img() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getHead_img());
        }
        if (entity.getWechat() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getWechat());
        }
        statement.bindLong(6, entity.is_open_wechat());
        statement.bindLong(7, entity.getProvince_id());
        statement.bindLong(8, entity.getCity_id());
        statement.bindLong(9, entity.getIndustry_id());
        if (entity.getIndustry_name() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getIndustry_name());
        }
        if (entity.getSubject_name() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSubject_name());
        }
        if (entity.getIndustry_note_name() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getIndustry_note_name());
        }
        if (entity.getExplain() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getExplain());
        }
        statement.bindLong(14, entity.is_complete());
        if (entity.getToken() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getToken());
        }
        statement.bindLong(16, entity.getUser_type());
        statement.bindLong(17, entity.getCreate_time());
        if (entity.getArea_name() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getArea_name());
        }
        statement.bindLong(19, entity.getGrade_id());
        if (entity.getFruit_id() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getFruit_id());
        }
        final int _tmp = entity.is_car_user() ? 1 : 0;
        statement.bindLong(21, _tmp);
        final int _tmp_1 = entity.is_scan() ? 1 : 0;
        statement.bindLong(22, _tmp_1);
        statement.bindLong(23, entity.getUser_class_type());
        statement.bindLong(24, entity.is_sign_status());
        if (entity.getGender_id() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getGender_id());
        }
        // The nested objects follow the insert rules: a null object writes NULL into every column
        // of its block.
        final CarUserInfo _tmpCar_user = entity.getCar_user();
        if (_tmpCar_user != null) {
          if (_tmpCar_user.getToken() == null) {
            statement.bindNull(26);
          } else {
            statement.bindText(26, _tmpCar_user.getToken());
          }
          if (_tmpCar_user.getExp_time() == null) {
            statement.bindNull(27);
          } else {
            statement.bindText(27, _tmpCar_user.getExp_time());
          }
        } else {
          statement.bindNull(26);
          statement.bindNull(27);
        }
        final UserConfig _tmpConfig = entity.getConfig();
        if (_tmpConfig != null) {
          if (_tmpConfig.getLogo() == null) {
            statement.bindNull(28);
          } else {
            statement.bindText(28, _tmpConfig.getLogo());
          }
          if (_tmpConfig.getSite_name() == null) {
            statement.bindNull(29);
          } else {
            statement.bindText(29, _tmpConfig.getSite_name());
          }
        } else {
          statement.bindNull(28);
          statement.bindNull(29);
        }
        // The ScanAuthInfo block again spans placeholders 30 to 39; the WHERE id comes after it at
        // 40.
        final ScanAuthInfo _tmpScan_auth_info = entity.getScan_auth_info();
        if (_tmpScan_auth_info != null) {
          if (_tmpScan_auth_info.getDevice_name() == null) {
            statement.bindNull(30);
          } else {
            statement.bindText(30, _tmpScan_auth_info.getDevice_name());
          }
          if (_tmpScan_auth_info.getDevice_secret() == null) {
            statement.bindNull(31);
          } else {
            statement.bindText(31, _tmpScan_auth_info.getDevice_secret());
          }
          statement.bindLong(32, _tmpScan_auth_info.getHeartbeat());
          if (_tmpScan_auth_info.getIp() == null) {
            statement.bindNull(33);
          } else {
            statement.bindText(33, _tmpScan_auth_info.getIp());
          }
          statement.bindLong(34, _tmpScan_auth_info.getMac());
          statement.bindLong(35, _tmpScan_auth_info.getMode());
          if (_tmpScan_auth_info.getPid() == null) {
            statement.bindNull(36);
          } else {
            statement.bindText(36, _tmpScan_auth_info.getPid());
          }
          if (_tmpScan_auth_info.getPort() == null) {
            statement.bindNull(37);
          } else {
            statement.bindText(37, _tmpScan_auth_info.getPort());
          }
          if (_tmpScan_auth_info.getSn() == null) {
            statement.bindNull(38);
          } else {
            statement.bindText(38, _tmpScan_auth_info.getSn());
          }
          if (_tmpScan_auth_info.getVersion() == null) {
            statement.bindNull(39);
          } else {
            statement.bindText(39, _tmpScan_auth_info.getVersion());
          }
        } else {
          // With ScanAuthInfo absent, all ten of its columns are cleared to NULL, overwriting any
          // stored values.
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
        }
        // The WHERE id is the same value as the SET id, so this update never changes a row's key.
        // For id 7 it runs SET id = 7, … WHERE id = 7.
        statement.bindLong(40, entity.getId());
      }
    };
  }

  // Runs the interface's default save body inside one blocking write transaction, so any database
  // calls it makes commit together, or are rolled back together if it throws. The connection
  // argument is not used here.
  @Override
  public void save(final UserInfo user) {
    // The flags request a writable connection (not read-only) and a surrounding transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      UserInfoDao.DefaultImpls.save(UserInfoDao_Impl.this, user);
      // The block must return a value; Unit.INSTANCE is returned and discarded.
      return Unit.INSTANCE;
    });
  }

  // Inserts within a write transaction and returns the new row id. Because of OR IGNORE, a
  // conflicting row is skipped and -1 is returned instead of an exception.
  @Override
  public long insert(final UserInfo userInfo) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // insertAndReturnId prepares the INSERT, runs bind and steps the statement on this
      // transaction's connection.
      final long _result = __insertAdapterOfUserInfo.insertAndReturnId(_connection, userInfo);
      return _result;
    });
  }

  // The changed-row count from handle is dropped, so a caller cannot tell whether any row matched.
  @Override
  public void update(final UserInfo userInfo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle prepares the UPDATE, binds all 40 placeholders and runs it on the transaction's
      // connection.
      __updateAdapterOfUserInfo.handle(_connection, userInfo);
      return null;
    });
  }

  // Only the entity's id matters. Nothing is returned, even when no row matched.
  @Override
  public void delete(final UserInfo user) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfUserInfo.handle(_connection, user);
      return null;
    });
  }

  // Blocks while reading on a read-only connection without a transaction. Returns the mapped row,
  // or null when no row has that id.
  @Override
  public UserInfo getUserInfo(final long userId) {
    // select * lets the column set follow the table, which is why each column is then found by
    // name rather than by position.
    final String _sql = "select * from UserInfo where id = ?";
    // The flags request a read-only connection and no transaction, unlike the write methods.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The statement is prepared on the connection handed to this block. The finally closes it on
      // every path, including a thrown mapping error.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The id in the WHERE clause is the only placeholder.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        // getColumnIndexOrThrow throws when a named column is missing from the result, so a table
        // without any of these 39 columns fails here before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfHeadImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "head_img");
        final int _columnIndexOfWechat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wechat");
        final int _columnIndexOfIsOpenWechat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_open_wechat");
        final int _columnIndexOfProvinceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "province_id");
        final int _columnIndexOfCityId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city_id");
        final int _columnIndexOfIndustryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "industry_id");
        final int _columnIndexOfIndustryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "industry_name");
        final int _columnIndexOfSubjectName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subject_name");
        final int _columnIndexOfIndustryNoteName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "industry_note_name");
        final int _columnIndexOfExplain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explain");
        final int _columnIndexOfIsComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_complete");
        final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
        final int _columnIndexOfUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_type");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _columnIndexOfAreaName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "area_name");
        final int _columnIndexOfGradeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "grade_id");
        final int _columnIndexOfFruitId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fruit_id");
        final int _columnIndexOfIsCarUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_car_user");
        final int _columnIndexOfIsScan = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_scan");
        final int _columnIndexOfUserClassType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_class_type");
        final int _columnIndexOfIsSignStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_sign_status");
        final int _columnIndexOfGenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender_id");
        // The nested car token lives in car_token, separate from the top-level token column looked
        // up above.
        final int _columnIndexOfToken_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "car_token");
        final int _columnIndexOfExpTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "car_exp_time");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "config_logo");
        final int _columnIndexOfSiteName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "config_site_name");
        final int _columnIndexOfDeviceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_device_name");
        final int _columnIndexOfDeviceSecret = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_device_secret");
        final int _columnIndexOfHeartbeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_heartbeat");
        final int _columnIndexOfIp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_ip");
        final int _columnIndexOfMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_mac");
        final int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_mode");
        final int _columnIndexOfPid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_pid");
        final int _columnIndexOfPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_port");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_sn");
        final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_version");
        final UserInfo _result;
        // step returns false when no row matches, which yields null. Only the first row is read,
        // even if several rows share the id.
        if (_stmt.step()) {
          final long _tmpId;
          // id is read straight as a long with no NULL check.
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpPhone;
          // Text columns are tested with isNull first, so a stored NULL becomes a Java null rather
          // than text.
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final String _tmpHead_img;
          if (_stmt.isNull(_columnIndexOfHeadImg)) {
            _tmpHead_img = null;
          } else {
            _tmpHead_img = _stmt.getText(_columnIndexOfHeadImg);
          }
          final String _tmpWechat;
          if (_stmt.isNull(_columnIndexOfWechat)) {
            _tmpWechat = null;
          } else {
            _tmpWechat = _stmt.getText(_columnIndexOfWechat);
          }
          final int _tmpIs_open_wechat;
          // Numeric columns are read with getLong and narrowed to int. A NULL here reads as 0, and
          // the cast keeps only the low 32 bits of a larger stored value.
          _tmpIs_open_wechat = (int) (_stmt.getLong(_columnIndexOfIsOpenWechat));
          final long _tmpProvince_id;
          _tmpProvince_id = _stmt.getLong(_columnIndexOfProvinceId);
          final long _tmpCity_id;
          _tmpCity_id = _stmt.getLong(_columnIndexOfCityId);
          final long _tmpIndustry_id;
          _tmpIndustry_id = _stmt.getLong(_columnIndexOfIndustryId);
          final String _tmpIndustry_name;
          if (_stmt.isNull(_columnIndexOfIndustryName)) {
            _tmpIndustry_name = null;
          } else {
            _tmpIndustry_name = _stmt.getText(_columnIndexOfIndustryName);
          }
          final String _tmpSubject_name;
          if (_stmt.isNull(_columnIndexOfSubjectName)) {
            _tmpSubject_name = null;
          } else {
            _tmpSubject_name = _stmt.getText(_columnIndexOfSubjectName);
          }
          final String _tmpIndustry_note_name;
          if (_stmt.isNull(_columnIndexOfIndustryNoteName)) {
            _tmpIndustry_note_name = null;
          } else {
            _tmpIndustry_note_name = _stmt.getText(_columnIndexOfIndustryNoteName);
          }
          final String _tmpExplain;
          if (_stmt.isNull(_columnIndexOfExplain)) {
            _tmpExplain = null;
          } else {
            _tmpExplain = _stmt.getText(_columnIndexOfExplain);
          }
          final int _tmpIs_complete;
          _tmpIs_complete = (int) (_stmt.getLong(_columnIndexOfIsComplete));
          final String _tmpToken;
          if (_stmt.isNull(_columnIndexOfToken)) {
            _tmpToken = null;
          } else {
            _tmpToken = _stmt.getText(_columnIndexOfToken);
          }
          final int _tmpUser_type;
          _tmpUser_type = (int) (_stmt.getLong(_columnIndexOfUserType));
          final long _tmpCreate_time;
          _tmpCreate_time = _stmt.getLong(_columnIndexOfCreateTime);
          final String _tmpArea_name;
          if (_stmt.isNull(_columnIndexOfAreaName)) {
            _tmpArea_name = null;
          } else {
            _tmpArea_name = _stmt.getText(_columnIndexOfAreaName);
          }
          final long _tmpGrade_id;
          _tmpGrade_id = _stmt.getLong(_columnIndexOfGradeId);
          final String _tmpFruit_id;
          if (_stmt.isNull(_columnIndexOfFruitId)) {
            _tmpFruit_id = null;
          } else {
            _tmpFruit_id = _stmt.getText(_columnIndexOfFruitId);
          }
          final boolean _tmpIs_car_user;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCarUser));
          // Any nonzero stored value counts as true, so 2 reads as true and 0 as false.
          _tmpIs_car_user = _tmp != 0;
          final boolean _tmpIs_scan;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsScan));
          _tmpIs_scan = _tmp_1 != 0;
          final int _tmpUser_class_type;
          _tmpUser_class_type = (int) (_stmt.getLong(_columnIndexOfUserClassType));
          final int _tmpIs_sign_status;
          _tmpIs_sign_status = (int) (_stmt.getLong(_columnIndexOfIsSignStatus));
          final String _tmpGender_id;
          if (_stmt.isNull(_columnIndexOfGenderId)) {
            _tmpGender_id = null;
          } else {
            _tmpGender_id = _stmt.getText(_columnIndexOfGenderId);
          }
          final CarUserInfo _tmpCar_user;
          // CarUserInfo is built when at least one of its two columns is non-NULL; with both NULL
          // the field is null. For car_token NULL and car_exp_time set, the result is a
          // CarUserInfo with a null token and that expiry.
          if (!(_stmt.isNull(_columnIndexOfToken_1) && _stmt.isNull(_columnIndexOfExpTime))) {
            final String _tmpToken_1;
            if (_stmt.isNull(_columnIndexOfToken_1)) {
              _tmpToken_1 = null;
            } else {
              _tmpToken_1 = _stmt.getText(_columnIndexOfToken_1);
            }
            final String _tmpExp_time;
            if (_stmt.isNull(_columnIndexOfExpTime)) {
              _tmpExp_time = null;
            } else {
              _tmpExp_time = _stmt.getText(_columnIndexOfExpTime);
            }
            _tmpCar_user = new CarUserInfo(_tmpToken_1,_tmpExp_time);
          } else {
            _tmpCar_user = null;
          }
          final UserConfig _tmpConfig;
          // UserConfig is built on the same rule: it is null only when config_logo and
          // config_site_name are both NULL.
          if (!(_stmt.isNull(_columnIndexOfLogo) && _stmt.isNull(_columnIndexOfSiteName))) {
            final String _tmpLogo;
            if (_stmt.isNull(_columnIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _stmt.getText(_columnIndexOfLogo);
            }
            final String _tmpSite_name;
            if (_stmt.isNull(_columnIndexOfSiteName)) {
              _tmpSite_name = null;
            } else {
              _tmpSite_name = _stmt.getText(_columnIndexOfSiteName);
            }
            _tmpConfig = new UserConfig(_tmpLogo,_tmpSite_name);
          } else {
            _tmpConfig = null;
          }
          final ScanAuthInfo _tmpScan_auth_info;
          // ScanAuthInfo is rebuilt if any one of its ten columns is non-NULL. In that case a NULL
          // heartbeat, mac or mode reads as 0 rather than null.
          if (!(_stmt.isNull(_columnIndexOfDeviceName) && _stmt.isNull(_columnIndexOfDeviceSecret) && _stmt.isNull(_columnIndexOfHeartbeat) && _stmt.isNull(_columnIndexOfIp) && _stmt.isNull(_columnIndexOfMac) && _stmt.isNull(_columnIndexOfMode) && _stmt.isNull(_columnIndexOfPid) && _stmt.isNull(_columnIndexOfPort) && _stmt.isNull(_columnIndexOfSn) && _stmt.isNull(_columnIndexOfVersion))) {
            final String _tmpDevice_name;
            if (_stmt.isNull(_columnIndexOfDeviceName)) {
              _tmpDevice_name = null;
            } else {
              _tmpDevice_name = _stmt.getText(_columnIndexOfDeviceName);
            }
            final String _tmpDevice_secret;
            if (_stmt.isNull(_columnIndexOfDeviceSecret)) {
              _tmpDevice_secret = null;
            } else {
              _tmpDevice_secret = _stmt.getText(_columnIndexOfDeviceSecret);
            }
            final int _tmpHeartbeat;
            _tmpHeartbeat = (int) (_stmt.getLong(_columnIndexOfHeartbeat));
            final String _tmpIp;
            if (_stmt.isNull(_columnIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _stmt.getText(_columnIndexOfIp);
            }
            final int _tmpMac;
            _tmpMac = (int) (_stmt.getLong(_columnIndexOfMac));
            final int _tmpMode;
            _tmpMode = (int) (_stmt.getLong(_columnIndexOfMode));
            final String _tmpPid;
            if (_stmt.isNull(_columnIndexOfPid)) {
              _tmpPid = null;
            } else {
              _tmpPid = _stmt.getText(_columnIndexOfPid);
            }
            final String _tmpPort;
            if (_stmt.isNull(_columnIndexOfPort)) {
              _tmpPort = null;
            } else {
              _tmpPort = _stmt.getText(_columnIndexOfPort);
            }
            final String _tmpSn;
            if (_stmt.isNull(_columnIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _stmt.getText(_columnIndexOfSn);
            }
            final String _tmpVersion;
            if (_stmt.isNull(_columnIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _stmt.getText(_columnIndexOfVersion);
            }
            // The constructor takes device_name, device_secret, heartbeat, ip, mac, mode, pid,
            // port, sn and version, matching the column order.
            _tmpScan_auth_info = new ScanAuthInfo(_tmpDevice_name,_tmpDevice_secret,_tmpHeartbeat,_tmpIp,_tmpMac,_tmpMode,_tmpPid,_tmpPort,_tmpSn,_tmpVersion);
          } else {
            _tmpScan_auth_info = null;
          }
          // The argument order differs from the column order: car_user, config, is_scan and
          // scan_auth_info come before user_class_type, is_sign_status and gender_id. Any change
          // to UserInfo's constructor must keep this call and the LiveData copy aligned.
          _result = new UserInfo(_tmpId,_tmpPhone,_tmpNickname,_tmpHead_img,_tmpWechat,_tmpIs_open_wechat,_tmpProvince_id,_tmpCity_id,_tmpIndustry_id,_tmpIndustry_name,_tmpSubject_name,_tmpIndustry_note_name,_tmpExplain,_tmpIs_complete,_tmpToken,_tmpUser_type,_tmpCreate_time,_tmpArea_name,_tmpGrade_id,_tmpFruit_id,_tmpIs_car_user,_tmpCar_user,_tmpConfig,_tmpIs_scan,_tmpScan_auth_info,_tmpUser_class_type,_tmpIs_sign_status,_tmpGender_id);
        } else {
          // A missing row gives null rather than an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns at once. The query runs off the caller's thread once the LiveData is observed, and
  // runs again after each change to the UserInfo table while it has active observers.
  @Override
  public LiveData<UserInfo> getUserInfoLiveData(final long userId) {
    final String _sql = "select * from UserInfo where id = ?";
    // Only the UserInfo table is watched, and false means the query runs outside a transaction.
    // The mapping below repeats getUserInfo's and must change with it.
    return __db.getInvalidationTracker().createLiveData(new String[] {"UserInfo"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The userId captured here is bound again on every rerun, so the LiveData always tracks
        // the same row.
        _stmt.bindLong(_argIndex, userId);
        // Column indices are looked up again on each run, so a changed table shape is noticed at
        // the next rerun.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfHeadImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "head_img");
        final int _columnIndexOfWechat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wechat");
        final int _columnIndexOfIsOpenWechat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_open_wechat");
        final int _columnIndexOfProvinceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "province_id");
        final int _columnIndexOfCityId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city_id");
        final int _columnIndexOfIndustryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "industry_id");
        final int _columnIndexOfIndustryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "industry_name");
        final int _columnIndexOfSubjectName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subject_name");
        final int _columnIndexOfIndustryNoteName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "industry_note_name");
        final int _columnIndexOfExplain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explain");
        final int _columnIndexOfIsComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_complete");
        final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
        final int _columnIndexOfUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_type");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _columnIndexOfAreaName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "area_name");
        final int _columnIndexOfGradeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "grade_id");
        final int _columnIndexOfFruitId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fruit_id");
        final int _columnIndexOfIsCarUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_car_user");
        final int _columnIndexOfIsScan = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_scan");
        final int _columnIndexOfUserClassType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_class_type");
        final int _columnIndexOfIsSignStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_sign_status");
        final int _columnIndexOfGenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender_id");
        final int _columnIndexOfToken_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "car_token");
        final int _columnIndexOfExpTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "car_exp_time");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "config_logo");
        final int _columnIndexOfSiteName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "config_site_name");
        final int _columnIndexOfDeviceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_device_name");
        final int _columnIndexOfDeviceSecret = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_device_secret");
        final int _columnIndexOfHeartbeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_heartbeat");
        final int _columnIndexOfIp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_ip");
        final int _columnIndexOfMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_mac");
        final int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_mode");
        final int _columnIndexOfPid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_pid");
        final int _columnIndexOfPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_port");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_sn");
        final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scan_auth_version");
        final UserInfo _result;
        // Emits null when the row is missing or has been deleted, so observers see the removal
        // rather than the old value.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final String _tmpHead_img;
          if (_stmt.isNull(_columnIndexOfHeadImg)) {
            _tmpHead_img = null;
          } else {
            _tmpHead_img = _stmt.getText(_columnIndexOfHeadImg);
          }
          final String _tmpWechat;
          if (_stmt.isNull(_columnIndexOfWechat)) {
            _tmpWechat = null;
          } else {
            _tmpWechat = _stmt.getText(_columnIndexOfWechat);
          }
          final int _tmpIs_open_wechat;
          _tmpIs_open_wechat = (int) (_stmt.getLong(_columnIndexOfIsOpenWechat));
          final long _tmpProvince_id;
          _tmpProvince_id = _stmt.getLong(_columnIndexOfProvinceId);
          final long _tmpCity_id;
          _tmpCity_id = _stmt.getLong(_columnIndexOfCityId);
          final long _tmpIndustry_id;
          _tmpIndustry_id = _stmt.getLong(_columnIndexOfIndustryId);
          final String _tmpIndustry_name;
          if (_stmt.isNull(_columnIndexOfIndustryName)) {
            _tmpIndustry_name = null;
          } else {
            _tmpIndustry_name = _stmt.getText(_columnIndexOfIndustryName);
          }
          final String _tmpSubject_name;
          if (_stmt.isNull(_columnIndexOfSubjectName)) {
            _tmpSubject_name = null;
          } else {
            _tmpSubject_name = _stmt.getText(_columnIndexOfSubjectName);
          }
          final String _tmpIndustry_note_name;
          if (_stmt.isNull(_columnIndexOfIndustryNoteName)) {
            _tmpIndustry_note_name = null;
          } else {
            _tmpIndustry_note_name = _stmt.getText(_columnIndexOfIndustryNoteName);
          }
          final String _tmpExplain;
          if (_stmt.isNull(_columnIndexOfExplain)) {
            _tmpExplain = null;
          } else {
            _tmpExplain = _stmt.getText(_columnIndexOfExplain);
          }
          final int _tmpIs_complete;
          _tmpIs_complete = (int) (_stmt.getLong(_columnIndexOfIsComplete));
          final String _tmpToken;
          if (_stmt.isNull(_columnIndexOfToken)) {
            _tmpToken = null;
          } else {
            _tmpToken = _stmt.getText(_columnIndexOfToken);
          }
          final int _tmpUser_type;
          _tmpUser_type = (int) (_stmt.getLong(_columnIndexOfUserType));
          final long _tmpCreate_time;
          _tmpCreate_time = _stmt.getLong(_columnIndexOfCreateTime);
          final String _tmpArea_name;
          if (_stmt.isNull(_columnIndexOfAreaName)) {
            _tmpArea_name = null;
          } else {
            _tmpArea_name = _stmt.getText(_columnIndexOfAreaName);
          }
          final long _tmpGrade_id;
          _tmpGrade_id = _stmt.getLong(_columnIndexOfGradeId);
          final String _tmpFruit_id;
          if (_stmt.isNull(_columnIndexOfFruitId)) {
            _tmpFruit_id = null;
          } else {
            _tmpFruit_id = _stmt.getText(_columnIndexOfFruitId);
          }
          final boolean _tmpIs_car_user;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCarUser));
          _tmpIs_car_user = _tmp != 0;
          final boolean _tmpIs_scan;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsScan));
          _tmpIs_scan = _tmp_1 != 0;
          final int _tmpUser_class_type;
          _tmpUser_class_type = (int) (_stmt.getLong(_columnIndexOfUserClassType));
          final int _tmpIs_sign_status;
          _tmpIs_sign_status = (int) (_stmt.getLong(_columnIndexOfIsSignStatus));
          final String _tmpGender_id;
          if (_stmt.isNull(_columnIndexOfGenderId)) {
            _tmpGender_id = null;
          } else {
            _tmpGender_id = _stmt.getText(_columnIndexOfGenderId);
          }
          final CarUserInfo _tmpCar_user;
          // Uses the same all-NULL rule as the blocking read: car_user is null only when both car
          // columns are NULL.
          if (!(_stmt.isNull(_columnIndexOfToken_1) && _stmt.isNull(_columnIndexOfExpTime))) {
            final String _tmpToken_1;
            if (_stmt.isNull(_columnIndexOfToken_1)) {
              _tmpToken_1 = null;
            } else {
              _tmpToken_1 = _stmt.getText(_columnIndexOfToken_1);
            }
            final String _tmpExp_time;
            if (_stmt.isNull(_columnIndexOfExpTime)) {
              _tmpExp_time = null;
            } else {
              _tmpExp_time = _stmt.getText(_columnIndexOfExpTime);
            }
            _tmpCar_user = new CarUserInfo(_tmpToken_1,_tmpExp_time);
          } else {
            _tmpCar_user = null;
          }
          final UserConfig _tmpConfig;
          if (!(_stmt.isNull(_columnIndexOfLogo) && _stmt.isNull(_columnIndexOfSiteName))) {
            final String _tmpLogo;
            if (_stmt.isNull(_columnIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _stmt.getText(_columnIndexOfLogo);
            }
            final String _tmpSite_name;
            if (_stmt.isNull(_columnIndexOfSiteName)) {
              _tmpSite_name = null;
            } else {
              _tmpSite_name = _stmt.getText(_columnIndexOfSiteName);
            }
            _tmpConfig = new UserConfig(_tmpLogo,_tmpSite_name);
          } else {
            _tmpConfig = null;
          }
          final ScanAuthInfo _tmpScan_auth_info;
          // As in getUserInfo, one non-NULL column out of the ten is enough to build a
          // ScanAuthInfo.
          if (!(_stmt.isNull(_columnIndexOfDeviceName) && _stmt.isNull(_columnIndexOfDeviceSecret) && _stmt.isNull(_columnIndexOfHeartbeat) && _stmt.isNull(_columnIndexOfIp) && _stmt.isNull(_columnIndexOfMac) && _stmt.isNull(_columnIndexOfMode) && _stmt.isNull(_columnIndexOfPid) && _stmt.isNull(_columnIndexOfPort) && _stmt.isNull(_columnIndexOfSn) && _stmt.isNull(_columnIndexOfVersion))) {
            final String _tmpDevice_name;
            if (_stmt.isNull(_columnIndexOfDeviceName)) {
              _tmpDevice_name = null;
            } else {
              _tmpDevice_name = _stmt.getText(_columnIndexOfDeviceName);
            }
            final String _tmpDevice_secret;
            if (_stmt.isNull(_columnIndexOfDeviceSecret)) {
              _tmpDevice_secret = null;
            } else {
              _tmpDevice_secret = _stmt.getText(_columnIndexOfDeviceSecret);
            }
            final int _tmpHeartbeat;
            _tmpHeartbeat = (int) (_stmt.getLong(_columnIndexOfHeartbeat));
            final String _tmpIp;
            if (_stmt.isNull(_columnIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _stmt.getText(_columnIndexOfIp);
            }
            final int _tmpMac;
            _tmpMac = (int) (_stmt.getLong(_columnIndexOfMac));
            final int _tmpMode;
            _tmpMode = (int) (_stmt.getLong(_columnIndexOfMode));
            final String _tmpPid;
            if (_stmt.isNull(_columnIndexOfPid)) {
              _tmpPid = null;
            } else {
              _tmpPid = _stmt.getText(_columnIndexOfPid);
            }
            final String _tmpPort;
            if (_stmt.isNull(_columnIndexOfPort)) {
              _tmpPort = null;
            } else {
              _tmpPort = _stmt.getText(_columnIndexOfPort);
            }
            final String _tmpSn;
            if (_stmt.isNull(_columnIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _stmt.getText(_columnIndexOfSn);
            }
            final String _tmpVersion;
            if (_stmt.isNull(_columnIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _stmt.getText(_columnIndexOfVersion);
            }
            _tmpScan_auth_info = new ScanAuthInfo(_tmpDevice_name,_tmpDevice_secret,_tmpHeartbeat,_tmpIp,_tmpMac,_tmpMode,_tmpPid,_tmpPort,_tmpSn,_tmpVersion);
          } else {
            _tmpScan_auth_info = null;
          }
          // Each rerun builds a new UserInfo object, so observers get a fresh instance after every
          // table change, even if the row's values did not change.
          _result = new UserInfo(_tmpId,_tmpPhone,_tmpNickname,_tmpHead_img,_tmpWechat,_tmpIs_open_wechat,_tmpProvince_id,_tmpCity_id,_tmpIndustry_id,_tmpIndustry_name,_tmpSubject_name,_tmpIndustry_note_name,_tmpExplain,_tmpIs_complete,_tmpToken,_tmpUser_type,_tmpCreate_time,_tmpArea_name,_tmpGrade_id,_tmpFruit_id,_tmpIs_car_user,_tmpCar_user,_tmpConfig,_tmpIs_scan,_tmpScan_auth_info,_tmpUser_class_type,_tmpIs_sign_status,_tmpGender_id);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement on every rerun, including one that throws
        // during mapping.
        _stmt.close();
      }
    });
  }

  // Reports the type converters this DAO needs. The list is empty because every column maps
  // directly to a long, a string or a 1/0 flag.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
