package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.google.firebase.inappmessaging.internal.p_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Same p_2 form as the other Apply classes, with 26 for birthday.
 */
data class ApplyChangedBirthday(
    val birthday: String
) : StateTypeDispatcher(p_2(birthday, 26, false))
