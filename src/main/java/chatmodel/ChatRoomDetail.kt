package chatmodel

import java.util.Date

/** The open room of the older chat: its star, when the fan last read it and its histories (oldest first). */
data class ChatRoomDetail(
    val starId: String,
    val chatRoomId: String,
    val lastReadAt: Date?,
    val history: List<History>,
    /** The room's name, the fan's nickname in it and its translation settings (the settings screens show them). */
    val name: String = "",
    val nick: String = "",
    val isTranslationEnabled: Boolean = false,
    val translationLanguageCode: String = "",
    // What the room's notice and analytics read; the room's detail call fills them when it has them.
    val starAdminName: String = "",
    val isBestFriend: Boolean = false,
    val enabled: Boolean = true,
    val chatCountIntervalHour: Int = 0,
    /** The notice shown over the room (e.g. the best-friend period ending), if any. */
    val notice: String? = null,
    /** Whether the room's push alarm is on (the settings list's switch). */
    val pushEnabled: Boolean = true,
) {
    data class History(val id: String)
}
