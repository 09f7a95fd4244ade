package chatmodel

import app.theme.ChatTheme
import com.mimeza.fromm.fan.model.ChatMessage.DividerType
import com.mimeza.fromm.fan.model.ChatMessage.UserType
import com.mimeza.fromm.fan.model.ChatMessage.SendTextState
import java.util.Date

/** An entry of the older chat room's list. */
sealed class ChatItem {
    abstract val id: String
    abstract val historyId: String
    abstract val date: Date?
}

/** A received or sent message; [translation] its text in the room's translation language, once translated. */
data class ChatMessageItem(
    override val id: String,
    override val historyId: String,
    override val date: Date?,
    val userType: UserType,
    val text: String,
    val translation: String? = null,
) : ChatItem()

/**
 * The fan's own text; [code] pairs it with its pending copy while it is sent, and [sendState] says
 * whether that copy is being sent or failed (a stored text is COMPLETE).
 */
data class ChatSendTextItem(
    override val id: String,
    override val historyId: String,
    override val date: Date?,
    val code: String,
    val text: String,
    val sendState: SendTextState = SendTextState.COMPLETE,
) : ChatItem()

/** A date, last-read or load-previous divider. */
data class ChatDividerItem(
    override val id: String,
    override val historyId: String,
    override val date: Date?,
    val type: DividerType,
    val theme: ChatTheme?,
) : ChatItem()

/** A star's picture: [url] the picture, [thumbnail] its small copy the row shows. */
data class ChatReceivedImageItem(
    override val id: String,
    override val historyId: String,
    override val date: Date?,
    val url: String,
    val thumbnail: String,
) : ChatItem()

/** A star's video: [videoUrl] the video, [thumbnailUrl] its still, [duration] its length in ms. */
data class ChatReceivedVideoItem(
    override val id: String,
    override val historyId: String,
    override val date: Date?,
    val videoUrl: String,
    val thumbnailUrl: String,
    val duration: Long,
) : ChatItem()

/** A star's voice message: [url] the sound file, [duration] its length in ms. */
data class ChatReceivedAudioItem(
    override val id: String,
    override val historyId: String,
    override val date: Date?,
    val url: String,
    val duration: Long,
) : ChatItem()
