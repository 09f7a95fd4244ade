package app.chat.model

import java.util.Date

data class Mention(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val createdAt: Date,
    override val hasReply: Boolean?,
    val code: String?,
    val content: String,
    val hasNick: Boolean,
    val translated: Map<String, String>?,
    val mentionedMessage: MentionedMessage,
    val emoticonItem: EmoticonItem?
) : ArtiChatMessage() {
    val hasEmoticonItem = emoticonItem != null

    /**
     * Only the mentioned message is checked; the mention's own translated map is ignored here.
     */
    fun needsTranslation(mainLanguageCode: String, translationNeeded: Boolean): Boolean {
        if (!translationNeeded) {
            return false
        }

        val mentioned = mentionedMessage
        // A blank translation counts as missing, the same as no entry.
        val existingMentionedTranslation = mentioned.translated?.get(mainLanguageCode)

        // The mentioned message has no main language translation yet and still has visible content
        val mentionNeedsTranslation = (existingMentionedTranslation == null ||
            existingMentionedTranslation.isBlank()) && !mentioned.isDeleted && !mentioned.isReported && mentioned.content.isNotEmpty()

        return mentionNeedsTranslation
    }

    /**
     * Check if this mention is eligible for translation.
     * For a moderation check only the mention's own main language translation must be missing;
     * otherwise neither the mention nor the mentioned message may have one.
     */
    fun isNickEligible(mainLanguageCode: String, translationNeeded: Boolean, isModerationCheck: Boolean): Boolean {
        val mentioned = mentionedMessage

        // Blank entries count as missing, so an empty string in the map still allows translation.
        val shouldCheck = if (isModerationCheck) {
            // For moderation: only check the mention content itself, in the main language
            translated?.get(mainLanguageCode) == null ||
                translated?.get(mainLanguageCode)?.isBlank() == true
        } else {
            // Otherwise: check the mention and the mentioned message, both in the main language
            val mentionContentNeedsTranslation = translated?.get(mainLanguageCode) == null ||
                translated?.get(mainLanguageCode)?.isBlank() == true

            val mentionedContentNeedsTranslation = mentioned.translated?.get(mainLanguageCode) == null ||
                mentioned.translated?.get(mainLanguageCode)?.isBlank() == true

            // Both must lack a main language translation; one existing translation makes this
            // false.
            mentionContentNeedsTranslation && mentionedContentNeedsTranslation
        }

        // Moderation needs content in the mention itself, otherwise content in either message is enough
        val moderationValid = if (isModerationCheck) {
            this.content.isNotEmpty()
        } else {
            this.content.isNotEmpty() || mentioned.content.isNotEmpty()
        }

        // translationNeeded false always yields false, whatever the content or maps hold.
        return translationNeeded && shouldCheck && moderationValid
    }

    /**
     * Format mention content with nick name
     * When an emoticon is attached, the content is prefixed with baseUrl
     */
    fun formatWithNick(
        nick: String,
        baseUrl: String?,
        emoticonContent: String? = null
    ): String? {
        // The nick is prepended with no separator, e.g. "Ann" + "hi" gives "Annhi"; any "@@@" is
        // then left as is.
        var formattedContent = if (hasNick) {
            nick + this.content
        } else {
            if (this.content.contains("@@@")) {
                this.content.replace("@@@", nick)
            } else if (this.content.isEmpty() && emoticonContent != null) {
                emoticonContent
            } else {
                this.content
            }
        }

        // Apply emoticon prefix if needed
        if (hasEmoticonItem && !baseUrl.isNullOrEmpty() && this.content.isNotEmpty()) {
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

        // A null map or missing key makes the whole result null.
        val translatedContent = translated?.get(mainLanguageCode)

        return translatedContent?.let {
            // Apply nick formatting logic; the placeholder is looked up in the original content
            if (hasNick) {
                nick + it
            } else {
                // The test uses the original content; if the translation dropped "@@@", replace
                // changes nothing and the nick is lost.
                if (this.content.contains("@@@")) {
                    it.replace("@@@", nick)
                } else {
                    it
                }
            }
        }
    }
}
