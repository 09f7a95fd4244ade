/*
 * Value holder for send settings: a nullable date, a nullable interval and count, a required max
 * length and a word list. It is compared field by field.
 */
package app.chat.model

import java.util.Date

class SendChatRule(
    val today: Date?,
    val chatCountInterval: Int?,
    val chatMaxLength: Int,
    val maxSendChatCount: Int?,
    val forbiddenWords: List<String>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendChatRule) return false

        if (today != other.today) return false
        if (chatCountInterval != other.chatCountInterval) return false
        if (chatMaxLength != other.chatMaxLength) return false
        if (maxSendChatCount != other.maxSendChatCount) return false
        // Uses list equality, so the same words in a different order make two rules unequal.
        if (forbiddenWords != other.forbiddenWords) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls hash as 0, so a null count and a count of 0 hash alike. equals still tells them
        // apart.
        var result = today?.hashCode() ?: 0
        result = 31 * result + (chatCountInterval ?: 0)
        result = 31 * result + chatMaxLength
        result = 31 * result + (maxSendChatCount ?: 0)
        result = 31 * result + forbiddenWords.hashCode()
        return result
    }

    override fun toString(): String {
        return "SendChatRule(today=$today, chatCountInterval=$chatCountInterval, chatMaxLength=$chatMaxLength, maxSendChatCount=$maxSendChatCount, forbiddenWords=$forbiddenWords)"
    }
}
