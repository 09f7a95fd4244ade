package com.mimeza.fromm.fan.ui.chat

import chatdto.ChatMessageDto
import chatmodel.ChatItem
import chatmodel.ChatMessageItem
import chatmodel.ChatReceivedAudioItem
import chatmodel.ChatReceivedImageItem
import chatmodel.ChatReceivedVideoItem
import chatmodel.ChatRoomDetail
import chatmodel.ChatSendTextItem
import com.mimeza.fromm.fan.model.ChatMessage.UserType

/** Turns the chat manager's messages into the older chat room's list items. */
class ChatMessageMapper(val themeHandler: ChatThemeHandler) {
    /** The fan's own text (it has a code) pairs with its pending copy; any other is a message of its user type. */
    fun toChatItem(message: ChatMessageDto, oldItem: ChatItem?, starInfo: ChatRoomDetail, isTopPanelListExpanded: String?): ChatItem {
        val type = message.userType?.let { UserType.valueOf(it) } ?: UserType.STAR
        val url = message.mediaUrl.orEmpty()
        // A star's media message is a picture, video or voice row.
        when (message.mediaType) {
            "IMAGE" -> return ChatReceivedImageItem(message.id, message.hostChatRoomId, message.createdAt, url, message.thumbnail ?: url)
            "VIDEO" -> return ChatReceivedVideoItem(message.id, message.hostChatRoomId, message.createdAt, url, message.thumbnail.orEmpty(), message.runningTime)
            "AUDIO" -> return ChatReceivedAudioItem(message.id, message.hostChatRoomId, message.createdAt, url, message.runningTime)
        }
        return if (type == UserType.FAN && message.code != null) {
            ChatSendTextItem(message.id, message.hostChatRoomId, message.createdAt, message.code, message.text.orEmpty())
        } else {
            // With the room's translation on, a translated text shows its translation too.
            val translation = if (starInfo.isTranslationEnabled) message.translated[starInfo.translationLanguageCode] else null
            ChatMessageItem(message.id, message.hostChatRoomId, message.createdAt, type, message.text.orEmpty(), translation)
        }
    }
}
