package model

import app.chat.model.EmoticonItem
import java.util.Date

/**
 * A fan's reply as the server confirmed it: the saved message's id, room, sender and time, the
 * code and chat room it was sent with, and its emoticon.
 */
data class ReplyMessage(
    val messageId: String,
    val hostChatRoomId: String,
    val userId: String,
    val createdAt: Date,
    val starChatId: String,
    val fanNick: String,
    val code: String,
    val chatRoomId: String,
    val translated: Map<String, String>?,
    val emoticonItem: EmoticonItem?,
)
