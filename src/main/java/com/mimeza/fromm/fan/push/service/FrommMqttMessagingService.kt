/*
 * Keeps an MQTT push subscription alive as a foreground service and forwards each received message
 * to the push delegator. Each onStartCommand posts a low-importance notification and enters the
 * foreground. Only the first start, or the first start after a failure, launches the collector. If
 * the collection fails, the service reports an MqttError, clears the observing flag, leaves the
 * foreground and stops itself. onDestroy disconnects the MQTT client and cancels the coroutine
 * scope.
 */
package com.mimeza.fromm.fan.push.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.ixvotor.DisconnectPushMqttUseCase
import com.mimeza.fromm.data.repositories.subscription.MqttPushRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.mqttpush.ObserveMqttPushUseCase
import com.mimeza.fromm.fan.PushComponent
import com.mimeza.fromm.fan.push.PushMessageDelegator
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.sync.model.ErrorReporter
import repository.MqttPushRepository
import app.sync.model.MqttError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import notification.NotificationHelper
import java.util.concurrent.CancellationException

class FrommMqttMessagingService : Service(), GeneratedComponentManager<Any> {
    @Volatile
    private var componentManager: ServiceComponentManager? = null

    private lateinit var pushMessageDelegator: PushMessageDelegator

    private lateinit var observeMqttPushUseCase: ObserveMqttPushUseCase

    private lateinit var disconnectPushMqttUseCase: DisconnectPushMqttUseCase

    private val lock = Any()
    private var injected = false

    lateinit var frommNotificationManager: NotificationHelper
    lateinit var diagnosticsLogger: ErrorReporter

    @Volatile
    private var mqttObserving = false

    /**
     * SupervisorJob keeps one failing child from cancelling the scope. The empty handler swallows
     * any exception that escapes a coroutine.
     */
    private val serviceScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        if (!injected) {
            injected = true
            val component =
                ((generatedComponent() as FrommMqttMessagingServiceInjector) as PushComponent).dependencies
            pushMessageDelegator = component.pushMessageDelegator.get() as PushMessageDelegator
            observeMqttPushUseCase = ObserveMqttPushUseCase(component.mqttPushRepositoryImplProvider.get() as MqttPushRepository)
            disconnectPushMqttUseCase = DisconnectPushMqttUseCase(component.mqttPushRepositoryImplProvider.get() as MqttPushRepository)
            frommNotificationManager = component.frommNotificationManager.get() as NotificationHelper
            diagnosticsLogger = component.errorReporterProvider.get() as ErrorReporter
        }
        super.onCreate()
    }

    override fun onDestroy() {
        (disconnectPushMqttUseCase.repository as MqttPushRepositoryImpl).mqttService.disconnect()
        // Cancelling the scope ends the collector with a CancellationException, which onFailure
        // rethrows, so a normal shutdown is not reported.
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The channel id is the package name plus a fixed suffix, e.g.
        // "com.example-mqtt_push_foreground". Re-creating an existing channel on each start leaves
        // it in place.
        val channelId = "${frommNotificationManager.context.packageName}-mqtt_push_foreground"
        frommNotificationManager.context.getSystemService(NotificationManager::class.java)
            ?.createNotificationChannel(NotificationChannel(channelId, "mqtt_push_foreground", NotificationManager.IMPORTANCE_LOW))
        val notification = NotificationCompat.Builder(frommNotificationManager.context, channelId).build()
        // Android 14 and above need an explicit foreground service type, so DATA_SYNC is passed
        // there; older versions use the two-argument call with the same notification id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(5000, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(5000, notification)
        }
        // The flag is set before the collector is launched, so later starts do not add
        // another collector.
        if (!mqttObserving) {
            mqttObserving = true
            serviceScope.launch {
                // execute() and the collection are both wrapped, so an exception from either is
                // reported.
                runCatching {
                    observeMqttPushUseCase.execute().messages.collect {
                        pushMessageDelegator.handlePushMessage(it)
                    }
                }.onFailure { throwable ->
                    if (throwable is CancellationException) throw throwable
                    // Clearing the flag lets a later onStartCommand launch a fresh collector.
                    mqttObserving = false
                    diagnosticsLogger.report(
                        MqttError(
                            broker = "push",
                            throwable = throwable
                        )
                    )
                    // Removes the foreground notification before stopping, so it does not linger
                    // after the service ends.
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                }
            }
        }
        // START_STICKY asks the system to restart the service after it is killed; onStartCommand
        // then runs again, and its intent is unused here.
        return START_STICKY
    }
}
