package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.google.firebase.inappmessaging.internal.p_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Same p_2 form as the other Apply classes; each string field has its own number.
 */
data class ApplyChangedNickname(
    val nick: String
) : StateTypeDispatcher(p_2(nick, 28, false))
