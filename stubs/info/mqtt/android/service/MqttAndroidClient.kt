// Stand-in for the Android MQTT service client (info.mqtt.android.service, not served here): the
// same calls run straight on the served paho MqttAsyncClient, in memory, against the broker. The
// broker is a setting: the system property "mqtt.broker" (e.g. tcp://localhost:1883), when set,
// replaces the address the app passes. Only the members the app calls.
package info.mqtt.android.service

import android.content.Context
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import java.util.concurrent.CopyOnWriteArrayList

enum class QoS(val value: Int) { AtMostOnce(0), AtLeastOnce(1), ExactlyOnce(2) }

class MqttAndroidClient(val context: Context, serverURI: String, clientId: String) {
    private val callbacks = CopyOnWriteArrayList<MqttCallback>()
    private val client = MqttAsyncClient(System.getProperty("mqtt.broker") ?: serverURI, clientId, MemoryPersistence())

    init {
        client.setCallback(object : MqttCallbackExtended {
            override fun connectComplete(reconnect: Boolean, serverURI: String) =
                callbacks.forEach { (it as? MqttCallbackExtended)?.connectComplete(reconnect, serverURI) }
            override fun connectionLost(cause: Throwable?) = callbacks.forEach { it.connectionLost(cause) }
            override fun messageArrived(topic: String, message: MqttMessage) = callbacks.forEach { it.messageArrived(topic, message) }
            override fun deliveryComplete(token: IMqttDeliveryToken?) = callbacks.forEach { it.deliveryComplete(token) }
        })
    }

    fun addCallback(callback: MqttCallback) { callbacks.add(callback) }

    val isConnected: Boolean get() = client.isConnected

    fun connect(options: MqttConnectOptions, userContext: Any?, callback: IMqttActionListener?): IMqttToken =
        client.connect(options, userContext, callback)

    fun disconnect(userContext: Any?, callback: IMqttActionListener?): IMqttToken = client.disconnect(userContext, callback)

    fun subscribe(topic: Array<String>, qos: IntArray, userContext: Any?, callback: IMqttActionListener?): IMqttToken =
        client.subscribe(topic, qos, userContext, callback)

    fun unsubscribe(topic: Array<String>, userContext: Any?, callback: IMqttActionListener?): IMqttToken =
        client.unsubscribe(topic, userContext, callback)

    /** Nothing is bound to a service here; the real client unbinds it and drops its receiver. */
    fun unregisterResources() = Unit

    fun close() = client.close()
}
