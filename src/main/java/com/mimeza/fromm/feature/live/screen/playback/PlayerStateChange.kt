/*
 * Turns a player state change into an IndexedStateReducer that wraps an ActionDispatcher holding
 * the PlayerState.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ActionDispatcher
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

data class PlayerStateChange(val playerState: PlayerState) : IndexedStateReducer(ActionDispatcher(playerState, 19), 9)
