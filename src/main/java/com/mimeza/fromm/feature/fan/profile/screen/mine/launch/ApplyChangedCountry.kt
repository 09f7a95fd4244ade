package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.google.firebase.inappmessaging.internal.p_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Same p_2 form as the birthday and nickname classes, with 27.
 */
data class ApplyChangedCountry(
    val countryCode: String
) : StateTypeDispatcher(p_2(countryCode, 27, false))
