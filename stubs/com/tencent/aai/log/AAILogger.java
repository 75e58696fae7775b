// Stand-in for the Tencent speech SDK's AAILogger: writes to android.util.Log.
package com.tencent.aai.log;

import android.util.Log;

public class AAILogger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
