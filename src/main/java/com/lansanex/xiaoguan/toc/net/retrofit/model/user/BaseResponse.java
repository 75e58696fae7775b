/*
 * Wraps an OkHttp response: the constructor reads the whole body into data and passes it to
 * parseData, which subclasses override to read more fields. The code stays -1 when there is no
 * response, the body can't be read or the body isn't a JSON object, and getMsg then returns a
 * fixed network-failure text.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model.user;

import android.util.Log;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础数据
 */

public class BaseResponse {
    public static final String MESSAGE = "message";
    public static final String CODE = "code";
    public static final String TIME = "time";
    public static final String DATA = "data";

    public static final int SUCCESS = 1;
    public int code = -1;
    public String message;
    public long time;
    public String data;

    public BaseResponse(Response response) {
        if (response != null) {
            try {
                // string() consumes the body, so data is the only copy of it later on.
                data = response.body().string();
                Log.e("tiger", "ret : " + data);
                parseData(data);
            } catch (IOException e) {
                e.printStackTrace();
                message = e.getMessage();
            }

        }
    }

    public String getMsg() {
        // -1 means parseData never reached optInt, so any exception text held in message is hidden
        // here.
        if (code == -1) {
            return "网络访问失败";
        }
       return message;
    }

    public boolean isSuccess() {
        // Both 1 and 200 count as success, while a JSON body with no "code" key yields 0 and
        // fails.
        return code == SUCCESS || code == 200;
    }

    public void parseData(String response) {
        try {
            JSONObject root = new JSONObject(response);
            code = root.optInt(CODE);
            message = root.optString(MESSAGE);
            time = root.optLong(TIME);
        } catch (JSONException e) {
            e.printStackTrace();
            message = e.getMessage();
        }
    }

}
