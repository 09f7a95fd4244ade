/*
 * Builds a ChatMessage from a JSON object, using the private helpers to turn absent or JSON-null
 * keys into null rather than defaults. Fields with no JSON source, such as translations and
 * versionWhenSaved, are set to null or false. The same emoticon reader serves both the message and
 * its mentioned message.
 */
package jsonmapper

import app.chat.message.ChatMessage
import app.chat.message.MentionedMessage
import app.chat.model.EmoticonItem
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import org.json.JSONObject
import java.util.Date

/**
 * A chat message pushed over MQTT, read by the same keys as the server's MessageDataModel (the
 * emoticon under "emoticon"); dates are RFC 3339 strings as the REST API sends them.
 */
fun JSONObject.toChatMessage(): ChatMessage = ChatMessage(
    messageId = optString("messageId"),
    hostChatRoomId = optString("hostChatRoomId"),
    createdAt = date("createdAt") ?: Date(0),
    type = string("type"),
    userType = string("userType"),
    userId = optString("userId"),
    content = string("content"),
    code = string("code"),
    translatedContent = null,
    translatedCode = null,
    deletedAt = date("deletedAt"),
    reportedAt = date("reportedAt"),
    isHidden = false,
    starChatId = string("starChatId"),
    fanNick = string("fanNick"),
    hasNick = if (has("hasNick") && !isNull("hasNick")) optBoolean("hasNick") else null,
    runningTime = if (has("runningTime") && !isNull("runningTime")) optLong("runningTime") else null,
    existReplyAt = date("existReplyAt"),
    thumbnail = string("thumbnail"),
    isBestFriend = if (has("isBestFriend") && !isNull("isBestFriend")) optBoolean("isBestFriend") else null,
    mentionedMessage = optJSONObject("mentionedMessage")?.let {
        // The mentioned message's ids and content use optString, so missing keys give its default
        // rather than null; the fourth and fifth arguments are always null.
        MentionedMessage(
            it.optString("messageId"), it.optString("userId"), it.optString("content"), null, null,
            it.date("deletedAt"), it.date("reportedAt"), it.optJSONObject("emoticon")?.toEmoticonItem()
        )
    },
    version = if (has("version") && !isNull("version")) optLong("version") else null,
    versionWhenSaved = null,
    emoticonItem = optJSONObject("emoticon")?.toEmoticonItem(),
)

/**
 * Checking isNull first matters because optString on a JSON null returns the text "null" instead
 * of null.
 */
private fun JSONObject.string(key: String): String? = if (has(key) && !isNull(key)) optString(key) else null

/**
 * A string that fails RFC 3339 parsing gives null instead of throwing; for createdAt the caller
 * then falls back to Date(0).
 */
private fun JSONObject.date(key: String): Date? =
    string(key)?.let { runCatching { Rfc3339DateJsonAdapter().fromJsonValue(it) }.getOrNull() }

/**
 * Only thumbnailUrl can be null; the key "num" fills the sixth argument, the slot the entity
 * mapper fills with displayOrder.
 */
private fun JSONObject.toEmoticonItem() = EmoticonItem(
    optString("id"), optString("packId"), optString("imageUrl"), string("thumbnailUrl"),
    optBoolean("isAnimated"), optInt("num"),
)
