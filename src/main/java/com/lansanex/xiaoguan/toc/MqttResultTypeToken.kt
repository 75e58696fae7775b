/*
 * Gson type token whose generic superclass captures MQTTResult, so Gson can deserialize into that
 * type.
 */
package com.lansanex.xiaoguan.toc

import com.google.gson.reflect.TypeToken
import com.lansanex.xiaoguan.toc.managers.MQTTResult

class MqttResultTypeToken: TypeToken<MQTTResult>() {
}
