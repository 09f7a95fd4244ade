package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneStateUpdate

/**
 * Argument order differs from the field order: 3, code, code number, then phone.
 */
data class ApplyChangedPhone(
    val phone: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String
) : StateTypeDispatcher(PhoneStateUpdate(3, phoneCountryCode, phoneCountryCodeNumber, phone))
