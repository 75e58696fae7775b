/*
 * Holds one stored chat message between a c_ side and a t_ side, each with a copy of that user's
 * profile fields, and derives what the conversation list shows from it. The preview text comes
 * from msg_type, and the time label comes from create_time. The "other" accessors compare c_id
 * with the logged-in user's id in AppState, so they depend on that state being loaded.
 * conversation_list_id stays empty until initConversationListId is called.
 */
package com.lansanex.xiaoguan.toc.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.lansanex.xiaoguan.toc.toc.state.AppState

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@Entity
data class IMMessage(
    @PrimaryKey
    var msg_id: Long = 0,
    var msg_type: Int = IMMessage_Type_Normal,
    var content: String = "",
    var c_id: Long = 0,
    var c_head_img: String = "",
    var c_nickname: String = "",
    var c_industry_name: String = "",
    var c_phone: String = "",
    var c_wechat: String = "",
    var t_id: Long = 0,
    var t_head_img: String = "",
    var t_nickname: String = "",
    var t_industry_name: String = "",
    var t_phone: String = "",
    var t_wechat: String = "",
    var create_time: Long = 0,// 秒
    var create_time_text: String = "",
    var conversation_list_id: String = "", // 小ID_大ID

    @Ignore
    var hasUnRead: Boolean = false,
) {
    /**
     * Reads create_time as epoch seconds in the device zone and uses a 12-hour clock with a 上午/下午
     * prefix; older messages get a month/day prefix, e.g. today at 14:05 gives "下午02:05".
     */
    fun formatTimestamp(): String {
        val date = LocalDateTime.ofInstant(Instant.ofEpochSecond(create_time), ZoneId.systemDefault())
        val now = LocalDateTime.now()
        val formatter = DateTimeFormatter.ofPattern("hh:mm")
        return if (date.toLocalDate() == now.toLocalDate()) {
            "${if (date.hour < 12) "上午" else "下午"}${date.format(formatter)}"
        } else {
            date.format(DateTimeFormatter.ofPattern("MM月dd日 ${if (date.hour < 12) "上午" else "下午"}hh:mm"))
        }
    }

    /**
     * Types 2–4 show a bracketed label, while normal and unrecognised types show the raw content.
     */
    fun getConversationListContent(): String {
        return when (msg_type) {
            IMMessage_Type_Wechat -> "[交换微信]"
            IMMessage_Type_Phone -> "[交换电话]"
            IMMessage_Type_Image -> "[图片]"
            else -> content
        }
    }

    fun initConversationListId() {
        // Putting the smaller id first gives both directions of a chat the same key, e.g. c_id 7
        // and t_id 3 both yield "3_7".
        if (c_id <= t_id) {
            conversation_list_id = "${c_id}_${t_id}"
        } else {
            conversation_list_id = "${t_id}_${c_id}"
        }
    }

    fun otherHeadImg(): String {
        // If the current user is the c side, the other party is the t side; otherwise the c side
        // is shown.
        return if (c_id == AppState.vm.userInfo.id) {
            t_head_img
        } else {
            c_head_img
        }
    }

    fun otherNickname(): String {
        return if (c_id == AppState.vm.userInfo.id) {
            t_nickname
        } else {
            c_nickname
        }
    }

    fun otherIndustryName(): String {
        return if (c_id == AppState.vm.userInfo.id) {
            t_industry_name
        } else {
            c_industry_name
        }
    }

    fun otherUID(): Long {
        return if (c_id == AppState.vm.userInfo.id) {
            t_id
        } else {
            c_id
        }
    }

}
