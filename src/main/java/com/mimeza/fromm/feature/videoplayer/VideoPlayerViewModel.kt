package com.mimeza.fromm.feature.videoplayer

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import kotlinx.coroutines.launch

/**
 * Drives the video player: a url to play becomes a load for the player, the end of playback or a
 * failure ends the screen with its result, and leaving releases the player.
 */
class VideoPlayerViewModel : MviViewModel<VideoPlayerState, VideoPlayerAction>(VideoPlayerState(false)) {

    override suspend fun onHandleException(e: Throwable) {
        handlePlaybackError(e, 0L)
    }

    fun onAction(action: VideoPlayerAction) = handleAction(action)

    fun dispatch(action: VideoPlayerAction) = handleAction(action)

    fun onPlaybackError(error: PlaybackError) {
        viewModelScope.launch { handlePlaybackError(error.cause, error.position) }
    }

    override fun handleAction(action: VideoPlayerAction) {
        super.handleAction(action)
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                // A blank url never reaches the player; it fails at position 0.
                is LoadVideoAction -> if (action.url.isBlank()) {
                    handlePlaybackError(IllegalArgumentException("Video URL is blank."), 0L)
                } else {
                    sendEffect(PlayerEvent.LoadVideo(action.url, action.position))
                }
                is PlaybackEndedAction -> sendEffect(NavigationEvent(VideoPlayerResultStatus.Completed, action.position))
                is PictureInPictureChanged -> reduce { it.copy(isInPictureInPicture = action.isInPictureInPictureMode) }
                VideoPlayerCloseAction -> sendEffect(PlayerEvent.ReleasePlayer)
            }
        }
    }

    private suspend fun handlePlaybackError(cause: Throwable, position: Long) {
        sendEffect(PlayerEvent.Error(cause))
        sendEffect(NavigationEvent(VideoPlayerResultStatus.Failed, position))
    }
}
