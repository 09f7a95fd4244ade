/*
 * A LaunchDismissIntent carrying a nickname, compared by value as a data class.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

data class ToEditNick(
    val nick: String
) : LaunchDismissIntent
