package com.mimeza.fromm.feature.chat.screen.arti.chatroom

/**
 * Dispatched when a chat message should be copied to the clipboard.
 */
public data class CopyMessageAction(
    val content: String,
) : MessageAction {
    /**
     * The full copied text appears in the string whenever this action is logged.
     */
    override fun toString(): String = "CopyMessage(content=$content)"
}
