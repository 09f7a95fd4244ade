/*
 * Hands a message id to StateTypeDispatcher through p_2, with 7 and false.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import com.google.firebase.inappmessaging.internal.p_2

data class RemovePlayingMessage(
    val messageId: String,
) : StateTypeDispatcher(
    p_2(messageId, 7, false)
)
