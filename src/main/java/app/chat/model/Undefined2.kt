/*
 * Message card for a message of undefined kind. It holds only the shared card fields and is
 * compared by value, with createdAt checked before userId.
 */
package app.chat.model

import java.util.Date

class Undefined2(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val userId: String,
    override val starChatId: String,
    override val fanNick: String,
    override val createdAt: Date,
) : MessageCard() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal only to another Undefined2, never to a card of a different subtype with the same
        // values.
        if (other !is Undefined2) return false

        if (messageId != other.messageId) return false
        if (hostChatRoomId != other.hostChatRoomId) return false
        // All six fields must match. The check order only decides which mismatch ends the
        // comparison first.
        if (createdAt != other.createdAt) return false
        if (userId != other.userId) return false
        if (starChatId != other.starChatId) return false
        if (fanNick != other.fanNick) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the six fields in the same order equals checks them, with createdAt third. Equal
        // cards get equal hashes, so a new field must go into both methods.
        var result = messageId.hashCode()
        result = 31 * result + hostChatRoomId.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + starChatId.hashCode()
        result = 31 * result + fanNick.hashCode()
        return result
    }

    override fun toString(): String {
        return "Undefined(messageId=$messageId, hostChatRoomId=$hostChatRoomId, createdAt=$createdAt, userId=$userId, starChatId=$starChatId, fanNick=$fanNick)"
    }
}
