/*
 * List entry that is not a message card. It carries only an id, a room id and a time, with value
 * equality over those three.
 */
package app.chat.model

import java.util.Date

class TimeMarker(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val createdAt: Date,
) : ChatListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact TimeMarker class, and is equal only when all three fields match.
        if (other !is TimeMarker) return false

        if (messageId != other.messageId) return false
        if (hostChatRoomId != other.hostChatRoomId) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals.
        var result = messageId.hashCode()
        result = 31 * result + hostChatRoomId.hashCode()
        result = 31 * result + createdAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeMarker(messageId=$messageId, hostChatRoomId=$hostChatRoomId, createdAt=$createdAt)"
    }
}
