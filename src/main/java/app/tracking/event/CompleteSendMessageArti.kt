/*
 * Builds the payload for a completed send of the given message. It sorts the message by concrete
 * type into a type label and a nick flag, then writes the host and message fields. Reply fields
 * are added only when the message is a Mention. The caller supplies the screen name, an optional
 * reply type and whether an emoticon was included.
 */
package app.tracking.event

import app.chat.model.BaseChatMessage
import app.chat.model.ChatMessage
import app.chat.model.ChatRoomDetail
import app.chat.model.ImageMessage
import app.chat.model.Mention
import app.chat.model.Text
import app.chat.model.Video
import app.chat.tracking.ChatEventTracker
import org.json.JSONObject

data class CompleteSendMessageArti(
    val message: BaseChatMessage,
    val chatRoomDetail: ChatRoomDetail,
    val screenName: String,
    val mentionType: String?,
    val hasEmoticon: Boolean,
) : ChatEventTracker() {

    override fun toJson(): JSONObject {
        val isText = message is Text

        // Only Text and Mention carry their own nick flag; every other message type, including any
        // that isn't listed, reports false.
        val hasNick = when (message) {
            is Text -> message.hasNick
            is Mention -> message.hasNick
            is ChatMessage,
            is ImageMessage,
            is Video -> false
            else -> false
        }

        // Text and Mention both report "TEXT". ChatMessage reports "SOUND". An unmatched type gets
        // an empty string, and that string is still written rather than left out.
        val type = when {
            isText || message is Mention -> "TEXT"
            message is ChatMessage -> "SOUND"
            message is ImageMessage -> "IMAGE"
            message is Video -> "VIDEO"
            else -> ""
        }

        val root = JSONObject()
        // 1. 전송메시지 공통 항목
        root.put("star_id", chatRoomDetail.host.userId)
        root.put("artist_name", chatRoomDetail.host.nameAdmin)
        root.put("screen_name", screenName)
        root.put("artist_message_id", message.messageId)
        root.put("artist_message_type", type)
        root.put("has_nick", hasNick)
        root.put("has_emoticon", hasEmoticon)

        // 2-1. 멘션 타입이면 추가항목
        if (message is Mention) {
            // For a Mention these fields are always written, taken from the message it replies to.
            root.put("is_reply_used", true)
            root.put("original_fan_message_id", message.mentionedMessage.messageId)
            root.put("original_fan_id", message.mentionedMessage.userId)
            // reply_type is added only when mentionType is non-null, so a Mention with a null
            // mentionType carries no reply_type key.
            mentionType?.let { root.put("reply_type", it) }
        }

        return root
    }

}
