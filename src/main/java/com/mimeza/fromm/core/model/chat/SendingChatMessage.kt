package com.mimeza.fromm.core.model.chat

import app.chat.model.ChatItem
import app.chat.model.EmoticonItem

/**
 * A mention reply on its way to the server: the text (and emoticon) the fan wrote, the message it
 * answers, and whether it is sent anonymously. The code is the message id given when it is made.
 */
data class SendingChatMessage(
    val messageId: String,
    private val status: Status,
    val text: String,
    val mentionedMessageId: String,
    val mentionedContent: String,
    val translated: Map<String, String>?,
    val isAnonymous: Boolean,
    val emoticon: EmoticonItem?,
    val mentionedEmoticon: EmoticonItem?,
) : ChatItem() {
    enum class Status { PENDING, FAILED }

    override fun getCode(): String = messageId

    override fun getContent(): String = text

    override fun getStatus(): Status = status

    override fun getType(): ChatMessageType = ChatMessageType.MENTION
}
