/*
 * Manages a single shared MqttAndroidClient for the app. connect tears down any existing client
 * and then calls connectReal, which stores credentials from ScanAuthInfo, builds SUB_TOPIC and
 * creates the client. It installs a callback that passes each UTF-8 payload to the caller's
 * handler and subscribes once the connection succeeds. disconnectAll unsubscribes, disconnects
 * asynchronously and releases the client before running its after callback. mqttAndroidClient and
 * SUB_TOPIC are the state shared between these paths, and AiotMqttOption and generatePassword
 * derive HMAC-SHA256 credentials from the device triple.
 */
package com.lansanex.xiaoguan.toc.mqtt

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.mqtt.org.eclipse.paho.android.service.MqttAndroidClient
import com.lansanex.xiaoguan.toc.net.qrdevice.ScanAuthInfo
import java.math.BigInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

object MQTTManager {
    private const val TAG = "Mqtt"

    /**
     * getMqttOption writes this instance's own fields and returns this, so each call overwrites
     * the previous values.
     */
    class AiotMqttOption {
        var username: String = ""
        var password: String = ""
        var clientId: String = ""

        fun getMqttOption(
            productKey: String,
            deviceName: String,
            deviceSecret: String
        ): AiotMqttOption? {
            // If any argument is empty, it returns null before touching any field.
            if (productKey.isEmpty() || deviceName.isEmpty() || deviceSecret.isEmpty()) {
                return null
            }

            try {
                val timestamp = System.currentTimeMillis().toString()

                // clientId and the signed text share one timestamp. Example: productKey "pk",
                // deviceName "dn" and timestamp "1000" give the signed text
                // "clientIdpk.dndeviceNamednproductKeypktimestamp1000".
                clientId =
                    "$productKey.$deviceName|timestamp=$timestamp,_v=paho-android-1.0.0,securemode=2,signmethod=hmacsha256|"

                username = "$deviceName&$productKey"

                val plainPassword =
                    "clientId${productKey}.${deviceName}deviceName${deviceName}productKey${productKey}timestamp${timestamp}";
                val mac = Mac.getInstance("HmacSHA256")
                val secretKey = SecretKeySpec(deviceSecret.toByteArray(), "HmacSHA256")
                mac.init(secretKey)
                val rawHmac = mac.doFinal(plainPassword.toByteArray())

                // BigInteger(1, ...) reads the 32-byte MAC as a positive number, and %064x pads
                // with zeros to 64 hex digits, so leading zero bytes still appear.
                password = String.format("%064x", java.math.BigInteger(1, rawHmac))

                return this
            } catch (e: Exception) {
                e.printStackTrace()
                // clientId and username are assigned before the MAC step, so a failure there
                // returns null with those two fields already changed.
                return null
            }
        }
    }

    private var PRODUCTKEY = "" // ProductKey
    private var DEVICENAME = "" // DeviceName
    private var DEVICESECRET = "" // DeviceSecret
    private var APPID = "YOUR_APP_ID"
    /**
     * Set in connectReal and read by disconnectAll to unsubscribe. It keeps its value after the
     * client is released.
     */
    internal var SUB_TOPIC = "" // 订阅的主题
    private var mqttAndroidClient: MqttAndroidClient? = null

    private fun connectReal(
        context: Context,
        authInfo: ScanAuthInfo,
        receivedHandler: ((message: String?) -> Unit)
    ) {
        // 用设备三元组信息拼接对应的字符串

        PRODUCTKEY = authInfo.pid
        DEVICENAME = authInfo.device_name
        DEVICESECRET = authInfo.device_secret
        // Example: pid "p1" and device_name "d1" give "/mvk/p1/d1/request".
        SUB_TOPIC = "/mvk/${PRODUCTKEY}/${DEVICENAME}/request"

        // The client id is the serial number, and the password sent is the raw device secret
        // rather than an HMAC.
        val clientId = authInfo.sn
        val host = "tcp://${authInfo.ip}:${authInfo.port}"
        val subTopic = SUB_TOPIC

        val userName = DEVICENAME
        val password = DEVICESECRET.toCharArray()

        Log.i(
            "Mqtt",
            "订阅参数:host:${host},clientId:${clientId},topick:${subTopic},userName:${userName},password:是DeviceSecret的byte数组：${password}"
        )

        Log.i("Mqtt", "创建 连接")
        // 创建MQTT客户端
        mqttAndroidClient = MqttAndroidClient(context, host, clientId)

        // The callback is registered before connecting, so messages arriving right after the
        // subscribe reach receivedHandler. A null message passes null to the handler.
        mqttAndroidClient!!.setCallback(object : MqttCallback {
            override fun connectionLost(cause: Throwable?) {
                Log.i(
                    "Mqtt",
                    "connection lost, 原因:${cause?.localizedMessage}，当前状态:${mqttAndroidClient?.isConnected}"
                )
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {
                val msg = message?.payload?.toString(Charsets.UTF_8)
                Log.i("Mqtt", "topic: $topic, msg: $msg")
                receivedHandler(msg)
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                Log.i("Mqtt", "msg delivered")
            }
        })
        // MQTT连接设置
        val options = MqttConnectOptions().apply {
            this.userName = userName
            this.password = password
            // Because automatic reconnect is off, the client stays down after connectionLost until
            // connect is called again.
            this.isAutomaticReconnect = false
            this.isCleanSession = true// 是否在重新启动和重新连接时记住客户端的状态
        }
        try {
            Log.i("Mqtt", "开始 连接")
            mqttAndroidClient?.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.i("Mqtt", "connect succeed")
                    // Subscribing waits for onSuccess because subscribe needs an established
                    // connection.
                    subscribeTopic(SUB_TOPIC)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.i("Mqtt", "connect failed。${exception?.localizedMessage}")
                }
            })
        } catch (e: MqttException) {
            Log.i("Mqtt", "开始 连接-异常")
            e.printStackTrace()
        }
    }

    /**
     * Uses the same signing scheme as getMqttOption but reads the stored fields, and returns an
     * empty string if signing throws.
     */
    private fun generatePassword(): String {
        try {
            val timestamp = System.currentTimeMillis().toString()
            val content =
                "clientId${PRODUCTKEY}.${DEVICENAME}deviceName${DEVICENAME}productKey${PRODUCTKEY}timestamp${timestamp}";
            val mac = Mac.getInstance("HmacSHA256")
            val secretKey = SecretKeySpec(DEVICESECRET.toByteArray(), "HmacSHA256")

            mac.init(secretKey)
            val rawHmac = mac.doFinal(content.toByteArray())
            return String.format("%064x", BigInteger(1, rawHmac))
        } catch (e: Exception) {
            Log.e(TAG, "Error generating password", e)
            return ""
        }
    }

    /**
     * The reference is cleared even when close throws, so the next connectReal always builds a
     * fresh client.
     */
    private fun releaseClient() {
        try {
            mqttAndroidClient?.close()
        } catch (e: MqttException) {
            Log.e(TAG, "Error closing the MQTT client", e)
        }
        mqttAndroidClient = null
    }

    /**
     * after runs in each path: when there is no client, on disconnect success or failure, or when
     * unsubscribe or disconnect throws. The thrown path skips releaseClient.
     */
    fun disconnectAll(after: (() -> Unit)? = null) {
        try {
            if (mqttAndroidClient != null) {
                Log.i("Mqtt", "开始disconnect")

                if (SUB_TOPIC.isNotEmpty()) {
                    // The unsubscribe is sent without waiting for its result before disconnect
                    // starts.
                    mqttAndroidClient?.unsubscribe(SUB_TOPIC)
                }

                mqttAndroidClient?.disconnect(null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        Log.i(TAG, "Disconnected successfully")
                        releaseClient()
                        after?.invoke()
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        Log.e(TAG, "Failed to disconnect", exception)
                        releaseClient()
                        after?.invoke()
                    }
                })
            } else {
                after?.invoke()
            }
        } catch (e: MqttException) {
            Log.e(TAG, "Error disconnecting from MQTT broker", e)
            after?.invoke()
        }
    }

    /**
     * Updated only when isAppear becomes true, so setting it false keeps the last opening time.
     */
    var appearTimestamp: Long = 0
        private set
    var isAppear = false
        set(value) {
            field = value
            if (value) {
                appearTimestamp = System.currentTimeMillis()
            }
            if (value) {
                Log.i("Mqtt", "键盘开启")
            } else {
                Log.i("Mqtt", "键盘关闭")
            }
        }

    fun connect(
        context: Context,
        authInfo: ScanAuthInfo,
        receivedHandler: ((message: String?) -> Unit)
    ) {
        // For a connected client, the new connection starts only from the disconnect callback,
        // after the old client is released. An unconnected client is closed synchronously first.
        if (mqttAndroidClient != null) {
            if (mqttAndroidClient?.isConnected ?: false) {
                disconnectAll { connectReal(context, authInfo, receivedHandler) }
            } else {
                releaseClient()
                connectReal(context, authInfo, receivedHandler)
            }
        } else {
            connectReal(context, authInfo, receivedHandler)
        }
    }

    fun subscribeTopic(topic: String) {
        try {
            // QoS 1 gives at-least-once delivery, so receivedHandler may see a message twice.
            // Subscribe failures are only logged.
            mqttAndroidClient?.subscribe(topic, 1, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.i("Mqtt", "subscribed succeed")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.i("Mqtt", "subscribed failed")
                }
            })
        } catch (e: MqttException) {
            e.printStackTrace()
        }
    }
}
