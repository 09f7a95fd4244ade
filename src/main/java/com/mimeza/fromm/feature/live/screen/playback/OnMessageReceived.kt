/*
 * Playback action that carries one liveevent.ChatMessage rather than the livemodel type.
 */
package com.mimeza.fromm.feature.live.screen.playback

import liveevent.ChatMessage

data class OnMessageReceived(val message: ChatMessage) : PlaybackAction
