/*
 * Action keyed by one message id, which goes through p_2 with fixed arguments to
 * StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.google.firebase.inappmessaging.internal.p_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class RemovePlayingMessage(val messageId: String) : StateTypeDispatcher(p_2(messageId, 11, false))
