package liveevent

/** What the live chat reports while a viewer is in the room. */
sealed interface LiveEvent

/** One live chat message. */
data class ChatMessage(val message: String, val senderNickname: String, val id: Long, val createdAt: Long, val senderId: String)

/** A message arrived in the live chat. */
data class ChatMessageEvent(val message: ChatMessage) : LiveEvent

/** The room's like count. */
data class LikeCount(val count: Int) : LiveEvent

/** The number of viewers in the room. */
data class ViewerCount(val count: Int) : LiveEvent

/** A moment of the live, in milliseconds. */
data class Timestamp(val time: Long) : LiveEvent

/** The operator froze or thawed the live chat. */
data class Frozen(val isFrozen: Boolean) : LiveEvent

/** The operator muted the viewer. */
data class Muted(val isMuted: Boolean) : LiveEvent
