package notification

import coil3.Image
import coil3.target.Target
import coil3.toBitmap
import com.mimeza.fromm.fan.push.Channel

/**
 * Posts a chat-room update push once its image has loaded; if it fails, the notification goes out
 * without it. The push fields go to NotificationHelper.showChannelNotification in its order.
 */
class ChannelImageTarget(private val helper: NotificationHelper, private val data: Channel) : Target {
    override fun onSuccess(result: Image) = show(result)

    override fun onError(error: Image?) = show(error)

    private fun show(image: Image?) = NotificationHelper.showChannelNotification(
        helper, data.messageId, data.channelName, data.message, data.defaultTitle, data.defaultMessage, data.url,
        data.content, image?.toBitmap()
    )
}
