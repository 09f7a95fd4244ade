/*
 * An MviIntent carrying a from string; two instances are equal when the strings match.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviIntent

data class ShowMediaPicker(val from: String) : MviIntent
