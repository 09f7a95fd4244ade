package chatmodel

import java.util.Date

/** The open room of the older chat: its star, when the fan last read it and its histories (oldest first). */
data class ChatRoomDetail(
    val starId: String,
    val chatRoomId: String,
    val lastReadAt: Date?,
    val history: List<History>,
) {
    data class History(val id: String)
}
