/*
 * Represents an image chat message as a ChatItem, returning its private constructor values through
 * the overridden getters and always reporting ChatMessageType.IMAGE as its type.
 */
package app.chat.model

import com.mimeza.fromm.core.model.chat.ChatMessageType
import com.mimeza.fromm.core.model.chat.SendingChatMessage.Status

data class Image(
    private val code: String,
    private val status: Status,
    private val content: String,
    private val thumbnail: String,
) : ChatItem() {
    private val type = ChatMessageType.IMAGE

    override fun getCode(): String = code

    override fun getContent(): String = content

    override fun getStatus(): Status = status

    override fun getType(): ChatMessageType = type
}
