/*
 * Immutable state for the display options screen, holding the chosen font size and screen mode.
 */
package com.mimeza.fromm.feature.fan.settings.screen.displayoptions

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.model.apptheme.ScreenMode

data class DisplayOptionsState(
    val fontSize: FontSize,
    val screenMode: ScreenMode,
) : MviState
