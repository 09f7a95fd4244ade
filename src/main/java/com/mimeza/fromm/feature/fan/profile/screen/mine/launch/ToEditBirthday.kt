/*
 * A LaunchDismissIntent carrying a birthday string, compared by value as a data class.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

data class ToEditBirthday(
    val birthday: String
) : LaunchDismissIntent
