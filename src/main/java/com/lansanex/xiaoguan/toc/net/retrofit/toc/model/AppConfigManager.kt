/*
 * Stores the icon config array as one Gson JSON string in private SharedPreferences and reads it
 * back. saveAppConfig and loadAppConfig share the same file and key.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object AppConfigManager {

    private const val PREFS_NAME = "app_config_prefs"
    private const val KEY_APP_CONFIG = "key_app_config"

    // 从 SharedPreferences 中读取 appConfig
    fun loadAppConfig(context: Context): Array<AppConfigForIcon>? {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A null here means nothing has been saved yet, so the caller gets null rather than an
        // empty array.
        val configJson = sharedPreferences.getString(KEY_APP_CONFIG, null)
        if (configJson != null) {
            val gson = Gson()
            // The TypeToken gives Gson the array element type, which it needs to rebuild
            // AppConfigForIcon objects.
            val listType = object : TypeToken<Array<AppConfigForIcon>>() {}.type
            return gson.fromJson(configJson, listType)
        }
        return null
    }

    // 将网络获取的 AppConfigForIcon 存储
    fun saveAppConfig(context: Context, appConfig: Array<AppConfigForIcon>) {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val gson = Gson()
        val configJson = gson.toJson(appConfig)
        editor.putString(KEY_APP_CONFIG, configJson)
        // apply writes to disk in the background and replaces any config stored earlier.
        editor.apply()
    }
}
