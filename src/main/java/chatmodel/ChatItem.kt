package chatmodel

import app.theme.ChatTheme
import com.mimeza.fromm.fan.model.ChatMessage.DividerType
import com.mimeza.fromm.fan.model.ChatMessage.UserType
import java.util.Date

/** An entry of the older chat room's list. */
sealed class ChatItem {
    abstract val id: String
    abstract val historyId: String
    abstract val date: Date?
}

/** A received or sent message. */
data class ChatMessageItem(
    override val id: String,
    override val historyId: String,
    override val date: Date?,
    val userType: UserType,
    val text: String,
) : ChatItem()

/** The fan's own text; [code] pairs it with its pending copy while it is sent. */
data class ChatSendTextItem(
    override val id: String,
    override val historyId: String,
    override val date: Date?,
    val code: String,
    val text: String,
) : ChatItem()

/** A date, last-read or load-previous divider. */
data class ChatDividerItem(
    override val id: String,
    override val historyId: String,
    override val date: Date?,
    val type: DividerType,
    val theme: ChatTheme?,
) : ChatItem()
