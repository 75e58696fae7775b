// Stand-in for the bgstart library's BgStart. hasBgStartPermission asks AppOpsManager for MIUI's
// "start in background" op (code 10021) through the hidden checkOpNoThrow(int, int, String); where
// that op or method is not there (other ROMs, hidden-API limits) it answers true.
package org.zhx.common.bgstart.library.impl;

import android.app.AppOpsManager;
import android.content.Context;

import java.lang.reflect.Method;

public class BgStart {
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;
    private static final BgStart INSTANCE = new BgStart();

    public static BgStart getInstance() {
        return INSTANCE;
    }

    public boolean hasBgStartPermission(Context context) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object mode = checkOp.invoke(appOps, OP_BACKGROUND_START_ACTIVITY,
                    context.getApplicationInfo().uid, context.getPackageName());
            return (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
