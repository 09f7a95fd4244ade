package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.fan.model.Profile.Gender

/**
 * Gender as picked in the gender editor; ApplyChangedGender carries the same value.
 */
data class OnChangedGender(
    val gender: Gender
) : ProfileAction
