package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneStateUpdate

data class OnLaunchEffect(
    val phone: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String
) : StateTypeDispatcher(PhoneStateUpdate.InitState(phone, phoneCountryCode, phoneCountryCodeNumber)) {
    /**
     * The log label is "OnLaunch", not the class name, so it matches the intent that caused it.
     */
    override fun toString(): String =
        "OnLaunch(phone=$phone, phoneCountryCode=$phoneCountryCode, phoneCountryCodeNumber=$phoneCountryCodeNumber)"
}
