/*
 * Receives Firebase Cloud Messaging intents, drops repeats of recently seen message ids, and turns
 * each message into a logout popup or a notification, chosen by its "action" data field. onCreate
 * fills the use-case and manager fields from the generated component before super.onCreate, and
 * every later path reads those fields. handleIntent sends notification-bearing messages straight
 * to onMessageReceived and leaves other messages to the base class. onMessageReceived works inside
 * the application coroutine scope and acts only for a logged-in user. onNewToken registers a
 * refreshed token only when it differs from the saved one.
 */
package com.mimeza.fromm.fan.fcm

import analytics.AnalyticsTracker
import com.mimeza.fromm.data.repositories.fan.FanChatRepository
import com.mimeza.fromm.domain.chat.usecases.BestFriendReloadParams
import com.mimeza.fromm.domain.chat.usecases.CheckBestFriendReloadUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.CheckLoginUseCase
import com.mimeza.fromm.domain.fan.usecases.common.GetSavedPushTokenUseCase
import com.mimeza.fromm.domain.fan.usecases.common.RegisterPushTokenParams
import com.mimeza.fromm.domain.fan.usecases.common.RegisterPushTokenUseCase
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.fan.FanEntryPoint
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.handler.NotificationIconProvider
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.fan.ui.scheme.SchemeProcessActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.MessagingAnalytics
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import coil3.ImageLoader
import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import cookie.CookieHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dialog.PopupDialog
import tracker.ActivityTracker
import notification.ChannelNotificationTarget
import notification.ChatNotificationTarget
import notification.FrommNotificationManager
import popup.DuplicateLogInPopup
import com.mimeza.fromm.fan.manager.GlobalPopupManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own GeneratedComponentManager: generatedComponent builds a ServiceComponentManager
 * lazily, and onCreate casts that component to reach the app-wide providers.
 */
class FrommFirebaseMessagingService : FirebaseMessagingService(), GeneratedComponentManager<Any> {

    /**
     * These lateinit fields are assigned only in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var getSavedPushTokenUseCase: GetSavedPushTokenUseCase
    lateinit var registerPushTokenUseCase: RegisterPushTokenUseCase
    lateinit var checkLoginUseCase: CheckLoginUseCase
    lateinit var checkBestFriendReloadUseCase: CheckBestFriendReloadUseCase
    lateinit var appFeature: ExternalLinkLauncher
    lateinit var frommNotificationManager: FrommNotificationManager
    lateinit var globalPopupManager: GlobalPopupManager

    /**
     * Volatile together with lock gives double-checked initialisation, so concurrent first calls
     * to generatedComponent create one manager.
     */
    @Volatile private var componentManager: ServiceComponentManager? = null
    private val lock = Any()
    /**
     * Keeps the fields from being rebuilt if onCreate runs again on the same instance.
     */
    private var injected = false

    /**
     * A FIFO of at most FCM_MESSAGE_ID_BUFFER ids; the oldest id is dropped first, so only the
     * most recent ids count as duplicates.
     */
    private val recentMessageIds = ArrayDeque<String>(FCM_MESSAGE_ID_BUFFER)

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                // The second null check, made under the lock, stops a thread that waited on the
                // lock from replacing a manager that another thread has just created.
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        // componentManager is non-null here because this method is the only place that assigns it
        // and always does so before reaching this line.
        return componentManager!!.generatedComponent()
    }

    override fun onCreate() {
        if (!injected) {
            injected = true
            // The component must implement both interfaces; otherwise this cast throws a
            // ClassCastException when the service is created.
            val app = (generatedComponent() as FrommFirebaseMessagingServiceInjector) as FanEntryPoint
            // Use cases are built by hand from repositories exposed on appComponent instead of
            // being injected into the fields.
            getSavedPushTokenUseCase = GetSavedPushTokenUseCase(app.appComponent.pushRepositoryProvider.get())
            registerPushTokenUseCase = RegisterPushTokenUseCase(app.appComponent.pushRepositoryProvider.get(), app.appComponent.authRepositoryProvider.get())
            checkLoginUseCase = CheckLoginUseCase(app.appComponent.authRepositoryProvider.get())
            checkBestFriendReloadUseCase = CheckBestFriendReloadUseCase(app.appComponent.chatRepositoryProvider.get())
            appFeature = app.appComponent.appFeatureProvider.get()
            frommNotificationManager = app.appComponent.notificationManagerProvider.get()
            globalPopupManager = GlobalPopupManager(app.appComponent.contextModule.context, app.appComponent.analyticsTracker())
        }
        // The fields are assigned before super.onCreate, so they are ready before any intent
        // reaches handleIntent.
        super.onCreate()
    }

    /*
        Message Push Duplicated Prevention
     */

    override fun handleIntent(intent: Intent?) {
        val action = intent!!.action
        // Only the two receive actions enter the duplicate check. NEW_TOKEN is forwarded to
        // onNewToken, and any other action is logged and dropped.
        if ("com.google.android.c2dm.intent.RECEIVE" != action &&
            "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != action
        ) {
            if ("com.google.firebase.messaging.NEW_TOKEN" == action) {
                onNewToken(intent.getStringExtra("token")!!)
            } else {
                Log.d("FirebaseMessaging", "Unknown intent action: ${intent.action}")
            }
        } else {
            // A receive intent without google.message_id returns here and is never delivered. An
            // empty id skips the duplicate check but is still delivered.
            val messageId = intent.getStringExtra("google.message_id") ?: return
            if (!TextUtils.isEmpty(messageId)) {
                if (recentMessageIds.contains(messageId)) return
                // With ten ids a to j held, a new id k finds size 10 >= 10, so a is removed and k
                // is added. A redelivered b is then dropped, while a would pass again.
                if (recentMessageIds.size >= FCM_MESSAGE_ID_BUFFER) {
                    recentMessageIds.remove()
                }
                recentMessageIds.add(messageId)
            }
            // A missing message_type is treated as "gcm".
            val from = intent.getStringExtra("message_type") ?: "gcm"
            val data = intent.extras ?: Bundle()
            // The base handleIntent would show notification messages itself while the app is in
            // the background. Calling onMessageReceived here sends every notification message
            // through the action switch, and logNotificationReceived still records that it
            // arrived.
            if ("gcm" == from && NotificationParams.isNotification(data)) {
                MessagingAnalytics.logNotificationReceived(intent)
                onMessageReceived(RemoteMessage(data))
            } else {
                // Data-only messages and other message types take the base class path.
                super.handleIntent(intent)
            }
        }
    }

    override fun onMessageSent(msgId: String) { super.onMessageSent(msgId) }

    /**
     * Each message runs in its own coroutine on the application scope, so this method returns
     * before any popup or notification is produced.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        (application as FanApplication).applicationScope.launch {
            // When the user is not logged in, every action is ignored, logout included.
            if (checkLoginUseCase.execute()) {
                when (message.data["action"]) {
                    "logout" -> {
                        val popupManager = globalPopupManager
                        // The popup appears only when the tracked current activity is an
                        // AppCompatActivity that is not finishing; otherwise the logout push has
                        // no visible effect.
                        val activity = ActivityTracker.currentActivity() as? AppCompatActivity
                        if (activity != null && !activity.isFinishing) {
                            // Defaults are assigned first and then overwritten. The final title,
                            // message, negative button and onPositive are the later values, while
                            // positiveButton keeps its empty text.
                            PopupDialog().apply {
                                popupTag = "DuplicateLogInPopup"
                                title = ""
                                this.message = ""
                                // button texts paired with color resource ids
                                positiveButton = Pair("", 2131100418)
                                negativeButton = Pair("", 2131099808)
                                onPositive = {}
                                onNegative = {}
                                title = activity.getString(R.string.fan_restart_app_and_log_in_again_title) ?: ""
                                this.message = activity.getString(R.string.fan_restart_app_and_log_in_again_description) ?: ""
                                negativeButton = Pair(activity.getString(R.string.fan_button_close) ?: "", 2131099808)
                                // Confirming reports a DuplicateLogInPopup dismissal to the popup
                                // manager captured above.
                                onPositive = {
                                    popupManager.onDismiss(DuplicateLogInPopup())
                                }
                                isCancelable = false
                            }.also { popup ->
                                val fm = activity.supportFragmentManager
                                // A fragment transaction after state is saved throws
                                // IllegalStateException, so both the view event and the popup are
                                // skipped in that case.
                                if (!fm.isStateSaved && !fm.isDestroyed) {
                                    (popupManager.analyticsTracker as AnalyticsTracker).track(null, EventAction.VIEW_PAGE.toEventName("duplicate_login"))
                                    popup.showPopup(activity.supportFragmentManager)
                                }
                            }
                        }
                    }

                    "chat" -> {
                        // The best-friend check runs in a separate coroutine, and this branch
                        // still goes on to build the chat notification.
                        if (message.data["pushType"] == "best_friend_welcome") {
                            handleBestFriendWelcomeMessage(message.data["hostChatRoomId"].orEmpty())
                        }
                        val notificationManager = frommNotificationManager
                        val messageId = message.messageId.orEmpty()
                        val starProfileUrlThumbnail = message.data["starProfileUrlThumbnail"] ?: ""
                        val starNick = message.data["starNick"].orEmpty()
                        val messageAtText = message.data["messageAt"]
                        // A missing messageAt makes the !! throw, and an unparsable one makes
                        // parse throw. Both are caught and give 0L.
                        val messageAt = try {
                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                            format.timeZone = TimeZone.getTimeZone("UTC")
                            format.parse(messageAtText!!)?.time ?: 0L
                        } catch (e: Throwable) {
                            0L
                        }
                        val content = message.data["content"].orEmpty()
                        val contentType = message.data["contentType"].orEmpty()
                        val hasNick = message.data["hasNick"].toBoolean()
                        val hasEmoticon = message.data["hasEmoticon"].toBoolean()
                        val isBot = message.data["isBot"].toBoolean()
                        val starName = message.data["starName"].orEmpty()
                        val hostChatRoomId = message.data["hostChatRoomId"].orEmpty()
                        val mentionedFanId = message.data["mentionedFanId"].orEmpty()
                        val context = notificationManager.context
                        // The cast to FanChatRepository is needed to reach its local data source,
                        // which holds the last-read time per room.
                        val repository = notificationManager.chatRoomUseCase().repository as FanChatRepository
                        // skip messages already read in the chat room
                        if (messageAt < repository.localDataSource.getChatRoomLastReadTime(hostChatRoomId) ||
                            notificationManager.isNotificationSuppressed()
                        ) {
                            // Returning here ends the coroutine with no channel, image request or
                            // notification. A messageAt of 0L takes this branch whenever the
                            // room's stored last-read time is positive.
                            return@launch
                        }
                        // prepareNotification runs before the channel is set up, in the same order
                        // as the channel and bff_expire branches.
                        notificationManager.prepareNotification()
                        // Recreating an existing channel id updates only its name and description;
                        // Android keeps the importance and vibration from when the channel was
                        // first created.
                        val channel = NotificationChannel(notificationManager.chatChannelId(), "chat", NotificationManager.IMPORTANCE_HIGH)
                        channel.enableVibration(true)
                        channel.description = context.getString(2132018075)
                        channel.setShowBadge(true)
                        val systemService = context.getSystemService(NotificationManager::class.java)
                        systemService.getNotificationChannel(notificationManager.chatChannelId())
                        systemService.createNotificationChannel(channel)
                        // The star thumbnail is requested with the cookie header, cropped to a
                        // 256-pixel circle, and delivered to ChatNotificationTarget, which
                        // receives the loaded image or failure.
                        val request = ImageRequest.Builder(context)
                            .data(starProfileUrlThumbnail)
                            .httpHeaders(NetworkHeaders.Builder().set("Cookie", CookieHolder.cookie).build())
                            .transformations(CircleCropTransformation())
                            .size(256, 256)
                            .target(
                                ChatNotificationTarget(
                                    notificationManager, messageId, starNick, messageAt, content, contentType,
                                    hasNick, hasEmoticon, isBot, starName, hostChatRoomId, mentionedFanId,
                                    messageId, starNick, messageAt, content, contentType,
                                    hasNick, hasEmoticon, isBot, starName, hostChatRoomId, mentionedFanId
                                )
                            )
                            .build()
                        // A new ImageLoader is built for each message. enqueue is asynchronous, so
                        // the coroutine finishes before the image arrives.
                        ImageLoader.Builder(context).build().enqueue(request)
                    }

                    "channel" -> {
                        // Messages without a notification payload are ignored in this branch.
                        message.notification?.also {
                            val notificationManager = frommNotificationManager
                            val context = notificationManager.context
                            val messageId = message.messageId.orEmpty()
                            val channelName = message.data["channelName"].orEmpty()
                            val channelMessage = message.data["message"].orEmpty()
                            val notificationBody = it.body ?: ""
                            val notificationTitle = it.title ?: ""
                            val channelUrl = message.data["channelUrl"].orEmpty()
                            val content = message.data["content"].orEmpty()
                            val imageUrl = it.imageUrl
                            // Suppression is checked only after the fields are read, and it ends
                            // the coroutine as in the chat branch.
                            if (notificationManager.isNotificationSuppressed()) return@launch
                            notificationManager.prepareNotification()
                            // For package p the id is "p-channel". The bff_expire branch uses the
                            // same pattern with its own suffix.
                            val channelId = "${context.packageName}-channel"
                            notificationManager.createNotificationChannel(channelId, "channel", context.getString(2132018074))
                            val request = ImageRequest.Builder(context)
                                .data(imageUrl)
                                .httpHeaders(NetworkHeaders.Builder().set("Cookie", CookieHolder.cookie).build())
                                .transformations(CircleCropTransformation())
                                .size(256, 256)
                                .target(
                                    ChannelNotificationTarget(
                                        notificationManager, messageId, channelName, channelMessage,
                                        notificationTitle, notificationBody, channelUrl, content,
                                        messageId, channelName, channelMessage,
                                        notificationTitle, notificationBody, channelUrl, content
                                    )
                                )
                                .build()
                            ImageLoader.Builder(context).build().enqueue(request)
                        }
                    }

                    "promotion" -> {
                        // Unlike the fallback branch below, promotions pass the data "url" as the
                        // link.
                        message.notification?.also {
                            frommNotificationManager.showPromotion(
                                messageId = message.messageId ?: "",
                                title = it.title ?: "",
                                content = it.body ?: "",
                                linkUrl = message.data["url"] ?: "",
                                imageUrl = it.imageUrl
                            )
                        }
                    }

                    "bff_expire" -> {
                        // This branch builds and posts the notification itself rather than going
                        // through an image target.
                        message.notification?.also {
                            val notificationManager = frommNotificationManager
                            val context = notificationManager.context
                            val messageId = message.messageId.orEmpty()
                            val starId = message.data["starId"].orEmpty()
                            val title = message.data["title"].orEmpty()
                            val content = message.data["message"].orEmpty()
                            val notificationBody = it.body ?: ""
                            val notificationTitle = it.title ?: ""
                            if (notificationManager.isNotificationSuppressed()) return@launch
                            notificationManager.prepareNotification()
                            val channelId = "${context.packageName}-bff_expire"
                            notificationManager.createNotificationChannel(channelId, "bff_expire", context.getString(2132018073))
                            val intent = Intent(context, SchemeProcessActivity::class.java)
                            // PendingIntents match by action, so a per-message action keeps
                            // different messages apart. FLAG_UPDATE_CURRENT refreshes extras only
                            // when the same message id repeats.
                            intent.action = "com.mimeza.fromm.notification.chat.$messageId"
                            val bundle = Bundle()
                            bundle.putString("action", "bff_expire")
                            bundle.putString("starId", starId)
                            intent.putExtra("notification", bundle)
                            // The hash of messageId is the request code, and the same bundle is
                            // also passed as the options argument.
                            val pendingIntent = PendingIntent.getActivity(
                                context,
                                messageId.hashCode(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                                bundle
                            )
                            // When formatText returns null, the notification payload's title and
                            // body are used instead.
                            val contentTitle = FrommNotificationManager.formatText(title) ?: notificationTitle
                            val contentText = FrommNotificationManager.formatText(content) ?: notificationBody
                            // This channel id must equal the one created above, or the
                            // notification is posted to a channel that does not exist.
                            val builder = NotificationCompat.Builder(context, "${context.packageName}-bff_expire")
                                .setSmallIcon(2131230868)
                                .setColor((notificationManager.iconProvider as NotificationIconProvider).notificationColor())
                                .setContentTitle(contentTitle)
                                .setContentText(contentText)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setAutoCancel(true)
                                .setContentIntent(pendingIntent)
                            val notificationId = try {
                                messageId.hashCode()
                            } catch (e: Throwable) {
                                4000
                            }
                            // The tag plus the hashed id means a repeated messageId replaces the
                            // earlier bff_expire notification. An empty messageId hashes to 0.
                            NotificationManagerCompat.from(context).notify("bff_expire", notificationId, builder.build())
                        }
                    }

                    else -> {
                        // Any other or missing action that has a notification payload is shown
                        // like a promotion, with an empty link.
                        message.notification?.also {
                            frommNotificationManager.showPromotion(
                                messageId = message.messageId ?: "",
                                title = it.title ?: "",
                                content = it.body ?: "",
                                linkUrl = "",
                                imageUrl = it.imageUrl
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The check runs on a new IO scope that is not tied to the service. When the new token equals
     * the saved one, no registration call is made.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        CoroutineScope(Dispatchers.IO).launch {
            getSavedPushTokenUseCase.execute().token.let {
                if (token != it) registerPushTokenUseCase.execute(RegisterPushTokenParams(token))
            }
        }
    }

    /**
     * Blank room ids are ignored. Otherwise the reload check runs in its own coroutine, and
     * restartApp is called only when the result asks for a reload.
     */
    private fun handleBestFriendWelcomeMessage(hostChatRoomId: String) {
        if (hostChatRoomId.isBlank()) return

        (application as FanApplication).applicationScope.launch {
            checkBestFriendReloadUseCase.execute(BestFriendReloadParams(hostChatRoomId)).also { result ->
                if (result.shouldReload) appFeature.restartApp()
            }
        }
    }

    companion object {
        /**
         * Sets the capacity of recentMessageIds and the size at which the oldest id is evicted.
         */
        private const val FCM_MESSAGE_ID_BUFFER = 10
    }
}
