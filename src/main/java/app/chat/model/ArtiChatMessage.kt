package app.chat.model

/**
 * A message sent by the artist; hasReply is null when the server did not say.
 */
sealed class ArtiChatMessage : ChatMessage3() {
    abstract val hasReply: Boolean?
}
