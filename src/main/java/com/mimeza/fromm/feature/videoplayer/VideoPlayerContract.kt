package com.mimeza.fromm.feature.videoplayer

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState

/** How the player ends: the activity's result is OK for Completed, CANCELED for Failed. */
enum class VideoPlayerResultStatus { Completed, Failed }

/** Whether the player shows in a picture-in-picture window. */
data class VideoPlayerState(val isInPictureInPicture: Boolean) : MviState

sealed interface VideoPlayerAction : MviAction
/** Play [url] from [position] (ms). */
data class LoadVideoAction(val url: String, val position: Long) : VideoPlayerAction
/** Playback reached the end after [position] ms. */
data class PlaybackEndedAction(val position: Long) : VideoPlayerAction
data class PictureInPictureChanged(val isInPictureInPictureMode: Boolean) : VideoPlayerAction
/** The user leaves the player. */
data object VideoPlayerCloseAction : VideoPlayerAction

/** Playback failed with [cause] at [position] ms. */
data class PlaybackError(val cause: Throwable, val position: Long)

/** What the player itself does. */
sealed interface PlayerEvent : MviEffect {
    data class LoadVideo(val videoUrl: String, val position: Long) : PlayerEvent
    data object ReleasePlayer : PlayerEvent
    data class Error(val cause: Throwable) : PlayerEvent
}

/** The player is done: the activity finishes with [status] and [playtimeMs]. */
data class NavigationEvent(val status: VideoPlayerResultStatus, val playtimeMs: Long) : MviEffect
