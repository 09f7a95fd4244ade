/*
 * Immutable chat room record holding the room's ids, host, settings, unread count and latest
 * message.
 */
package app.chat.model

data class ChatRoom(
    val id: String,
    val hostChatRoomId: String,
    val host: Host,
    val settings: ChatRoomSettings,
    val unReadMessageCount: Int,
    val latestMessage: ChatMessage3?,
) {
    /**
     * Falls back to host.nick when chatRoomName is null or empty.
     */
    val displayName: String get() = settings.chatRoomName.orEmpty().ifEmpty { host.nick }
    companion object {
        val EMPTY = ChatRoom("", "", Host.EMPTY, ChatRoomSettings.EMPTY, 0, null)

        @JvmStatic
        fun copy(x: ChatRoom, unReadMessageCount: Int, latestMessage: ChatMessage3?): ChatRoom {
            return ChatRoom(x.id, x.hostChatRoomId, x.host, x.settings, unReadMessageCount, latestMessage)
        }
    }
}
