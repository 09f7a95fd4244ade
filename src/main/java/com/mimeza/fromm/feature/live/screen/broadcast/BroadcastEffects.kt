package com.mimeza.fromm.feature.live.screen.broadcast

/** A step failed: the screen shows the error. */
data object ErrorEvent : BroadcastEffect

/** The connection did not come back in time. */
data object ReconnectFailed : BroadcastEffect

/** The room came back no longer on air: the screen ends the broadcast. */
data object ShouldEndBroadcast : BroadcastEffect
