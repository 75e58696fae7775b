/*
 * Clears leftover dictionary keys from shared preferences when the built-in version is higher than
 * the stored one, then stores the new version, so the cleanup runs once per version bump.
 */
package com.lansanex.xiaoguan.toc.utils

import com.lansanex.xiaoguan.toc.App

object DictVersion {
    private val dict_version = 1 // 控制字典版本的手动开关，如果字典内容发生改变手动增加该数即可


    fun getDict_version(): Int {
        return dict_version
    }

    // 删除掉更新词典剩下的键值对
    private fun deleteUpdateDict() {
        val ctx = App.appContext!!
        val p = ctx.getSharedPrefs()
        // 记录每个键值对的最后的 id
        val lastId = p.getLong("last_id", 0)
        // Removes le_0 through le_<last_id>, so a last_id of 2 removes le_0, le_1 and le_2. With
        // no last_id stored, only le_0 is removed.
        for (id in 0..lastId) {
            val key = "le_$id"
            p.edit().remove(key).apply()
        }
        p.edit().remove("last_id").apply()
    }

    // 删除掉自建词库剩下的键值对
    private fun deleteUserDict() {
        val ctx = App.appContext!!
        val p = ctx.getSharedPrefs()
        // 记录每个键值对的最后的 id
        val lastId = p.getLong("user_dict_last_id", 0)
        for (id in 0..lastId) {
            val key = "user_dict_le_$id"
            p.edit().remove(key).apply()
        }
        p.edit().remove("user_dict_last_id").apply()
    }

    // 字典版本更新时删除旧的字典数据
    fun checkUpdateDict() {
        val ctx = App.appContext!!
        val p = ctx.getSharedPrefs()
        val localVersion = p.getInt("xg_dict_version", 0)
        // Only a higher built-in version starts the cleanup, and an equal or lower one leaves all
        // keys in place.
        if (getDict_version() > localVersion) {
            deleteUserDict()
            deleteUpdateDict()
            p.edit().putInt("xg_dict_version", getDict_version()).apply()
        }
    }

}
