/*
 * Converts a Firebase RemoteMessage into a PushMessage subtype chosen by the "action" entry of its
 * data map. The method reads both the data map and the optional notification payload. Missing
 * strings become empty through orEmpty, while image URLs from the notification stay nullable. Any
 * unrecognised or absent action produces Default.
 */
package push.message

import app.text.TextFormats
import com.google.firebase.messaging.RemoteMessage
import com.mimeza.fromm.fan.push.BffExpire
import com.mimeza.fromm.fan.push.Channel
import com.mimeza.fromm.fan.push.Chat
import com.mimeza.fromm.fan.push.Default
import com.mimeza.fromm.fan.push.Promotion
import com.mimeza.fromm.fan.push.PushMessage

class FcmMessageParser(
    private val message: RemoteMessage
) : PushMessageSource {
    override fun toPushMessage(): PushMessage {
        // Matching is exact and case-sensitive; a missing "action" key yields null, which matches
        // no branch and falls to else.
        when (message.data["action"]) {
            "promotion" -> {
                return Promotion(
                    messageId = message.messageId.orEmpty(),
                    title = message.notification?.title.orEmpty(),
                    body = message.notification?.body.orEmpty(),
                    url = message.data["url"].orEmpty(),
                    imageUrl = message.notification?.imageUrl
                )
            }

            "bff_expire" -> {
                // The title and message come from the data map, and the notification's title and
                // body are carried alongside as defaults.
                return BffExpire(
                    messageId = message.messageId.orEmpty(),
                    starId = message.data["starId"].orEmpty(),
                    title = message.data["title"].orEmpty(),
                    message = message.data["message"].orEmpty(),
                    defaultMessage = message.notification?.body.orEmpty(),
                    defaultTitle = message.notification?.title.orEmpty()
                )
            }

            "channel" -> {
                // The link is read from the "channelUrl" key, not "url" as in the promotion
                // branch.
                return Channel(
                    messageId = message.messageId.orEmpty(),
                    channelName = message.data["channelName"].orEmpty(),
                    message = message.data["message"].orEmpty(),
                    defaultMessage = message.notification?.body.orEmpty(),
                    defaultTitle = message.notification?.title.orEmpty(),
                    url = message.data["channelUrl"].orEmpty(),
                    content = message.data["content"].orEmpty(),
                    imageUrl = message.notification?.imageUrl
                )
            }

            "chat" -> {
                // Each flag uses nullable String.toBoolean, so a missing key or any value other
                // than "true" (ignoring case) gives false. The "starName" key fills
                // starNameOverseas, and a missing messageAt is passed to TextFormats as null.
                return Chat(
                    messageId = message.messageId.orEmpty(),
                    profileUrl = message.data["starProfileUrlThumbnail"].orEmpty(),
                    starNick = message.data["starNick"].orEmpty(),
                    sentTime = TextFormats.parseIsoDateMillis(message.data["messageAt"]),
                    content = message.data["content"].orEmpty(),
                    contentType = message.data["contentType"].orEmpty(),
                    hasNick = message.data["hasNick"].toBoolean(),
                    isBot = message.data["isBot"].toBoolean(),
                    starNameOverseas = message.data["starName"].orEmpty(),
                    hostChatRoomId = message.data["hostChatRoomId"].orEmpty(),
                    mentionedFanId = message.data["mentionedFanId"].orEmpty(),
                    pushType = message.data["pushType"].orEmpty(),
                    hasEmoticon = message.data["hasEmoticon"].toBoolean()
                )
            }

            else -> {
                // Reads no data entries, only the messageId and the notification payload.
                return Default(
                    imageUrl = message.notification?.imageUrl,
                    messageId = message.messageId.orEmpty(),
                    title = message.notification?.title.orEmpty(),
                    body = message.notification?.body.orEmpty(),
                )
            }
        }
    }
}
