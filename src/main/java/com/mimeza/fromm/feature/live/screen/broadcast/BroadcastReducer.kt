package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.domain.live.models.LiveState
import liveevent.ChatMessageEvent
import liveevent.Frozen
import liveevent.LikeCount
import liveevent.LiveEvent
import liveevent.ViewerCount

/** A change of the broadcast state: the screen's own changes and what the live chat reports. */
abstract class BroadcastReducer : Reducer {
    final override fun reduce(state: MviState): MviState = (state as BroadcastState).let { s ->
        when (this) {
            is Initialize -> s.copy(
                launchParams = channelId to liveRoom.broadcastInfo.liveRoomId,
                liveRoomInfo = liveRoom,
                liveMeta = liveMeta,
                liveState = liveState,
                isFreeze = isFrozen,
                viewType = if (liveState == LiveState.ONGOING) BroadcastState.ViewType.ON_AIR else BroadcastState.ViewType.PREVIEW,
            )
            is ChangeVideoQualityOption -> s.copy(videoQualityOption = videoQualityOption, streamProfile = streamProfile, encodingSettings = streamProfile)
            is ConnectingBroadcastEvent -> s.copy(viewType = BroadcastState.ViewType.STANDBY, isLoading = true)
            is GoLive -> s.copy(liveRoomInfo = liveRoom, viewType = BroadcastState.ViewType.ON_AIR, liveState = LiveState.ONGOING, isLoading = false)
            // ENDED forces the ended view and hides the will-end view; other states keep both.
            is LiveStateChange -> s.copy(
                liveState = liveState,
                viewType = if (liveState == LiveState.ENDED) BroadcastState.ViewType.END else s.viewType,
                showWillEndView = if (liveState == LiveState.ENDED) false else s.showWillEndView,
            )
            is ExpectedlyEndedEvent -> s.copy(viewType = BroadcastState.ViewType.END, liveState = LiveState.ENDED, showWillEndView = false, isLoading = false)
            is UnExpectedEndedEvent -> s.copy(viewType = BroadcastState.ViewType.END, liveState = LiveState.ENDED, showWillEndView = false, isLoading = false)
            is ShowWillEndEvent -> s.copy(showWillEndView = true)
            is HideBufferingEvent -> s.copy(buffering = false)
            is UpdateChat -> s.copy(chatMessages = s.chatMessages + message)
            // Kept up to the cut-off, then the restored ones, then the later ones not restored again.
            is RestoreChat -> s.copy(
                chatMessages = s.chatMessages.filter { it.createdAt <= lastMessageCreateAt } + restoredMessages +
                    s.chatMessages.filter { m -> m.createdAt > lastMessageCreateAt && restoredMessages.none { it.id == m.id } },
            )
            is UpdateLikedCount -> s.copy(liveMeta = s.liveMeta.copy(likeCount = count))
            is UpdateViewerCount -> s.copy(liveMeta = s.liveMeta.copy(viewerCount = count))
            is UpdateFreeze -> s.copy(isFreeze = isFrozen)
            else -> s
        }
    }

    companion object {
        /** What a live chat event changes; other events change nothing here. */
        fun of(event: LiveEvent): BroadcastReducer? = when (event) {
            is ChatMessageEvent -> UpdateChat(event.message)
            is LikeCount -> UpdateLikedCount(event.count)
            is ViewerCount -> UpdateViewerCount(event.count)
            is Frozen -> UpdateFreeze(event.isFrozen)
            else -> null
        }
    }
}

/** The room's like count. */
data class UpdateLikedCount(val count: Int) : BroadcastReducer()

/** The number of viewers in the room. */
data class UpdateViewerCount(val count: Int) : BroadcastReducer()

/** The operator froze or thawed the chat. */
data class UpdateFreeze(val isFrozen: Boolean) : BroadcastReducer()
