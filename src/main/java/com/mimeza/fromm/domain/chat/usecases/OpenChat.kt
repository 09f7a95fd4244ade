/*
 * Room action naming the room to open, with optional before and after dates; its toString labels
 * it Open.
 */
package com.mimeza.fromm.domain.chat.usecases

import java.util.Date

data class OpenChat(val hostChatRoomId: String, val before: Date?, val after: Date?) : ChatRoomAction() {
    override fun toString(): String = "Open(hostChatRoomId=$hostChatRoomId, before=$before, after=$after)"
}
