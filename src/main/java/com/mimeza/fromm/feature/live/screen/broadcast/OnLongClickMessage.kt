package com.mimeza.fromm.feature.live.screen.broadcast

import livemodels.ChatMessage

/**
 * Broadcast event carrying the message that received a long click.
 */
data class OnLongClickMessage(val message: ChatMessage) : BroadcastEvent
