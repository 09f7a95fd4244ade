/*
 * Event that hands a chat message to PlayingAudioReducer in mode 0.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage

data class AddNewPlayingAudio(
    val message: ChatMessage,
) : ChatRoomEvent.StateTypeDispatcher(PlayingAudioReducer(message, 0))
