package chat

import com.mimeza.fromm.domain.live.models.LiveState
import liveevent.ChatMessage

/** What the live chat tells the playback screen (its ChatEventAction). */
sealed interface LiveChatEvent

/** A message arrived. */
data class MessageReceivedEvent(val message: ChatMessage) : LiveChatEvent

/** The message [messageId] was deleted. */
data class MessageDeletedEvent(val messageId: Long) : LiveChatEvent

/** The room's like count. */
data class LikedEvent(val count: Int) : LiveChatEvent

/** The live moved to [liveState]. */
data class LiveStateEvent(val liveState: LiveState) : LiveChatEvent

/** Nothing for the screen. */
data object NoopEvent : LiveChatEvent

/** A notice of the live chat (the playback screen's ChatNoticeAction); each goes to the view model. */
sealed interface LiveChatNotice

data object ManageMessageEvent : LiveChatNotice

data object SettingEvent : LiveChatNotice

data object VersionEvent : LiveChatNotice

data object FavoriteEvent : LiveChatNotice
