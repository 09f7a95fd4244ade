/*
 * Dispatcher whose type is built by p_2 from a message id, code 15 and false.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.google.firebase.inappmessaging.internal.p_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class UpdateHiddenMessage(
        val messageId: String
) : StateTypeDispatcher(
        type = p_2(messageId, 15, false)
)
