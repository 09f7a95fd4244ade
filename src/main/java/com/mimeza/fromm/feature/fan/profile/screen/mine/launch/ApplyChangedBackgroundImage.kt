package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.google.firebase.inappmessaging.internal.p_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Builds its dispatcher from p_2(url, 25, false); sibling classes pass other numbers.
 */
data class ApplyChangedBackgroundImage(
    val url: String
) : StateTypeDispatcher(p_2(url, 25, false))
