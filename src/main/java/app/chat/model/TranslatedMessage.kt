/*
 * A message's translation into one language, with optional extra text and time.
 */
package app.chat.model

data class TranslatedMessage(
    val messageId: String,
    val languageCode: String,
    val translatedText: String,
    val additionalTranslatedText: String? = null,
    val translatedAt: Long? = null,
)
