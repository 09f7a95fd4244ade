/*
 * A ProfileAction carrying a birthday string, compared by value as a data class.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

data class OnChangedBirthday(
    val birthday: String
) : ProfileAction
