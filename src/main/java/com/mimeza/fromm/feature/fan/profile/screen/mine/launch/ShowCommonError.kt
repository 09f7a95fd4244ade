/*
 * A LaunchRetryIntent carrying an error message; two instances are equal when the messages match.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

data class ShowCommonError(val message: String) : LaunchRetryIntent
