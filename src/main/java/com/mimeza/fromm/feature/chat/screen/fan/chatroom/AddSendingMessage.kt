/*
 * Carries one SendingMessage, wrapped in an ActionDispatcher and passed to StateTypeDispatcher
 * with the same value 6 as AddNewPlayingAudio.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.SendingMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ActionDispatcher
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class AddSendingMessage(val sendingMessage: SendingMessage) :
    StateTypeDispatcher(ActionDispatcher(sendingMessage, 5), 6)
