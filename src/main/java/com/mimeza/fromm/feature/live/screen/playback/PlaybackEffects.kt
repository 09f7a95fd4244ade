package com.mimeza.fromm.feature.live.screen.playback

/** The live moved on (the host's connection was lost): the screen tells the viewer. */
data object NotifyLiveStateChanged : PlaybackEffect

/** The live ended while it was being watched. */
class MeasurementApp : PlaybackEffect

/** Entering the room failed: the screen shows the error snack bar. */
data object IssueInitSnackBar : PlaybackEffect

/** The message could not be sent. */
data object ShowSendError : PlaybackEffect

/** The message holds a forbidden word (the state names it). */
data object ShowForbiddenError : PlaybackEffect

/** The message was sent and added to the chat: the screen scrolls to it. */
data object ShowSentMessage : PlaybackEffect

/** The message was handed over. */
data object ShowSendSuccess : PlaybackEffect

/** The viewer is in the room of channel [channelId]: the screen starts the video. */
data class LiveLaunched(val channelId: String) : PlaybackEffect
