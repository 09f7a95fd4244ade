/*
 * Builds a PushMessage from a JSONObject, using the same action names and mostly the same keys as
 * the Firebase path, plus an optional fallback object. Every branch assigns a fresh id from
 * randomUuid, so parsing the same payload twice gives different messageIds. optString returns an
 * empty string for a missing key, so the string fields here are not null even where the Firebase
 * path would have used orEmpty.
 */
package push.message

import android.net.Uri
import app.text.TextFormats
import com.mimeza.fromm.fan.push.BffExpire
import com.mimeza.fromm.fan.push.Channel
import com.mimeza.fromm.fan.push.Chat
import com.mimeza.fromm.fan.push.Default
import com.mimeza.fromm.fan.push.Promotion
import com.mimeza.fromm.fan.push.PushMessage
import encoding.randomUuid
import org.json.JSONObject

class JsonMessageParser(
    private val data: JSONObject,
    private val fallback: JSONObject?,
) : PushMessageSource {
    override fun toPushMessage(): PushMessage {
        // A missing "action" gives an empty string, which matches no branch and reaches else.
        when (data.optString("action")) {
            "promotion" -> {
                // Promotion is built from fixed empty values without reading data, and the fifth
                // argument is passed by position.
                return Promotion(
                    messageId = randomUuid(),
                    title = "",
                    body = "",
                    url = "",
                    Uri.parse("")
                )
            }

            "bff_expire" -> {
                // The defaults come from the fallback object's body and title; when fallback is
                // null, both are empty strings.
                return BffExpire(
                    messageId = randomUuid(),
                    starId = data.optString("starId"),
                    title = data.optString("title"),
                    message = data.optString("message"),
                    defaultMessage = fallback?.optString("body").orEmpty(),
                    defaultTitle = fallback?.optString("title").orEmpty()
                )
            }

            "channel" -> {
                // Unlike bff_expire, the defaults read body and title from data itself, not from
                // fallback. A missing imageUrl parses an empty string, so the result is still a
                // non-null Uri.
                return Channel(
                    messageId = randomUuid(),
                    channelName = data.optString("channelName"),
                    message = data.optString("message"),
                    defaultMessage = data.optString("body"),
                    defaultTitle = data.optString("title"),
                    url = data.optString("channelUrl"),
                    content = data.optString("content"),
                    imageUrl = Uri.parse(data.optString("imageUrl"))
                )
            }

            "chat" -> {
                // Flags default to "false" when absent, and a present value other than "true"
                // (ignoring case) also gives false.
                return Chat(
                    messageId = randomUuid(),
                    profileUrl = data.optString("starProfileUrlThumbnail"),
                    starNick = data.optString("starNick"),
                    sentTime = TextFormats.parseIsoDateMillis(data.optString("messageAt")),
                    content = data.optString("content"),
                    contentType = data.optString("contentType"),
                    hasNick = data.optString("hasNick", "false").toBoolean(),
                    isBot = data.optString("isBot", "false").toBoolean(),
                    starNameOverseas = data.optString("starName"),
                    hostChatRoomId = data.optString("hostChatRoomId"),
                    mentionedFanId = data.optString("mentionedFanId"),
                    pushType = data.optString("pushType"),
                    hasEmoticon = data.optString("hasEmoticon", "false").toBoolean()
                )
            }

            else -> {
                // Title, body and imageUrl are all read from data, whereas the Firebase path takes
                // them from the notification.
                return Default(
                    imageUrl = Uri.parse(data.optString("imageUrl")),
                    messageId = randomUuid(),
                    title = data.optString("title"),
                    body = data.optString("body")
                )
            }
        }
    }
}
