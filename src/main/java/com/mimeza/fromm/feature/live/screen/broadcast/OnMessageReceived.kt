package com.mimeza.fromm.feature.live.screen.broadcast

import liveevent.ChatMessage

/**
 * Broadcast event carrying one incoming chat message.
 */
data class OnMessageReceived(val message: ChatMessage) : BroadcastEvent
