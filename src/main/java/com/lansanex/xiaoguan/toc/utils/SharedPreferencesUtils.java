/*
 * Gives the app one fixed SharedPreferences file so every caller reads and writes the same store.
 */
package com.lansanex.xiaoguan.toc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 获取SharedPreferences相关信息
 */

public class SharedPreferencesUtils {

    public static final String FILE_NAME = "yi_bo_date";

    /**
     * 获取到SharedPreferences
     *
     * @param context 上下文
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file accessible only to this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
