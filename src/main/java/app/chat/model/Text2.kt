/*
 * Text message card that carries content, an optional code, keyed translations and an optional
 * emoticon. Equality covers all ten constructor fields. The class is not a data class, so
 * withTranslated is how new translations are swapped in.
 */
package app.chat.model

import java.util.Date

class Text2(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val userId: String,
    override val createdAt: Date,
    override val starChatId: String,
    override val fanNick: String,
    val content: String,
    val code: String?,
    val translated: Map<String, String>?,
    val emoticonItem: EmoticonItem?,
) : MessageCard() {
    /**
     * Computed once at construction. It stays correct because emoticonItem is a val, and equals
     * leaves it out because it follows from emoticonItem.
     */
    val hasEmoticonItem = emoticonItem != null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Text2) return false

        if (messageId != other.messageId) return false
        if (hostChatRoomId != other.hostChatRoomId) return false
        if (userId != other.userId) return false
        if (createdAt != other.createdAt) return false
        if (starChatId != other.starChatId) return false
        if (fanNick != other.fanNick) return false
        if (content != other.content) return false
        if (code != other.code) return false
        // Translations are compared too, so a card rebuilt by withTranslated with different
        // entries is not equal to the old one.
        if (translated != other.translated) return false
        if (emoticonItem != other.emoticonItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + hostChatRoomId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + starChatId.hashCode()
        result = 31 * result + fanNick.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (translated?.hashCode() ?: 0)
        result = 31 * result + (emoticonItem?.hashCode() ?: 0)
        return result
    }

    /** True when auto translation is on, no translation exists for [languageCode] and there is content. */
    fun needsTranslation(languageCode: String, autoTranslation: Boolean): Boolean {
        // With autoTranslation off the result is false whatever the map holds. Example: translated
        // = {en=Hi} and languageCode fr gives null, which counts as missing, so non-empty content
        // returns true. A blank value or a null map also counts as missing.
        val noTranslatedValue = if (!autoTranslation) {
            false
        } else {
            translated?.get(languageCode).isNullOrBlank()
        }

        return noTranslatedValue && content.isNotEmpty()
    }
    override fun toString(): String {
        return "Text(messageId=$messageId, hostChatRoomId=$hostChatRoomId, userId=$userId, createdAt=$createdAt, starChatId=$starChatId, fanNick=$fanNick, content=$content, code=$code, translated=$translated, emoticonItem=$emoticonItem)"
    }

    companion object {
        /**
         * Rebuilds every field from text except translated, which becomes trans. Passing null
         * clears all translations.
         */
        @JvmStatic
        fun withTranslated(text: Text2, trans: Map<String, String>?) =
            Text2(text.messageId, text.hostChatRoomId, text.userId, text.createdAt, text.starChatId, text.fanNick, text.content, text.code, trans, text.emoticonItem)
    }
}
