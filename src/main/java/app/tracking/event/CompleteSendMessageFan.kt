/*
 * Builds the payload sent after a fan sends a message, describing the room's newest host message
 * and the fan's standing. It takes state.messages, or fallbackMessages when that list is empty,
 * and searches from the end for the newest artist message. From that message it derives a type
 * label. Friend status, the sendable message count and the emoticon flag come straight from the
 * state and the constructor.
 */
package app.tracking.event

import app.chat.tracking.ChatEventTracker
import app.chat.model.Text.UserType
import app.chat.model.Host.Relationship
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState
import org.json.JSONObject
import java.util.Locale
import app.chat.model.ArtiChatMessage
import app.chat.model.ChatMessageArtiSnapshot
import app.chat.model.ChatMessageEmpty
import app.chat.model.ImageMessage
import app.chat.model.Mention
import app.chat.model.Outdated
import app.chat.model.Text
import app.chat.model.Undefined
import app.chat.model.Video
import app.chat.model.ChatMessage

data class CompleteSendMessageFan(
    val state: FanChatRoomState,
    val hasEmoticon: Boolean,
) : ChatEventTracker() {

    override fun toJson(): JSONObject {
        // If both lists are empty, no artist message is found, latestArtiMessage is null and the
        // last-message fields are left out.
        val normalizedMessages = if (state.messages.isEmpty()) {
            state.fallbackMessages
        } else {
            state.messages
        }

        // Most recent artist message, skipping empty and snapshot entries
        val latestArtiMessage = normalizedMessages.findLast {
            // findLast returns the last match, so in [Text a, ChatMessageEmpty e, ImageMessage b]
            // the result is b.
            it !is ChatMessageEmpty && it !is ChatMessageArtiSnapshot && it is ArtiChatMessage
        } as? ArtiChatMessage

        // A Text with UserType.FAN yields "", so no type key is written. Other Text user types
        // give their lowercased enum name, and the remaining host message types give "star".
        val type = when (latestArtiMessage) {
            is Text -> when (latestArtiMessage.userType) {
                UserType.FAN -> ""
                else -> latestArtiMessage.userType.name.lowercase(Locale.ROOT)
            }
            is ImageMessage,
            is Video,
            is ChatMessage,
            is Mention,
            is Undefined,
            is Outdated -> "star"
            is ChatMessageEmpty,
            is ChatMessageArtiSnapshot,
            null -> ""
        }

        // Used as a value over the enum, this when must cover every Relationship, so adding a
        // value without a branch stops compilation.
        val friendStatus = when (state.chatRoomDetail.host.relationship) {
            Relationship.GENERAL -> "general"
            Relationship.BEST_FRIEND -> "best"
            Relationship.FAREWELL -> "farewell"
        }

        val root = JSONObject()
        val host = state.chatRoomDetail.host
        root.put("star_id", host.userId)
        root.put("artist_name", host.nameAdmin)
        // With no artist message both values are null, and org.json's put with a null value leaves
        // the key out.
        root.put("artist_last_message_id", latestArtiMessage?.messageId)
        root.put("artist_last_sent_message_at", latestArtiMessage?.createdAt)
        if (type.isNotEmpty()) {
            root.put("artist_last_message_type", type)
        }
        root.put("friend_status", friendStatus)
        root.put("sendable_message_count", state.sendableMessageCount)
        root.put("has_emoticon", hasEmoticon)
        return root
    }

}
