package notification

import apptheme.AppThemeHandler
import U5.M0_2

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

import androidx.core.graphics.drawable.IconCompat

import app.text.LocalizedStrings
import target.PromotionImageTarget
import tracker.ActivityTracker

import com.mimeza.fromm.data.repositories.subscription.CommonRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.common.ShouldReloadAppUseCase
import com.mimeza.fromm.fan.handler.AppThemeHandlerImpl
import com.mimeza.fromm.fan.ui.scheme.SchemeProcessActivity
import com.mimeza.fromm.feature.chat.FanChatActivity

import java.util.Locale

import k0.o_2
import k0.p_2
import k0.r_2
import k0.z_2

import org.json.JSONObject

class NotificationHelper(
    private val context: Context,
    private val themeHandler: AppThemeHandler,
) {
    /**
     * Channels need a fixed id; calling this again with the same id does not change the existing
     * channel's importance.
     */
    fun createNotificationChannel2(id: String, name: String, descriptionText: String) {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(id, name, importance).apply {
            enableVibration(true)
            description = descriptionText
        }
        val notificationManager: NotificationManager =
            context.getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)
    }

    fun chatChannelId(): String {
        // The package name gives the id "<package>-chat", which keeps this app's channel ids
        // unique.
        return "${context.packageName}-chat"
    }

    lateinit var getChatNotificationMetaUseCase: ShouldReloadAppUseCase

    fun needsNotificationPermission(): Boolean {
        // The POST_NOTIFICATIONS runtime permission exists only from API 33; earlier versions
        // always report false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            l0.a_2.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
        } else false
    }

    fun showPromotionNotification(notifyId: String, title: String, body: String, url: String, icon: Bitmap?) {
        val pendingIntent: PendingIntent = Intent(context, SchemeProcessActivity::class.java).let {
            // The action is unique for each notifyId. PendingIntents are matched by action rather
            // than extras, so with request code 0 and FLAG_UPDATE_CURRENT, two promotions would
            // otherwise overwrite each other's url.
            it.action = "com.mimeza.fromm.notification.promotion.$notifyId"
            val extras = Bundle()
            extras.putString("action", "promotion")
            extras.putString("url", url)
            it.putExtra("notification", extras)
            // FLAG_IMMUTABLE keeps the intent from being changed by other apps and is mandatory on
            // Android 12 and later.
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
        val notificationBuilder = r_2(context, channelId).apply {
            y.icon = 2131230868
            t = (themeHandler as AppThemeHandlerImpl).getCurrentIconIndex()

            // An empty title is left unset instead of being shown as a blank line.
            if (title.isNotEmpty()) {
                d(title)
            }
            c(body)
            j = 1
            e(16, true)
            g = pendingIntent
            icon?.let {
                f(it)
                g(
                    o_2().apply {
                        val compat = IconCompat(1)
                        compat.b = it
                        e = compat
                        f = null
                        g = true
                    }
                )
            }
        }
        // The id comes from notifyId, so posting the same notifyId again replaces that promotion
        // under the "promotion" tag.
        var notificationId = 2000
        try {
            notificationId = notifyId.hashCode()
        } catch (ignored: Throwable) {
        }
        z_2(context).a("promotion", notificationId, notificationBuilder.a())

    }

    fun cancelOldNotifications() {
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        val activeNotifications = notificationManager.activeNotifications
        // Active notifications are capped at about 20 before a new promotion is posted.
        val maxNotifications = 20

        if (activeNotifications.size >= maxNotifications) {
            // At exactly 20 active, size minus max is 0, so at least one is removed; at 25, five
            // are removed.
            val removeCount = Math.max(1, activeNotifications.size - maxNotifications)

            // 取得最舊的通知
            val oldestNotifications = notificationManager.activeNotifications
                .filter { it.tag != "chat" }  // 排除聊天通知，保留未讀聊天
                .sortedBy { it.postTime }        // 按時間排序
                .take(removeCount)               // 取得最舊的通知

            // 取消這些通知
            for (notification in oldestNotifications) {
                // Notifications are posted with a tag, so cancelling needs both tag and id.
                notificationManager.cancel(notification.tag, notification.id)
            }
        }
    }

    fun showPromotionWithImage(notifyId: String, title: String, body: String, url: String, photo: Uri?) {
        // Returns without posting when the permission is denied.
        if (needsNotificationPermission()) {
            return
        }
        // 檢查並清理舊通知
        cancelOldNotifications()

        val channelId = "${context.packageName}-promotion"
        val channelDescription = context.getString(2131952580)

        // The channel is created before every post, so the first promotion also has a channel to
        // go to.
        createNotificationChannel2(channelId, "promotion", channelDescription)

        // Only with a photo does the image load go through PromotionImageTarget; without one the
        // notification is posted right away with no large icon.
        if (photo != null) {
            val requestBuilder = a3.c_2(context)
            requestBuilder.c = photo
            a3.i.c(requestBuilder, d3.a_2())
            requestBuilder.d = PromotionImageTarget(this, notifyId, title, body, url, notifyId, title, body, url)
            val request = requestBuilder.a()
            M0_2(context, 16).p().a(request)
        } else {
            showPromotionNotification(notifyId, title, body, url, null)
        }
    }

    companion object {
        @JvmStatic
        fun showChannelNotification(helper: NotificationHelper, channelId: String, title: String, body: String, title_en: String, body_en: String, url: String, notifyText: String, mIcon: Bitmap?) {
            val pendingIntent: PendingIntent =
                Intent(helper.context, SchemeProcessActivity::class.java).let {
                    // Action and request code both derive from channelId, so each channel keeps
                    // its own PendingIntent and url.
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
            val localizedTitle = LocalizedStrings.pickLocalized(title, title_en)
            val localizedBody = LocalizedStrings.pickLocalized(body, body_en)
            val notificationBuilder = r_2(helper.context, notificationChannelId).apply {
                y.icon = 2131230868
                t = (helper.themeHandler as AppThemeHandlerImpl).getCurrentIconIndex()
                d(localizedTitle)
                c(localizedBody)
                j = 1
                e(16, true)
                g = pendingIntent
                if (mIcon != null) {
                    f(mIcon)
                    g(
                        o_2().apply {
                            val compat = IconCompat(1)
                            compat.b = mIcon
                            e = compat
                            b = r_2.b(localizedTitle)
                            if (notifyText.isNotEmpty()) {
                                c = r_2.b("$localizedBody : $notifyText")
                                d = true
                            }
                        }
                    )
                } else {
                    // Without an icon, the expanded style is used only when notifyText is present;
                    // it shows "body : notifyText".
                    if (notifyText.isNotEmpty()) {
                        g(
                            p_2().apply {
                                e = r_2.b("$localizedBody : $notifyText")
                                b = r_2.b(localizedTitle)
                            }
                        )
                    }
                }
            }
            // The id is the channelId hash, so a new post for the same channel replaces the
            // previous one.
            var notificationId = 3000
            try {
                notificationId = channelId.hashCode()
            } catch (ignored: Throwable) {
            }
            z_2(helper.context).a("channel", notificationId, notificationBuilder.a())
        }

        @JvmStatic
        fun showChatNotification(helper: NotificationHelper, chatRoomName: String, photo: Bitmap?, nickName: String, hostUtcTime: Long, content: String, type: String, isOwner: Boolean, isFocused: Boolean, isGroup: Boolean, chatRoomNameI18n: String, hostChatRoomId: String, diffUid: String) {
            val currentActivity = ActivityTracker.currentActivity()
            // Nothing is posted while the user already has this chat room open.
            if (currentActivity is FanChatActivity && currentActivity.chatRoomId.value as String == hostChatRoomId) {
                return
            }
            val pendingIntent: PendingIntent =
                Intent(helper.context, SchemeProcessActivity::class.java).let {
                    // The action is keyed by room name, but the request code is keyed by
                    // hostChatRoomId.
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
            val notificationBuilder = r_2(helper.context, helper.chatChannelId()).apply {
                y.icon = 2131230868
                t = (helper.themeHandler as AppThemeHandlerImpl).getCurrentIconIndex()
                if (photo != null) {
                    f(photo)
                }

                val repo = (helper.getChatNotificationMetaUseCase.repository as CommonRepositoryImpl)
                // Message text is shown only when previews are enabled; otherwise a fixed string
                // hides the content and type.
                val notificationContent = if (repo.sessionPreferenceDataSource.isPreviewed())
                    when (type) {
                        "image" -> helper.context.getString(2131952574)
                        "video" -> helper.context.getString(2131952575)
                        "sound" -> helper.context.getString(2131952573)
                        "text" -> {
                            // A fixed string is used instead of the content when diffUid matches
                            // the signed-in user's id.
                            if (diffUid.isNotEmpty() && repo.sessionPreferenceDataSource.getUserId() == diffUid) {
                                helper.context.getString(2131952578)
                            } else {
                                val fmt = repo.sessionPreferenceDataSource.getChatRoomNickname(hostChatRoomId)
                                // "@@@" in the content is replaced by the nickname saved for this
                                // room: "@@@ hi" with nickname "Nick" gives "Nick hi".
                                var msg = content.replace("@@@", fmt)
                                val prefix = helper.context.getString(2131952576)
                                // Focused with empty content gives a fixed string. Focused and
                                // owner with prefix "P", nickname "N" and text "hi" gives "P Nhi".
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

                val localizedTitle = if (isGroup) {
                    val title_en = try {
                        // Takes the device-language key, falls back to "en", and yields "" on
                        // malformed JSON, so the title becomes "nick []".
                        JSONObject(chatRoomNameI18n).let { it.optString(Locale.getDefault().language).ifEmpty { it.optString("en") } }
                    } catch (ignored: Throwable) { "" }
                    "$nickName [$title_en]"
                } else nickName

                d(localizedTitle)
                c(notificationContent)
                j = 1
                e(16, true)
                g = pendingIntent
                // The displayed time is the host's message time, not the local post time.
                y.`when` = hostUtcTime
                k = true
                o = hostChatRoomId
                // The unread count for the room is increased and saved each time a notification is
                // shown; nothing here resets it.
                val count = repo.sessionPreferenceDataSource.getUnreadChatCount(hostChatRoomId) + 1
                repo.sessionPreferenceDataSource.saveUnreadChatCount(hostChatRoomId, count)
                i = count
            }
            // One notification per room: new messages replace the last one under the "chat" tag,
            // which cancelOldNotifications never removes.
            var notificationId = 1000
            try {
                notificationId = hostChatRoomId.hashCode()
            } catch (ignored: Throwable) {
            }
            z_2(helper.context).a("chat", notificationId, notificationBuilder.a())
        }
    }
}
