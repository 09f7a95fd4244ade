/*
 * Dispatcher whose type is built by p_2 from the forbidden word, code 14 and false.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.google.firebase.inappmessaging.internal.p_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class UpdateForbiddenWord(
        val forbiddenWord: String
) : StateTypeDispatcher(
        type = p_2(forbiddenWord, 14, false)
)
