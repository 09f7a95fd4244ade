/*
 * A data class that hands StateTypeDispatcher an x_2 built from 20 and the country list, together
 * with 17.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

import androidx.media3.exoplayer.x_2
import app.model.PhoneCountry
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class ShowCountrySelect(val countries: List<PhoneCountry>) : StateTypeDispatcher(x_2(20, countries), 17)
