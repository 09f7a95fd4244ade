/*
 * Turns one chat message into the entry the list draws, in a single pass with no state kept
 * between calls. It first derives the translation map, the reply flag and the sender kind. It then
 * takes the first case that matches, in a fixed order. Fan messages branch on deletion, report and
 * hiding; artist and bot messages branch on deletion, then media type, mention and content.
 */
package messagemapper

import app.chat.message.ChatMessage
import app.chat.model.ChatMessage3
import app.chat.model.ChatMessageArtiSnapshot
import app.chat.model.Deleted
import app.chat.model.Hidden
import app.chat.model.Mention
import app.chat.model.MentionedMessage
import app.chat.model.Reported
import app.chat.model.Text
import app.chat.model.Text2
import app.chat.model.Undefined
import app.chat.model.Video
import com.mimeza.fromm.data.datasource.firebase.FirebaseConstant

/**
 * The list entry a message shows as: an artist's or bot's message (userType "star"/"bot") becomes
 * an ArtiChatMessage (deleted: a snapshot; "video": Video; with a mention: Mention; with content or
 * an emoticon: Text; "image": ImageMessage2; "sound": ChatMessage; anything else: Undefined), any other sender's a fan MessageCard.
 */
fun ChatMessage.toMessageVariant(): ChatMessage3? {
    // A one-entry map from translation code to translated text, built only when both are present:
    // code "en" with text "hi" gives {"en" to "hi"}, and either one missing gives null.
    val translated = translatedCode?.let { code -> translatedContent?.let { mapOf(code to it) } }
    // Any reply time counts, whatever its value.
    val hasReply = existReplyAt != null
    // Any other userType, null included, is handled as a fan.
    val artiType = when (userType) {
        FirebaseConstant.USER_TYPE_STAR -> Text.UserType.STAR
        FirebaseConstant.USER_TYPE_BOT -> Text.UserType.BOT
        else -> null
    }
    // The order decides the result when flags overlap: deleted and reported shows as Deleted, and
    // reported and hidden shows as Reported.
    if (artiType == null) {
        return when {
            deletedAt != null -> Deleted(messageId, hostChatRoomId, userId, starChatId.orEmpty(), fanNick.orEmpty(), createdAt)
            reportedAt != null -> Reported(messageId, hostChatRoomId, userId, starChatId.orEmpty(), fanNick.orEmpty(), createdAt)
            // isHidden is nullable, so null counts as not hidden.
            isHidden == true -> Hidden(messageId, hostChatRoomId, userId, starChatId.orEmpty(), fanNick.orEmpty(), createdAt)
            else -> Text2(messageId, hostChatRoomId, userId, createdAt, starChatId.orEmpty(), fanNick.orEmpty(), content.orEmpty(), code, translated, emoticonItem)
        }
    }
    // Copied to a local so the compiler can treat it as non-null inside the mention branch.
    val mentioned = mentionedMessage
    return when {
        // Deletion is checked before type, so a deleted video still becomes a snapshot, carrying
        // the deletion time in milliseconds.
        deletedAt != null -> ChatMessageArtiSnapshot(messageId, hostChatRoomId, createdAt, isHidden, deletedAt.time)
        // Media types are checked before mention, so an image that mentions a message still shows
        // as an image.
        type == "image" -> app.chat.model.ImageMessage2(messageId, hostChatRoomId, createdAt, hasReply, code, content.orEmpty(), thumbnail.orEmpty())
        // A missing running time becomes 0.
        type == "sound" -> app.chat.model.ChatMessage(messageId, hostChatRoomId, createdAt, hasReply, code, content.orEmpty(), runningTime ?: 0)
        type == "video" -> Video(messageId, hostChatRoomId, createdAt, hasReply, code, content.orEmpty(), thumbnail.orEmpty(), runningTime ?: 0)
        // The mentioned message's translation map is built the same way as this message's, and its
        // deletion and report times become flags.
        mentioned != null -> Mention(
            messageId, hostChatRoomId, createdAt, hasReply, code, content.orEmpty(), hasNick == true, translated,
            MentionedMessage(
                mentioned.messageId, mentioned.userId, mentioned.content,
                mentioned.translatedCode?.let { code -> mentioned.translatedContent?.let { mapOf(code to it) } },
                mentioned.deletedAt != null, mentioned.reportedAt != null, mentioned.emoticonItem
            ),
            emoticonItem
        )
        // A message with only an emoticon and no content still shows as Text, with empty content.
        content != null || emoticonItem != null -> Text(
            messageId, hostChatRoomId, createdAt, hasReply, code, content.orEmpty(), hasNick == true, translated,
            artiType, isBestFriend, emoticonItem
        )
        else -> Undefined(messageId, hostChatRoomId, createdAt, hasReply)
    }
}
