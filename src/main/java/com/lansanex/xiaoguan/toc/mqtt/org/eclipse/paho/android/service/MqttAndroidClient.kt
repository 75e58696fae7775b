package com.lansanex.xiaoguan.toc.mqtt.org.eclipse.paho.android.service

import android.content.Context
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * The app's MQTT client: Paho's asynchronous client, run in the app's own process with its state
 * kept in memory, under the name and constructor of Paho's Android client.
 */
class MqttAndroidClient(context: Context, serverURI: String, clientId: String) :
    MqttAsyncClient(serverURI, clientId, MemoryPersistence())
