/*
 * Holds a chat room's host, settings and per-room flags, which the tracking events read to fill
 * host fields. EMPTY gives a non-null placeholder that has empty ids, null optional fields and
 * every flag set to false.
 */
package app.chat.model

data class ChatRoomDetail(
    val id: String,
    val hostChatRoomId: String,
    val host: Host,
    val chatRoomSettings: ChatRoomSettings,
    val sendChatRule: SendChatRule?,
    val isAllMessageSaved: Boolean,
    val translationEnabled: Boolean,
    val translationLanguageCode: String?,
    val notice: Notice?,
    val showOnlyMyMention: Boolean,
) {
    enum class Notice { EXPIRED, PROMOTION_CHINA }

    companion object {
        /**
         * Built from Host.EMPTY and ChatRoomSettings.EMPTY, so events built from it report that
         * host's values.
         */
        val EMPTY = ChatRoomDetail(
            id = "",
            hostChatRoomId = "",
            host = Host.EMPTY,
            chatRoomSettings = ChatRoomSettings.EMPTY,
            sendChatRule = null,
            isAllMessageSaved = false,
            translationEnabled = false,
            translationLanguageCode = null,
            notice = null,
            showOnlyMyMention = false,
        )
    }
}
