/*
 * Receives Firebase Cloud Messaging intents, drops message ids it has seen recently, and passes
 * notification messages, parsed by FcmMessageParser, to the push delegator on the application-wide
 * coroutine scope. When a new token differs from the saved one, it registers that token and
 * reports diagnostics from the second change on. onCreate pulls every dependency from the Hilt
 * generated component before calling super.onCreate. The lateinit fields are read by later
 * callbacks, so that injection must finish first.
 */
package com.mimeza.fromm.fan.push.service

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.MessagingAnalytics
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import com.mimeza.fromm.domain.fan.usecases.common.GetSavedPushTokenUseCase
import com.mimeza.fromm.domain.fan.usecases.common.RegisterPushTokenParams
import com.mimeza.fromm.domain.fan.usecases.common.RegisterPushTokenUseCase
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.PushComponent
import com.mimeza.fromm.fan.push.PushMessageDelegator
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.sync.model.ErrorReporter
import repository.AuthRepository
import repository.CommonRepository
import diagnostics.ErrorSource
import push.message.FcmMessageParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayDeque

class FrommFirebaseMessagingService : FirebaseMessagingService(), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: ServiceComponentManager? = null
    private val lock = Any()
    /**
     * Guards onCreate so the fields are injected at most once per service instance.
     */
    private var injected = false

    lateinit var pushMessageDelegator: PushMessageDelegator
    lateinit var getSavedPushTokenUseCase: GetSavedPushTokenUseCase
    lateinit var registerPushTokenUseCase: RegisterPushTokenUseCase
    lateinit var diagnosticsLogger: ErrorReporter

    /**
     * Works as a FIFO of the last handled message ids, capped at 10 by handleIntent; add appends
     * at the tail and remove takes the oldest from the head.
     */
    private val recentMessageIds = ArrayDeque<String>(10)
    /**
     * Counts tokens that differed from the saved one during this instance's lifetime and is never
     * reset.
     */
    private var tokenChangeCount = 0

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

    override fun onCreate() {
        if (!injected) {
            injected = true
            val component =
                ((generatedComponent() as FrommFirebaseMessagingServiceInjector) as PushComponent).dependencies
            pushMessageDelegator = component.pushMessageDelegator.get() as PushMessageDelegator
            getSavedPushTokenUseCase = GetSavedPushTokenUseCase(
                component.commonRepositoryImplProvider.get() as CommonRepository
            )
            registerPushTokenUseCase = RegisterPushTokenUseCase(
                component.commonRepositoryImplProvider.get() as CommonRepository,
                component.authRepositoryImplProvider.get() as AuthRepository
            )
            diagnosticsLogger = component.errorReporterProvider.get() as ErrorReporter
        }
        super.onCreate()
    }

    override fun handleIntent(intent: Intent) {
        when (intent.action) {
            "com.google.android.c2dm.intent.RECEIVE",
            "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" -> {
                // An intent without a message id is ignored entirely, not even passed to the base
                // class.
                val messageId: String = intent.getStringExtra("google.message_id") ?: return
                // Skips messages whose id is among the last 10 handled ones
                if (!TextUtils.isEmpty(messageId)) {
                    val isDuplicate = if (recentMessageIds.contains(messageId)) {
                        true
                    } else {
                        if (recentMessageIds.size >= 10) {
                            // With 10 ids stored, an 11th new id evicts the oldest, so a repeat of
                            // that evicted id is handled again.
                            recentMessageIds.remove()
                        }
                        recentMessageIds.add(messageId)
                        false
                    }
                    if (isDuplicate) return
                }
                val extra = intent.getStringExtra("message_type")
                // A missing message_type is treated as an ordinary "gcm" message.
                val type = extra ?: "gcm"
                val bundle = intent.extras ?: Bundle()
                // Only gcm messages that carry notification parameters are handled here, bypassing
                // the base class. Every other case goes to FirebaseMessagingService's own
                // handling.
                if (type == "gcm" && NotificationParams.isNotification(bundle)) {
                    MessagingAnalytics.logNotificationReceived(intent)
                    onMessageReceived(RemoteMessage(bundle))
                } else {
                    super.handleIntent(intent)
                }
            }
            "com.google.firebase.messaging.NEW_TOKEN" -> {
                val extra = intent.getStringExtra("token")
                onNewToken(extra!!)
            }
            else -> Log.d("FirebaseMessaging", "Unknown intent action: ${intent.action}")
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        (application as FanApplication).appScope.launch {
            pushMessageDelegator.handlePushMessage(
                FcmMessageParser(message)
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        CoroutineScope(Dispatchers.IO).launch {
            val savedToken = getSavedPushTokenUseCase.execute()
            // An unchanged token needs no registration.
            if (token == savedToken.token) {
                return@launch
            } else {
                // For example, the first differing token sets the count to 1 and only registers;
                // the second sets it to 2 and also reports.
                tokenChangeCount++
                if (tokenChangeCount >= 2) {
                    diagnosticsLogger.report(
                        ErrorSource
                    )
                }
                registerPushTokenUseCase.execute(
                    RegisterPushTokenParams(
                        token = token
                    )
                )
            }
        }
    }
}
