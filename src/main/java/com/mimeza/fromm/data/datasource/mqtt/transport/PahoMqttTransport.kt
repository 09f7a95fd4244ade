/*
 * Wraps a Paho Android MQTT client so that its asynchronous action listeners resume coroutines and
 * its connection callbacks become events on a shared flow. When the client is not already
 * connected, connect builds a fresh client and closes any previous one. It stores the new client
 * in mqttClient, which disconnect, subscribe and unsubscribe all read. Subscribe and unsubscribe
 * therefore need a prior connect, and with no client they fail through requireNotNull. disconnect
 * releases and clears the client only after the broker confirms.
 */
package com.mimeza.fromm.data.datasource.mqtt.transport

import android.content.Context
import com.mimeza.fromm.core.async.resumeUnit
import com.mimeza.fromm.core.async.resumeWithError
import com.mimeza.fromm.data.datasource.mqtt.model.MqttEvent
import com.mimeza.fromm.data.datasource.mqtt.model.MqttException
import info.mqtt.android.service.MqttAndroidClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * Eclipse Paho Android Service를 사용하는 [MqttTransport] 구현.
 *
 * 이벤트는 [events] Flow로 방출 — 이벤트 리스너 콜백 없음.
 */
class PahoMqttTransport(
    private val context: Context,
    private val serverUri: String,
) : MqttTransport {

    /**
     * Null before the first connect and again after a successful disconnect.
     */
    private var mqttClient: MqttAndroidClient? = null

    /**
     * No replay or buffer is configured, so emit suspends until every current collector takes the
     * event, and events raised while nothing collects are dropped.
     */
    private val _events = MutableSharedFlow<MqttEvent>()
    override val events: SharedFlow<MqttEvent> =
        _events.asSharedFlow()

    /**
     * The SupervisorJob keeps one failed emit coroutine from cancelling the scope, so later
     * callbacks can still launch.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val callback = object : MqttCallbackExtended {
        override fun connectComplete(reconnect: Boolean, serverURI: String) {
            // Each callback starts its coroutine undispatched on the calling thread, so events
            // reach the flow in the order Paho reported them.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                _events.emit(MqttEvent.Connected(reconnect, serverURI))
            }
        }

        override fun connectionLost(cause: Throwable?) {
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                _events.emit(MqttEvent.ConnectionLost(cause))
            }
        }

        override fun messageArrived(topic: String, message: MqttMessage) {
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // decodeToString reads the payload as UTF-8.
                _events.emit(MqttEvent.MessageArrived(topic, message.payload.decodeToString()))
            }
        }

        // Delivery acknowledgements produce no event.
        override fun deliveryComplete(token: IMqttDeliveryToken?) = Unit
    }

    /**
     * Adapts two Kotlin lambdas to Paho's listener. The success lambda receives the token and the
     * failure lambda only the exception, and both default to doing nothing.
     */
    private fun mqttCallback(
        action: MqttAction,
        onSuccess: (IMqttToken?) -> Unit = {},
        onFailure: (Throwable?) -> Unit = {},
    ): IMqttActionListener =
        object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                onSuccess(asyncActionToken)
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                onFailure(exception)
            }
        }

    override suspend fun connect(
        clientId: String,
        password: String,
        isCleanSession: Boolean,
        isAutomaticReconnect: Boolean,
    ) {
        // isConnected is wrapped in runCatching, so a client that throws here counts as not
        // connected and gets replaced.
        val alreadyConnected = runCatching { mqttClient?.isConnected == true }.getOrDefault(
            false
        )
        if (alreadyConnected) return

        suspendCancellableCoroutine<Unit> { cont ->
            try {
                // Errors while closing the old client are swallowed, so a stale client does not
                // stop a new one from being built.
                mqttClient?.let { old ->
                    runCatching {
                        old.unregisterResources()
                        old.close()
                    }
                }
                MqttAndroidClient(
                    context,
                    serverUri,
                    clientId,
                ).also { c ->
                    c.addCallback(callback)
                    // The client is stored before connect is attempted, so after a failed connect
                    // it is still held and the next connect call closes it.
                    mqttClient = c
                }

                val options = MqttConnectOptions().apply {
                    // The client id doubles as the user name.
                    userName = clientId
                    this.password = password.toCharArray()
                    this.isCleanSession = isCleanSession
                    mqttVersion = MqttConnectOptions.MQTT_VERSION_3_1_1
                    this.isAutomaticReconnect = isAutomaticReconnect
                    // The keep-alive is in seconds. Under MQTT the broker drops the client after
                    // one and a half intervals without traffic, which here is 15 seconds.
                    keepAliveInterval = 10
                }

                mqttClient?.connect(
                    options,
                    null,
                    mqttCallback(
                        MqttAction.Connect(clientId, password),
                        onSuccess = { cont.resumeUnit() },
                        onFailure = { e -> cont.resumeWithError(MqttException.ConnectFailed(e)) },
                    ),
                )
            } catch (e: Exception) {
                // A synchronous throw from client setup or from connect resumes the caller with
                // that exception as is, not wrapped in ConnectFailed.
                cont.resumeWithError(e)
            }
        }
    }

    override fun disconnect(
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // A failure thrown synchronously, including a null client caught by requireNotNull,
        // reaches onFailure unwrapped. A failure the broker reports arrives wrapped in
        // DisconnectFailed.
        val error = runCatching {
            requireNotNull(mqttClient).disconnect(
                null,
                mqttCallback(
                    MqttAction.Disconnect,
                    onSuccess = {
                        mqttClient?.unregisterResources()
                        mqttClient?.close()
                        mqttClient = null
                        onSuccess()
                    },
                    onFailure = { e ->
                        onFailure(
                            MqttException.DisconnectFailed(
                                e
                            )
                        )
                    },
                )
            )
        }.exceptionOrNull()
        if (error != null) {
            onFailure(error)
        }
    }

    /**
     * Paho pairs each qos entry with the topic at the same index.
     */
    override suspend fun subscribe(topics: Array<String>, qos: IntArray) {
        suspendCancellableCoroutine<Unit> { cont ->
            val error = runCatching {
                // requireNotNull throws IllegalArgumentException inside runCatching, so calling
                // this before connect resumes the caller with that exception.
                requireNotNull(mqttClient)
                mqttClient?.subscribe(
                    topics,
                    qos,
                    null,
                    mqttCallback(
                        MqttAction.Subscribe,
                        onSuccess = { cont.resumeUnit() },
                        onFailure = { e -> cont.resumeWithError(MqttException.SubscribeFailed(e)) },
                    )
                )
            }.exceptionOrNull()
            // The continuation is resumed here only when the listener was never registered, so it
            // is never resumed twice.
            if (error != null) {
                cont.resumeWithError(error)
            }
        }
    }

    override suspend fun unsubscribe(topics: Array<String>) {
        suspendCancellableCoroutine<Unit> { cont ->
            val error = runCatching {
                // As in subscribe, calling this without a client surfaces the
                // IllegalArgumentException to the caller.
                requireNotNull(mqttClient)
                mqttClient?.unsubscribe(
                    topics,
                    null,
                    mqttCallback(
                        MqttAction.Unsubscribe,
                        onSuccess = { cont.resumeUnit() },
                        onFailure = { e -> cont.resumeWithError(MqttException.UnsubscribeFailed(e)) },
                    )
                )
            }.exceptionOrNull()
            if (error != null) {
                cont.resumeWithError(error)
            }
        }
    }

    companion object {
        private const val TAG = "PahoMqttTransport"
    }
}
