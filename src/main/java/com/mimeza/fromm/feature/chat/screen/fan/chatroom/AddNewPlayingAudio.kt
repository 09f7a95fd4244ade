/*
 * Carries one chat message as an action by wrapping it in a PlayingAudioReducer handed to
 * StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.PlayingAudioReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class AddNewPlayingAudio(val message: ChatMessage) : StateTypeDispatcher(
    PlayingAudioReducer(message, 1),
    6,
)
