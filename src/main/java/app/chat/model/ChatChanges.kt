package app.chat.model

/** One batch of changes from the chat stream, each keyed by host chat room id: new, deleted and updated messages. */
data class ChatChanges(
    val added: Map<String, List<ChatMessage3>>,
    val deleted: Map<String, List<ChatMessage3>>,
    val updated: Map<String, List<ChatMessage3>>,
)
