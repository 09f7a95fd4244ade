/*
 * Info is a ChatListItem that carries only identity fields, plus a kind chosen from InfoType.
 */
package app.chat.model

import java.util.Date

data class Info(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val createdAt: Date,
    val type: InfoType
) : ChatListItem() {
    enum class InfoType { LAST_READ, NO_MORE_MESSAGES, EVENT, CONCERT }
}
