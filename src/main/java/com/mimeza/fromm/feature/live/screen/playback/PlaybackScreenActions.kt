package com.mimeza.fromm.feature.live.screen.playback

import chat.LiveChatEvent
import chat.LiveChatNotice

// The playback screen's actions, which handlePlaybackAction runs.

/** The live chat told the screen [event]. */
data class ChatEventAction(val event: LiveChatEvent) : PlaybackAction

/** Scroll the chat to its latest message. */
data object ScrollToLatest : PlaybackAction

/** Pause the video. */
data object PauseAction : PlaybackAction

/** Go picture-in-picture. */
data object PipAction : PlaybackAction

/** Copy [text] to the clipboard. */
data class CopyTextAction(val text: String) : PlaybackAction

/** The live chat showed the notice [event]. */
data class ChatNoticeAction(val event: LiveChatNotice) : PlaybackAction

/** A measurement, handed to the view model. */
class MeasurementAction : PlaybackAction

/** Play the last stream again if it is not playing. */
data object TogglePlaybackAction : PlaybackAction

/** Play the stream at [url]. */
data class PlayUrlAction(val url: String) : PlaybackAction

// What the view model is sent for the chat's notices and a measurement.

data object OnManageMessage : PlaybackAction

data object OnSetting : PlaybackAction

data object OnVersion : PlaybackAction

data object OnFavorite : PlaybackAction

class OnMeasurement : PlaybackAction
