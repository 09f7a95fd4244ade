package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneStateUpdate

/**
 * SelectCountry takes the code before the name, which is not this class's field order. Check the
 * order when editing.
 */
data class OnSelectCountryEffect(
    val name: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String
) : StateTypeDispatcher(PhoneStateUpdate.SelectCountry(phoneCountryCode, name, phoneCountryCodeNumber)) {
    override fun toString(): String =
        "OnSelectCountry(name=$name, phoneCountryCode=$phoneCountryCode, phoneCountryCodeNumber=$phoneCountryCodeNumber)"
}
