/*
 * Holds the user's profile as a single Room row. Nested car, config and scan-auth objects are
 * flattened into columns with car_, config_ and scan_auth_ prefixes. Where @ColumnInfo gives a
 * defaultValue, that is the SQL default for rows inserted without that column.
 */
package com.lansanex.xiaoguan.toc.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lansanex.xiaoguan.toc.net.qrdevice.ScanAuthInfo

@Entity
data class UserInfo(
    @PrimaryKey val id: Long = 0,
    var phone: String = "",
    var nickname: String = "",
    var head_img: String = "",
    var wechat: String = "",
    var is_open_wechat: Int = IS_OPEN_WECHAT_TYPE_NEED_REQUEST,//是否展示微信号
    var province_id: Long = 0,
    var city_id: Long = 0,
    var industry_id: Long = 0,
    var industry_name: String = "",//行业名称
    var subject_name: String = "",//科目名称
    @ColumnInfo(defaultValue = "",name = "industry_note_name") var industry_note_name: String = "",//行业备注名称
    var explain: String = "",
    //是否填写信息
    val is_complete: Int = 0,
    val token: String = "",
    //用户类型
    val user_type: Int = 0,
    val create_time: Long = 0,
    var area_name: String = "",
    @ColumnInfo(defaultValue = "1",name = "grade_id") var grade_id: Long = 1,
    @ColumnInfo(defaultValue = "",name = "fruit_id") var fruit_id: String = "",
    @ColumnInfo(defaultValue = "0",name = "is_car_user") var is_car_user: Boolean = false,
    @Embedded(prefix = "car_") var car_user: CarUserInfo? = CarUserInfo(),
    @Embedded(prefix = "config_") var config: UserConfig? = UserConfig(),
    @ColumnInfo(defaultValue = "0",name = "is_scan") var is_scan : Boolean = false,//是否已授权扫码
    @Embedded(prefix = "scan_auth_") var scan_auth_info: ScanAuthInfo? = null,
    @ColumnInfo(defaultValue = "1",name = "user_class_type") var user_class_type: Int = 1,//默认1
    @ColumnInfo(defaultValue = "2",name = "is_sign_status") var is_sign_status: Int = 2,
    @ColumnInfo(defaultValue = "",name = "gender_id") var gender_id: String = ""//性别
) {
    // Requires non-whitespace text in both nickname and phone; the token and is_complete are not
    // checked.
    fun isSavedOnce(): Boolean {
        return nickname.isNotBlank() && phone.isNotBlank()
    }

    /**
     * 返回由 block 生成的对象
     */
    fun copyWith(block: () -> UserInfo): UserInfo {
        // Ignores this instance and returns whatever block builds.
        return block()
    }
}
