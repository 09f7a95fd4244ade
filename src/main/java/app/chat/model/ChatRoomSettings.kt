/*
 * Holds a chat room's name, nick, push flag and start date; EMPTY gives blank defaults.
 */
package app.chat.model

import java.util.Date

data class ChatRoomSettings(
    val chatRoomName: String?,
    val nick: String?,
    val pushEnabled: Boolean,
    val currentStartAt: Date?,
) {
    companion object {
        val EMPTY = ChatRoomSettings("", null, false, null)
    }
}
