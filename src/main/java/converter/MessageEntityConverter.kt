package converter

import app.chat.message.ChatMessage
import app.chat.message.MentionedMessage
import app.chat.model.ArtiChatMessage
import app.chat.model.ChatMessage3
import app.chat.model.EmoticonItem
import app.chat.model.MessageCard
import com.mimeza.fromm.data.datasource.db.entity.arti.ArtiMessageEntity
import com.mimeza.fromm.data.datasource.db.entity.common.EmbeddedEmoticonItem
import com.mimeza.fromm.data.datasource.db.entity.common.EmbeddedMentionedMessage
import com.mimeza.fromm.data.datasource.db.entity.fan.MessageEntity
import com.mimeza.fromm.data.repositories.chat.message.constants.MessageUserType
import java.util.Date
import messagemapper.toMessageVariant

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

/** The message a fan store row holds. */
fun MessageEntity.toChatMessage(): ChatMessage = ChatMessage(
    id, hostChatRoomId, Date(createdAt), type, userType, userId, content, code,
    translatedMessage.ifEmpty { null }, translationCode.ifEmpty { null }, deletedAt?.let { Date(it) }, null, hidden,
    starChatId, null, hasNick, runningTime, null, thumbnail, isBestFriend, embeddedMentionedMessage?.toMentionedMessage(),
    supportMessageVersion, supportMessageVersionWhenSaved, embeddedEmoticonItem?.toEmoticonItem(),
)

/** The message an arti store row holds; the row has no translation, report, nick or best-friend columns. */
fun ArtiMessageEntity.toChatMessage(): ChatMessage = ChatMessage(
    id, hostChatRoomId, Date(createdAt), type, userType, userId, content, code, null, null,
    deletedAt?.let { Date(it) }, null, null, null, null, hasNick, runningTime, existReplyAt?.let { Date(it) }, thumbnail,
    null, embeddedMentionedMessage?.toMentionedMessage(), supportMessageVersion, supportMessageVersionWhenSaved,
    embeddedEmoticonItem?.toEmoticonItem(),
)

private fun EmbeddedMentionedMessage.toMentionedMessage() = MentionedMessage(
    mentionedMessageId.orEmpty(), mentionedUserId.orEmpty(), mentionedContent.orEmpty(), mentionedTranslatedMessage,
    mentionedTranslationCode, mentionedDeletedAt?.let { Date(it) }, mentionedReportedAt?.let { Date(it) },
    embeddedEmoticonItem?.toEmoticonItem(),
)

private fun EmbeddedEmoticonItem.toEmoticonItem(): EmoticonItem? = emoticonItemId?.let {
    EmoticonItem(it, emoticonPackId.orEmpty(), emoticonImageUrl.orEmpty(), emoticonThumbnailUrl, emoticonIsAnimated == true, 0)
}

/** The list entry of a fan store row. */
fun MessageEntity.toMessageVariant(): ChatMessage3? = toChatMessage().toMessageVariant()

/** The list entry of an arti store row; rows of fans' messages give none. */
fun ArtiMessageEntity.toMessageVariant(): ChatMessage3? =
    if (MessageUserType.toMessageUserType(userType) == MessageUserType.FAN) null else toChatMessage().toMessageVariant()

/** A fan's message as its card; other senders' messages give none. */
fun ChatMessage.toUserMessage(): MessageCard? = toMessageVariant() as? MessageCard

/** An artist's (or bot's) message as the room shows it. */
fun ChatMessage.toArtiChatMessage(): ArtiChatMessage = toMessageVariant() as ArtiChatMessage
