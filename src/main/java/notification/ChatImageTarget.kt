package notification

import coil3.Image
import coil3.target.Target
import coil3.toBitmap
import com.mimeza.fromm.fan.push.Chat

/**
 * Posts a chat push once the sender's picture has loaded; if it fails, the notification goes out
 * without it. The push fields go to NotificationHelper.showChatNotification in its order.
 */
class ChatImageTarget(private val helper: NotificationHelper, private val data: Chat) : Target {
    override fun onSuccess(result: Image) = show(result)

    override fun onError(error: Image?) = show(error)

    private fun show(image: Image?) = NotificationHelper.showChatNotification(
        helper, data.messageId, image?.toBitmap(), data.starNick, data.sentTime, data.content, data.contentType,
        data.hasNick, data.hasEmoticon, data.isBot, data.starNameOverseas, data.hostChatRoomId, data.mentionedFanId
    )
}
