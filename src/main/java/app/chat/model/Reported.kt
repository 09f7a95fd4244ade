/*
 * Message card for a reported message that carries only the shared card fields, with value-based
 * equality, hashing and printing.
 */
package app.chat.model

import java.util.Date

class Reported(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val userId: String,
    override val starChatId: String,
    override val fanNick: String,
    override val createdAt: Date,
) : MessageCard() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must be exactly Reported, so a Deleted or Hidden card with the same values is
        // not equal.
        if (other !is Reported) return false

        // Equality requires all six fields to match.
        if (messageId != other.messageId) return false
        if (hostChatRoomId != other.hostChatRoomId) return false
        if (userId != other.userId) return false
        if (createdAt != other.createdAt) return false
        if (starChatId != other.starChatId) return false
        if (fanNick != other.fanNick) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the six fields from equals in the same order, so equal Reported cards get equal
        // hash codes. Update both together when adding a field.
        var result = messageId.hashCode()
        result = 31 * result + hostChatRoomId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + starChatId.hashCode()
        result = 31 * result + fanNick.hashCode()
        return result
    }

    override fun toString(): String {
        return "Reported(messageId=$messageId, hostChatRoomId=$hostChatRoomId, userId=$userId, createdAt=$createdAt, starChatId=$starChatId, fanNick=$fanNick)"
    }
}
