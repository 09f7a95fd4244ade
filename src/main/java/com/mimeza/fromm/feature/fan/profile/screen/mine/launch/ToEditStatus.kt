/*
 * A LaunchDismissIntent carrying a status string, compared by value as a data class.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

data class ToEditStatus(val status: String) : LaunchDismissIntent
