package app.chat.model

import java.util.Date

data class Text(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val createdAt: Date,
    override val hasReply: Boolean?,
    val code: String?,
    val content: String,
    val hasNick: Boolean,
    val translated: Map<String, String>?,
    val userType: UserType,
    val isBestFriend: Boolean?,
    val emoticonItem: EmoticonItem?
) : ArtiChatMessage() {
    enum class UserType { FAN, STAR, STAR_WELCOME, BOT }

    val hasEmoticonItem = emoticonItem != null

    /**
     * Check if this message needs translation
     * Returns true if the main language translation is null or blank AND content is not empty AND translation is needed
     */
    fun needsTranslation(mainLanguageCode: String, translationNeeded: Boolean): Boolean =
        if (!translationNeeded) {
            false
        } else {
            // A blank translation counts as missing; empty content never needs one, whatever the
            // map holds.
            val existingTranslation = translated?.get(mainLanguageCode)
            (existingTranslation == null || existingTranslation.isBlank()) && content.isNotEmpty()
        }

    /**
     * Format message content with nick name
     * When an emoticon is attached, the content is prefixed with baseUrl
     */
    fun formatWithNick(
        nick: String,
        baseUrl: String?,
        emoticonContent: String? = null
    ): String? {
        // The nick is prepended with no separator, e.g. "Ann" + "hi" gives "Annhi"; "@@@" is not
        // replaced then.
        var formattedContent = if (hasNick) {
            nick + content
        } else {
            if (content.contains("@@@")) {
                content.replace("@@@", nick)
            } else if (content.isEmpty() && emoticonContent != null) {
                // Emoticon text stands in only for empty content when hasNick is false.
                emoticonContent
            } else {
                content
            }
        }

        // Apply emoticon prefix if needed
        if (hasEmoticonItem && !baseUrl.isNullOrEmpty() && content.isNotEmpty()) {
            // Empty content never gets the prefix. E.g. baseUrl "u" and "hi" give "u hi"; trim
            // also strips edge spaces.
            formattedContent = "$baseUrl $formattedContent".trim()
        }

        return formattedContent
    }

    /**
     * Get translated content with nick formatting
     * Returns null when there is no translation for mainLanguageCode
     */
    fun getTranslatedWithNick(
        nick: String,
        mainLanguageCode: String?,
    ): String? {
        if (mainLanguageCode == null) return null

        val translatedContent = translated?.get(mainLanguageCode)

        return translatedContent?.let {
            // Apply nick formatting logic; the placeholder is looked up in the original content
            if (hasNick) {
                nick + it
            } else {
                // The test uses the original content; a translation without "@@@" comes back
                // unchanged, without the nick.
                if (content.contains("@@@")) {
                    it.replace("@@@", nick)
                } else {
                    it
                }
            }
        }
    }
}
