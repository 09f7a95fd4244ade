/*
 * Builds and posts system notifications for promotions, channel updates and chat messages, each of
 * which opens SchemeProcessActivity with a "notification" extras bundle when tapped. Every
 * notification is posted under a fixed tag ("promotion", "channel" or "chat"), with an id taken
 * from the hash of its key string. Reposting the same key therefore replaces the earlier
 * notification instead of adding another. The promotion path runs through showPromotionWithImage:
 * it checks permission, prunes old notifications, creates the channel, and then either loads the
 * image or posts directly. The chat path needs getChatNotificationMetaUseCase to be set first, and
 * it keeps a per-room unread count in preferences.
 */
package notification

import apptheme.AppThemeHandler

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.transform.CircleCropTransformation

import app.text.LocalizedStrings
import target.PromotionImageTarget
import tracker.ActivityTracker

import com.mimeza.fromm.data.repositories.subscription.CommonRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.common.ShouldReloadAppUseCase
import com.mimeza.fromm.fan.handler.AppThemeHandlerImpl
import com.mimeza.fromm.fan.ui.scheme.SchemeProcessActivity
import com.mimeza.fromm.feature.chat.FanChatActivity

import java.util.Locale


import org.json.JSONObject

/**
 * Holds the context and theme handler that the static show methods in the companion read through
 * the helper they are passed.
 */
class NotificationHelper(
    val context: Context,
    val themeHandler: AppThemeHandler,
) {
    fun createNotificationChannel2(id: String, name: String, descriptionText: String) {
        val importance = NotificationManager.IMPORTANCE_HIGH
        // The channel uses high importance with vibration, and it may be created again with an
        // existing id; showPromotionWithImage does this on every call.
        val channel = NotificationChannel(id, name, importance).apply {
            enableVibration(true)
            description = descriptionText
        }
        val notificationManager: NotificationManager =
            context.getSystemService(NotificationManager::class.java)!!
        notificationManager.createNotificationChannel(channel)
    }

    fun chatChannelId(): String {
        // The id is the package name with "-chat" appended, for example "a.b-chat".
        return "${context.packageName}-chat"
    }

    /**
     * showChatNotification reads this property, so it must be assigned beforehand, and its
     * repository must be a CommonRepositoryImpl or the cast there fails.
     */
    lateinit var getChatNotificationMetaUseCase: ShouldReloadAppUseCase

    fun needsNotificationPermission(): Boolean {
        // The POST_NOTIFICATIONS runtime permission only exists from API 33, so older devices
        // return false; true means the permission is denied.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
        } else false
    }

    fun showPromotionNotification(notifyId: String, title: String, body: String, url: String, icon: Bitmap?) {
        val pendingIntent: PendingIntent = Intent(context, SchemeProcessActivity::class.java).let {
            // Every promotion uses request code 0, so the per-notifyId action is what keeps their
            // PendingIntents apart. Without it, FLAG_UPDATE_CURRENT would overwrite the url extra
            // of one shared intent.
            it.action = "com.mimeza.fromm.notification.promotion.$notifyId"
            val extras = Bundle()
            extras.putString("action", "promotion")
            extras.putString("url", url)
            it.putExtra("notification", extras)
            PendingIntent.getActivity(
                context,
                0,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE,
                extras,
            )
        }
        val channelId = "${context.packageName}-promotion"
        val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
            // The small icon's level is the app icon of the applied theme.
            setSmallIcon(2131230868, (themeHandler as AppThemeHandlerImpl).getCurrentIconIndex())

            // An empty title leaves the content title unset.
            if (title.isNotEmpty()) {
                setContentTitle(title)
            }
            setContentText(body)
            priority = NotificationCompat.PRIORITY_HIGH
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            // With a bitmap, the image is both the collapsed large icon and the expanded big
            // picture; passing a null bigLargeIcon hides the icon when the notification is
            // expanded.
            icon?.let {
                setLargeIcon(it)
                setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(it)
                        .bigLargeIcon(null as Bitmap?)
                )
            }
        }
        // The same notifyId gives the same id, so a repeat promotion replaces the earlier one;
        // 2000 only remains if hashing throws.
        var notificationId = 2000
        try {
            notificationId = notifyId.hashCode()
        } catch (ignored: Throwable) {
        }
        // The tag scopes the id, so a chat notification with the same hash under "chat" does not
        // collide with this one.
        NotificationManagerCompat.from(context).notify("promotion", notificationId, notificationBuilder.build())

    }

    fun cancelOldNotifications() {
        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
        val activeNotifications = notificationManager.activeNotifications
        val maxNotifications = 20

        if (activeNotifications.size >= maxNotifications) {
            // Nothing is cancelled below 20 active notifications; 20 active cancels 1 and 25
            // active cancels 5.
            val removeCount = Math.max(1, activeNotifications.size - maxNotifications)

            // 取得最舊的通知
            val oldestNotifications = notificationManager.activeNotifications
                .filter { it.tag != "chat" }  // 排除聊天通知，保留未讀聊天
                .sortedBy { it.postTime }        // 按時間排序
                .take(removeCount)               // 取得最舊的通知

            // 取消這些通知
            for (notification in oldestNotifications) {
                // Chat notifications are filtered out first, so fewer than removeCount may be
                // cancelled, or none at all if every active notification is a chat.
                notificationManager.cancel(notification.tag, notification.id)
            }
        }
    }

    fun showPromotionWithImage(notifyId: String, title: String, body: String, url: String, photo: Uri?) {
        // Returns silently without posting when the permission is denied.
        if (needsNotificationPermission()) {
            return
        }
        // 檢查並清理舊通知
        cancelOldNotifications()

        val channelId = "${context.packageName}-promotion"
        val channelDescription = context.getString(2131952580)

        createNotificationChannel2(channelId, "promotion", channelDescription)

        // With a photo, the image is loaded asynchronously and circle-cropped by a newly built
        // ImageLoader. The rest is left to PromotionImageTarget, which receives this helper and
        // the same texts.
        if (photo != null) {
            val request = ImageRequest.Builder(context)
                .data(photo)
                .transformations(CircleCropTransformation())
                .target(PromotionImageTarget(this, notifyId, title, body, url))
                .build()
            ImageLoader.Builder(context).build().enqueue(request)
        } else {
            // Without a photo, the notification is posted at once with no large icon.
            showPromotionNotification(notifyId, title, body, url, null)
        }
    }

    companion object {
        @JvmStatic
        fun showChannelNotification(helper: NotificationHelper, channelId: String, title: String, body: String, title_en: String, body_en: String, url: String, notifyText: String, mIcon: Bitmap?) {
            val pendingIntent: PendingIntent =
                Intent(helper.context, SchemeProcessActivity::class.java).let {
                    // The action and the request code are both keyed by channelId, so each channel
                    // keeps its own PendingIntent.
                    it.action = "com.mimeza.fromm.notification.channel.$channelId"
                    val extras = Bundle()
                    extras.putString("action", "channel")
                    extras.putString("url", url)
                    it.putExtra("notification", extras)
                    PendingIntent.getActivity(
                        helper.context,
                        channelId.hashCode(),
                        it,
                        PendingIntent.FLAG_UPDATE_CURRENT or
                                PendingIntent.FLAG_IMMUTABLE,
                        extras,
                    )
                }
            val notificationChannelId = "${helper.context.packageName}-channel"
            // Both the title and the body pass through pickLocalized with their English variants.
            val localizedTitle = LocalizedStrings.pickLocalized(title, title_en)
            val localizedBody = LocalizedStrings.pickLocalized(body, body_en)
            val notificationBuilder = NotificationCompat.Builder(helper.context, notificationChannelId).apply {
                setSmallIcon(2131230868, (helper.themeHandler as AppThemeHandlerImpl).getCurrentIconIndex())
                setContentTitle(localizedTitle)
                setContentText(localizedBody)
                priority = NotificationCompat.PRIORITY_HIGH
                setAutoCancel(true)
                setContentIntent(pendingIntent)
                // With an icon, notifyText goes into the big-picture summary; without one, a
                // big-text style is set only when notifyText is non-empty. For example, body "Hi"
                // with notifyText "3 new" shows "Hi : 3 new".
                if (mIcon != null) {
                    setLargeIcon(mIcon)
                    setStyle(
                        NotificationCompat.BigPictureStyle().bigPicture(mIcon).setBigContentTitle(localizedTitle).also {
                            if (notifyText.isNotEmpty()) {
                                it.setSummaryText("$localizedBody : $notifyText")
                            }
                        }
                    )
                } else {
                    if (notifyText.isNotEmpty()) {
                        setStyle(
                            NotificationCompat.BigTextStyle()
                                .bigText("$localizedBody : $notifyText")
                                .setBigContentTitle(localizedTitle)
                        )
                    }
                }
            }
            var notificationId = 3000
            try {
                notificationId = channelId.hashCode()
            } catch (ignored: Throwable) {
            }
            // Uses the "channel" tag with the channelId hash, so a repeat post for the same
            // channel replaces the earlier one.
            NotificationManagerCompat.from(helper.context).notify("channel", notificationId, notificationBuilder.build())
        }

        @JvmStatic
        fun showChatNotification(helper: NotificationHelper, chatRoomName: String, photo: Bitmap?, nickName: String, hostUtcTime: Long, content: String, type: String, isOwner: Boolean, isFocused: Boolean, isGroup: Boolean, chatRoomNameI18n: String, hostChatRoomId: String, diffUid: String) {
            val currentActivity = ActivityTracker.currentActivity()
            // Suppressed only when the user is already in FanChatActivity viewing this same room;
            // messages from other rooms still notify.
            if (currentActivity is FanChatActivity && currentActivity.chatRoomId == hostChatRoomId) {
                return
            }
            val pendingIntent: PendingIntent =
                Intent(helper.context, SchemeProcessActivity::class.java).let {
                    // The action is keyed by room name while the request code uses hostChatRoomId.
                    it.action = "com.mimeza.fromm.notification.chat.$chatRoomName"
                    val extras = Bundle()
                    extras.putString("action", "chat")
                    extras.putString("hostChatRoomId", hostChatRoomId)
                    it.putExtra("notification", extras)
                    PendingIntent.getActivity(
                        helper.context,
                        hostChatRoomId.hashCode(),
                        it,
                        PendingIntent.FLAG_UPDATE_CURRENT or
                                PendingIntent.FLAG_IMMUTABLE,
                        extras,
                    )
                }
            val notificationBuilder = NotificationCompat.Builder(helper.context, helper.chatChannelId()).apply {
                setSmallIcon(2131230868, (helper.themeHandler as AppThemeHandlerImpl).getCurrentIconIndex())
                if (photo != null) {
                    setLargeIcon(photo)
                }

                val repo = (helper.getChatNotificationMetaUseCase.repository as CommonRepositoryImpl)
                // When previews are off, every type shows the same generic string. When previews
                // are on, the shown string is chosen by message type.
                val notificationContent = if (repo.preferenceDataSource.isPreviewed)
                    when (type) {
                        "image" -> helper.context.getString(2131952574)
                        "video" -> helper.context.getString(2131952575)
                        "sound" -> helper.context.getString(2131952573)
                        "text" -> {
                            // A non-empty diffUid equal to the stored user id selects a fixed
                            // string instead of the message text.
                            if (diffUid.isNotEmpty() && repo.preferenceDataSource.userId == diffUid) {
                                helper.context.getString(2131952578)
                            } else {
                                val fmt = repo.preferenceDataSource.getChatRoomNickname(hostChatRoomId)
                                // Every "@@@" in the message is replaced with the room nickname.
                                // The order of the checks below matters: an empty focused message
                                // takes the fixed string before the prefix rules apply. For
                                // example, content "hi" with nickname "Amy", focused and not the
                                // owner, gives "<prefix> hi", while the owner, not focused, gives
                                // "Amyhi".
                                var msg = content.replace("@@@", fmt)
                                val prefix = helper.context.getString(2131952576)
                                if (isFocused && content.isEmpty()) {
                                    msg = helper.context.getString(2131952577)
                                } else if (isFocused && isOwner) {
                                    msg = "$prefix $fmt$msg"
                                } else if (isFocused) {
                                    msg = "$prefix $msg"
                                } else if (isOwner) {
                                    msg = "$fmt$msg"
                                }
                                msg
                            }
                        }
                        else -> helper.context.getString(2131952572)
                    }
                else
                    helper.context.getString(2131952572)

                // Group titles pick the device language from the i18n JSON and fall back to "en".
                // For example, {"en":"Fans"} on a French device gives "Nick [Fans]", and invalid
                // JSON gives "Nick []".
                val localizedTitle = if (isGroup) {
                    val title_en = try {
                        JSONObject(chatRoomNameI18n).let { it.optString(Locale.getDefault().language).ifEmpty { it.optString("en") } }
                    } catch (ignored: Throwable) { "" }
                    "$nickName [$title_en]"
                } else nickName

                setContentTitle(localizedTitle)
                setContentText(notificationContent)
                priority = NotificationCompat.PRIORITY_HIGH
                setAutoCancel(true)
                setContentIntent(pendingIntent)
                // Shows the message's own time rather than the time of posting.
                setWhen(hostUtcTime)
                setShowWhen(true)
                // Each room's notifications form their own group.
                setGroup(hostChatRoomId)
                // Each call reads the stored count, adds 1, saves it and shows it as the badge
                // number, so a stored 2 becomes 3, even when the post replaces the room's existing
                // notification.
                val count = repo.preferenceDataSource.getUnreadChatCount(hostChatRoomId) + 1
                repo.preferenceDataSource.saveUnreadChatCount(hostChatRoomId, count)
                setNumber(count)
            }
            var notificationId = 1000
            try {
                // One notification per room under the "chat" tag, which is the tag that
                // cancelOldNotifications never prunes.
                notificationId = hostChatRoomId.hashCode()
            } catch (ignored: Throwable) {
            }
            NotificationManagerCompat.from(helper.context).notify("chat", notificationId, notificationBuilder.build())
        }
    }
}
