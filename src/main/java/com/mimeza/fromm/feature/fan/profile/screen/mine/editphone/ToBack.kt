/*
 * A phone and its two country codes, used both as an intent and as the effect that ToBackFilter
 * passes to navigation.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviIntent

data class ToBack(
    val phone: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String
): MviIntent, MviEffect
