package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import liveevent.ChatMessageEvent
import liveevent.Frozen
import liveevent.LikeCount
import liveevent.LiveEvent
import liveevent.Muted
import liveevent.Timestamp
import liveevent.ViewerCount

/** A change of the playback state: the screen's own changes and what the live streams report. */
abstract class PlaybackReducer : Reducer {
    final override fun reduce(state: MviState): MviState = (state as PlaybackState).let { s ->
        when (this) {
            is UpdateChat -> {
                if (isSent) s.sentMessageRecords.addLast(message)
                s.copy(messages = s.messages + message)
            }
            is RestoreChat -> s.copy(
                // Kept up to the cut-off, then the restored ones, then the later ones not restored again.
                messages = s.messages.filter { it.createdAt <= lastMessageCreateAt } + restoredMessages +
                    s.messages.filter { m -> m.createdAt > lastMessageCreateAt && restoredMessages.none { it.id == m.id } },
            )
            is UpdateLiked -> s.copy(liveMeta = s.liveMeta.copy(likeCount = count))
            is UpdateViewerCount -> s.copy(liveMeta = s.liveMeta.copy(viewerCount = count))
            is LiveStateChange -> s.copy(liveState = liveState)
            is UpdateChatFreeze -> s.copy(isFreezeOn = isFreezeOn)
            is UpdateMuted -> s.copy(isMuted = isMuted)
            is UpdateForbiddenWord -> s.copy(forbiddenWord = word)
            is ClearInputMessage -> s.copy(inputTextAndCursor = Triple("", 0, 0), forbiddenWord = "")
            is ShowWillEndView -> s.copy(showWillEndView = true)
            is ShowBannedView -> s.copy(viewType = PlaybackState.ViewType.BANNED)
            is ShowStateChangedView -> s.copy(viewType = PlaybackState.ViewType.ENDED)
            else -> s
        }
    }

    companion object {
        /** What a live stream event changes; a timestamp changes nothing here. */
        fun of(event: LiveEvent): PlaybackReducer = when (event) {
            is ChatMessageEvent -> UpdateChat(event.message, false)
            is LikeCount -> UpdateLiked(event.count)
            is ViewerCount -> UpdateViewerCount(event.count)
            is Frozen -> UpdateChatFreeze(event.isFrozen)
            is Muted -> UpdateMuted(event.isMuted)
            is Timestamp -> NoChange
        }
    }
}

/** The number of viewers in the room. */
data class UpdateViewerCount(val count: Int) : PlaybackReducer()

/** The live moved to a state the screen cannot show: it shows the ended view. */
data object ShowStateChangedView : PlaybackReducer()

private data object NoChange : PlaybackReducer()
