/*
 * MentionedMessage is the quoted message inside a Mention, and Mention's translation check skips
 * it when it is deleted, reported or empty.
 */
package app.chat.model

data class MentionedMessage(
    val messageId: String,
    val userId: kotlin.String,
    val content: String,
    val translated: Map<String, String>?,
    val isDeleted: Boolean,
    val isReported: Boolean,
    val emoticonItem: EmoticonItem?
) {
    val hasEmoticonItem = emoticonItem != null
}
