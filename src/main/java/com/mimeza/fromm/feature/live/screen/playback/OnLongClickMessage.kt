/*
 * Playback event that carries one livemodel.ChatMessage.
 */
package com.mimeza.fromm.feature.live.screen.playback

import livemodel.ChatMessage

data class OnLongClickMessage(
    val message: ChatMessage
) : PlaybackEvent
