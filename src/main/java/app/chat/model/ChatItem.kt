package app.chat.model

import com.mimeza.fromm.core.model.chat.ChatMessageType
import com.mimeza.fromm.core.model.chat.SendingChatMessage.Status

/**
 * An outgoing item that the chat list shows while it is being sent (an image or a mention reply):
 * its code, its content, its sending status and its kind.
 */
abstract class ChatItem {
    abstract fun getCode(): String

    abstract fun getContent(): String

    abstract fun getStatus(): Status

    abstract fun getType(): ChatMessageType
}
