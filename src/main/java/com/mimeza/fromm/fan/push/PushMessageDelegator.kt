/*
 * Handles one incoming push for a logged-in user by converting its source into a typed message and
 * branching on that type. Chat and channel pushes load a circle-cropped image through Coil with a
 * Cookie header and hand it, with the message data, to an image target built on
 * NotificationHelper. Bff-expire pushes build and post their notification directly. Promotion and
 * default pushes go through showPromotionWithImage. A duplicate-login push shows a blocking dialog
 * on the current activity. Every notification branch first checks notification permission and
 * calls cancelOldNotifications before registering a channel.
 */
package com.mimeza.fromm.fan.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.mixpanel.messages.AnalyticsLogger
import app.support.AppUtils
import app.text.LocalizedStrings
import androidx.appcompat.app.AppCompatActivity
import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.data.repositories.subscription.CommonRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.ChatRefreshUseCase
import com.mimeza.fromm.domain.chat.usecases.RefreshRequest
import com.mimeza.fromm.domain.fan.usecases.auth.CheckLoginUseCase
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.handler.AppThemeHandlerImpl
import com.mimeza.fromm.fan.manager.GlobalPopupManager
import com.mimeza.fromm.fan.ui.scheme.SchemeProcessActivity
import effect.ConfirmEffect
import tracker.ActivityTracker
import notification.ChannelImageTarget
import notification.ChatImageTarget
import notification.NotificationHelper
import popup.ConfirmDialogFragment
import push.message.PushMessageSource

/**
 * Takes the notification helper, whose context every notification branch uses, plus a chat refresh
 * use case, the login check, a launcher that can restart the app, and the popup manager that
 * supplies the context and analytics tracker for the duplicate-login dialog.
 */
class PushMessageDelegator(
    private val notificationManager: NotificationHelper,
    private val chatUseCase: ChatRefreshUseCase,
    private val authUseCase: CheckLoginUseCase,
    private val appFeature: ExternalLinkLauncher,
    private val screenDependencies: GlobalPopupManager
) {
    /**
     * Returns at once, doing nothing, when the user is not logged in; suspends only through the
     * login check and the best-friend refresh.
     */
    suspend fun handlePushMessage(source: PushMessageSource) {
        if (!authUseCase.isLoggedIn()) return

        when (val data = source.toPushMessage()) {

            is Chat -> {
                val ctx = notificationManager.context
                // Only messages newer than the room's last read time are notified
                val toBeShown = data.sentTime >= (notificationManager.getChatNotificationMetaUseCase.repository as CommonRepositoryImpl).preferenceDataSource.getChatRoomLastReadTime(data.hostChatRoomId)
                // The check is inclusive: with sentTime 1000 and a last read time of 1000,
                // toBeShown is true; with a last read time of 1001 it is false. Nothing is posted
                // when permission is still needed.
                if (toBeShown && !notificationManager.needsNotificationPermission()) {
                    notificationManager.cancelOldNotifications()

                    val channelId = notificationManager.chatChannelId()
                    val channelName = "chat"
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val notificationChannel = NotificationChannel(channelId, channelName, importance).apply {
                        enableVibration(true)
                        description = ctx.getString(R.string.push_chat_description)
                        setShowBadge(true)
                    }

                    ctx.getSystemService(NotificationManager::class.java)?.also {
                        it.getNotificationChannel(notificationManager.chatChannelId())
                        it.createNotificationChannel(notificationChannel)
                    }

                    // Requests the sender's profile image, sized to 256 and circle-cropped, with
                    // the Cookie header taken from AppUtils.pathDefault. ChatImageTarget receives
                    // the loaded image together with the chat data.
                    val request = ImageRequest.Builder(ctx)
                        .data(data.profileUrl)
                        .httpHeaders(
                            NetworkHeaders.Builder().apply {
                                val name = "Cookie"
                                val value = AppUtils.pathDefault
                                set(name, value)
                            }.build()
                        )
                        .transformations(CircleCropTransformation())
                        .size(256)
                        .target(ChatImageTarget(notificationManager, data))
                        .build()

                    // A new ImageLoader is built for each push, and enqueue runs asynchronously,
                    // so this method can return before the image target has run.
                    ImageLoader.Builder(ctx)
                        .build()
                        .enqueue(request)
                }
                // This runs even when the chat notification was skipped for being already read or
                // lacking permission.
                if (data.pushType == "best_friend_welcome") {
                    handleBestFriendWelcomeMessage(data.hostChatRoomId)
                }
            }

            is Channel -> {
                val ctx = notificationManager.context
                // Returning here ends the whole handler, which is harmless because nothing follows
                // the when block.
                if (notificationManager.needsNotificationPermission()) {
                    return
                }

                notificationManager.cancelOldNotifications()

                // The id is derived from the package name, for example "com.example-channel", and
                // must stay unique among the app's channels.
                val channelId = "${ctx.packageName}-channel"
                val channelName = "channel"
                val channelDescription = ctx.getString(R.string.push_channel_description)
                notificationManager.createNotificationChannel2(channelId, channelName, channelDescription)

                val request = ImageRequest.Builder(ctx)
                    .data(data.imageUrl)
                    .httpHeaders(
                        NetworkHeaders.Builder().apply {
                            val name = "Cookie"
                            val value = AppUtils.pathDefault
                            set(name, value)
                        }.build()
                    )
                    .transformations(CircleCropTransformation())
                    .size(256)
                    .target(ChannelImageTarget(notificationManager, data))
                    .build()

                ImageLoader.Builder(ctx)
                    .build()
                    .enqueue(request)
            }

            is BffExpire -> {
                val ctx = notificationManager.context
                if (notificationManager.needsNotificationPermission()) {
                    return
                }

                notificationManager.cancelOldNotifications()

                val channelId = "${ctx.packageName}-bff_expire"
                val channelName = "bff_expire"
                val channelDescription = ctx.getString(R.string.push_bff_expire_description)
                notificationManager.createNotificationChannel2(channelId, channelName, channelDescription)

                // Giving each message its own action keeps intents for different messages from
                // comparing equal. Otherwise FLAG_UPDATE_CURRENT would overwrite the extras of
                // another bff-expire notification's PendingIntent.
                val intent = Intent(ctx, SchemeProcessActivity::class.java).apply {
                    this.action = "com.mimeza.fromm.notification.chat.${data.messageId}"
                }

                val bundle = Bundle().apply {
                    putString("action", "bff_expire")
                    putString("starId", data.starId)
                }
                intent.putExtra("notification", bundle)

                // The request code is the message id's hash. The trailing bundle is passed as
                // activity start options, while the same bundle also travels as the "notification"
                // extra.
                val pendingIntent = PendingIntent.getActivity(
                    ctx,
                    data.messageId.hashCode(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    bundle
                )

                val title = LocalizedStrings.pickLocalized(data.title, data.defaultTitle)
                val message = LocalizedStrings.pickLocalized(data.message, data.defaultMessage)
                // This channel id must match the one registered a few lines above, or the
                // notification is posted to a channel that was never created.
                val builder = NotificationCompat.Builder(ctx, "${ctx.packageName}-bff_expire")
                    .setSmallIcon(R.drawable.ico_notification)
                    .setColor((notificationManager.themeHandler as AppThemeHandlerImpl).getCurrentIconIndex())
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)

                // The pair of the "bff_expire" tag and the id decides replacement: a push with the
                // same messageId replaces its earlier notification instead of adding a new one.
                // The value 4000 is the id used if computing the hash throws.
                NotificationManagerCompat.from(ctx).notify(
                    "bff_expire",
                    try {
                        data.messageId.hashCode()
                    } catch (th: Throwable) {
                        4000
                    },
                    builder.build()
                )
            }

            is Promotion -> {
                notificationManager.showPromotionWithImage(data.messageId, data.title, data.body, data.url, data.imageUrl)
            }

            is Default -> {
                // Default pushes reuse the promotion path with an empty url.
                notificationManager.showPromotionWithImage(data.messageId, data.title, data.body, "", data.imageUrl)
            }

            DuplicateLogin -> {
                val screenDeps = screenDependencies
                val silverYellow = R.color.colorSilverYellow
                // The dialog is shown only when the tracked activity is an AppCompatActivity that
                // is not finishing. Otherwise the push is dropped silently.
                val activity = ActivityTracker.currentActivity() as? AppCompatActivity
                if (activity != null && !activity.isFinishing) {
                    val dialog = ConfirmDialogFragment().apply {
                        dialogTag = "DuplicateLogInPopup"

                        // These are placeholders. Title, description and the confirm label are
                        // overwritten from string resources below, while the cancel label keeps
                        // its empty text.
                        title = ""
                        description = ""
                        cancelButton = Pair("", R.color.colorBlue)
                        confirmButton = Pair("", silverYellow)

                        // This effect is replaced by the lambda assigned further down. Only
                        // onCancel keeps its ConfirmEffect.
                        onConfirm = ConfirmEffect(8)

                        onCancel = ConfirmEffect(9)

                        // The array is empty, so the getString calls pass no format arguments.
                        val args = emptyList<Any>()
                        title = activity.getString(R.string.central_duplicated_login_title, *args.toTypedArray()) ?: ""
                        description = activity.getString(R.string.central_duplicated_login_description, *args.toTypedArray()) ?: ""
                        confirmButton = Pair(
                            activity.getString(R.string.central_duplicated_login_confirm, *args.toTypedArray()) ?: "",
                            silverYellow
                        )

                        // Confirming dismisses the dialog, then resets the application scope and
                        // reinitializes dependencies, in that order.
                        onConfirm = { dialog ->
                            dialog.dismiss()
                            // The popup manager's context must be the FanApplication.
                            val application = screenDeps.context as FanApplication
                            application.resetScope()
                            application.initDependencies()
                        }

                        // Without this, a back press or an outside tap could close the dialog
                        // without either button running.
                        setCancelable(false)
                    }

                    // The page-view event is tracked only when the fragment manager can still take
                    // a transaction, so a skipped dialog logs nothing.
                    if (!activity.supportFragmentManager.isDestroyed && !activity.supportFragmentManager.isStateSaved) {
                        (screenDeps.analyticsTracker as AnalyticsLogger).track(
                            null,
                            EventAction.VIEW_PAGE.toEventName(
                                "duplicate_login",
                            )
                        )

                        val supportFragmentManager = activity.supportFragmentManager
                        // If show throws, the dialog is added directly and committed with state
                        // loss allowed, so it can still appear after a late state save.
                        try {
                            dialog.show(supportFragmentManager, dialog.dialogTag)

                        } catch (e: Exception) {
                            supportFragmentManager.beginTransaction().apply {
                                add(
                                    dialog,
                                    dialog.dialogTag
                                )
                                commitAllowingStateLoss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A blank room id skips the refresh. Otherwise the room is refreshed, and the app restarts
     * only when the result reports needRefresh.
     */
    suspend fun handleBestFriendWelcomeMessage(hostChatRoomId: String) {
        if (hostChatRoomId.isBlank()) {
            return
        }

        val request = RefreshRequest(hostChatRoomId)
        val result = chatUseCase.refresh(request)
        if (result.needRefresh) {
            appFeature.restartApp()
        }
    }

}
