package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Built from the first word of a forbidden-content result, or an empty string when the list is
 * empty.
 */
data class SetForbiddenWords(val word: String) : StateTypeDispatcher(
    com.google.firebase.inappmessaging.internal.p_2(word, 10, false),
    4
)
