package converter

import app.chat.message.ChatMessage
import app.chat.message.MentionedMessage
import app.chat.model.EmoticonItem
import com.mimeza.fromm.data.datasource.db.entity.arti.ArtiMessageEntity
import com.mimeza.fromm.data.datasource.db.entity.common.EmbeddedEmoticonItem
import com.mimeza.fromm.data.datasource.db.entity.common.EmbeddedMentionedMessage
import com.mimeza.fromm.data.datasource.db.entity.fan.MessageEntity

/** The fan store's row for a message; missing running time is 0, missing versions are 1 (the columns' defaults). */
fun ChatMessage.toMessageEntity(): MessageEntity = MessageEntity(
    id = messageId,
    hostChatRoomId = hostChatRoomId,
    userId = userId,
    userType = userType,
    createdAt = createdAt.time,
    type = type,
    content = content,
    thumbnail = thumbnail,
    deletedAt = deletedAt?.time,
    starChatId = starChatId,
    code = code,
    runningTime = runningTime ?: 0,
    translationCode = translatedCode.orEmpty(),
    translatedMessage = translatedContent.orEmpty(),
    hasNick = hasNick,
    isBestFriend = isBestFriend,
    hidden = isHidden == true,
    supportMessageVersion = version ?: 1,
    supportMessageVersionWhenSaved = versionWhenSaved ?: 1,
    embeddedMentionedMessage = mentionedMessage?.toEmbedded(),
    embeddedEmoticonItem = emoticonItem?.toEmbedded(),
)

/** The arti store's row for a message. */
fun ChatMessage.toArtiMessageEntity(): ArtiMessageEntity = ArtiMessageEntity(
    id = messageId,
    hostChatRoomId = hostChatRoomId,
    userId = userId,
    userType = userType,
    createdAt = createdAt.time,
    type = type,
    content = content,
    thumbnail = thumbnail,
    deletedAt = deletedAt?.time,
    code = code,
    runningTime = runningTime ?: 0,
    existReplyAt = existReplyAt?.time,
    hasNick = hasNick,
    supportMessageVersion = version ?: 1,
    supportMessageVersionWhenSaved = versionWhenSaved ?: 1,
    embeddedMentionedMessage = mentionedMessage?.toEmbedded(),
    embeddedEmoticonItem = emoticonItem?.toEmbedded(),
)

private fun MentionedMessage.toEmbedded() = EmbeddedMentionedMessage(
    messageId, userId, content, translatedCode, translatedContent, deletedAt?.time, reportedAt?.time, emoticonItem?.toEmbedded()
)

private fun EmoticonItem.toEmbedded() = EmbeddedEmoticonItem(id, packId, isAnimated, image, thumbnail)
