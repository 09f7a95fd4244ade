/*
 * Maps each player action to one outcome: errors go to handlePlaybackError, mute changes are
 * posted as effects, and loading, releasing and playback completion are sent as events.
 */
package com.mimeza.fromm.feature.videoplayer

internal suspend fun VideoPlayerViewModel.VideoPlayerActionJob(action: VideoPlayerAction) {
    when (action) {
        is LoadVideoAction -> if (action.url.isBlank()) {
            // A blank or whitespace-only URL never reaches the loader; it is reported as a
            // playback error at position 0.
            handlePlaybackError(IllegalArgumentException("Video URL is blank."), 0L)
        } else {
            sendEvent(LoadVideoEffect(action.url, action.position))
        }

        is VideoPlayerAction.ErrorState -> handlePlaybackError(action.error, action.position)
        is VideoPlayerAction.SetMutedAction -> postEffect(VideoPlayerEffect.MuteChangedEffect(action.muted))
        // The none action releases the player exactly as the close action does.
        VideoPlayerAction.VideoPlayerNoneAction -> sendEvent(VideoPlayerEvent.ReleaseEvent)
        is PlaybackEndedAction -> sendEvent(
            VideoPlayerEvent.NavigationEvent(
                status = VideoPlayerResultStatus.Completed,
                position = action.position,
            ),
        )
        // Closing releases the player without a navigation event, unlike playback end, which
        // reports Completed.
        VideoPlayerAction.VideoPlayerCloseAction -> sendEvent(VideoPlayerEvent.ReleaseEvent)
    }
}
