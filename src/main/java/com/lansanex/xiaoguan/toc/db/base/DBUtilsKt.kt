/*
 * Saves and reads the bundled database version in shared preferences, returning zero when nothing
 * was saved.
 */
package com.lansanex.xiaoguan.toc.db.base

import android.content.SharedPreferences

val DBVersion = 95

val IS_GENERATE_DB_VERSION = false

fun SharedPreferences.setDBVersion(version: Int){
    edit().putInt("XG_DATABASE_VERSION", version).apply()
}

fun SharedPreferences.getDBVersion(): Int{
    return getInt("XG_DATABASE_VERSION",0)
}
