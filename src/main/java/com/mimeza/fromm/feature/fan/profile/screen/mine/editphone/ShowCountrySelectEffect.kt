package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import androidx.media3.exoplayer.x_2
import app.model.PhoneCountry
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class ShowCountrySelectEffect(
    val countries: List<PhoneCountry>
) : StateTypeDispatcher(x_2(21, countries)) {
    /**
     * The whole country list is printed, so this log line grows with the list.
     */
    override fun toString(): String = "ShowCountrySelect(countries=$countries)"
}
