package app.chat.model

/**
 * A fan's message as the room shows it: who sent it (userId, fanNick) and its artist chat id.
 */
sealed class MessageCard : ChatMessage3() {
    abstract val userId: String
    abstract val starChatId: String
    abstract val fanNick: String
}
