/*
 * Holds everything the live playback screen shows as one MviState snapshot: the room and its
 * metadata, player and chat-view settings, overlay and mode flags, the chat input, the chat
 * messages and the record of sent messages. Because it is a data class, two states are equal only
 * when every one of these fields matches.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.feature.live.component.ChatViewSize
import liveevent.ChatMessage
import liveroom.LiveMeta
import liveroom.LiveRoom

data class PlaybackState(
    val channelAndLiveRoomId: Pair<String, String>, // channelId, liveRoomId
    val liveRoom: LiveRoom,
    val liveMeta: LiveMeta,
    val liveState: LiveState,
    val playerState: PlayerState,
    val chatViewSize: ChatViewSize,
    val isFreezeOn: Boolean,
    val isMuted: Boolean,
    val showWillEndView: Boolean,
    val viewType: ViewType,
    val pipMode: Boolean,
    val showLoadingSpinner: Boolean,
    val inputTextAndCursor: Triple<String, Int, Int>,
    val forbiddenWord: String,
    val selectedMessage: ChatMessage?,
    val showChatView: Boolean,
    val buffering: Boolean,
    val messages: List<ChatMessage>,
    val sentMessageRecords: ArrayDeque<ChatMessage>,
    val isScrollAtBottom: Boolean,
) : MviState {
    /**
     * Picks which presentation the screen uses: the live broadcast, the banned view or the ended
     * view.
     */
    enum class ViewType {
        ON_AIR, BANNED, ENDED
    }
}
