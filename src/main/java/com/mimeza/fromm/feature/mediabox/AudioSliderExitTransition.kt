/*
 * Supplies the audio slider's exit animation as a function object; the scope is ignored and the
 * shared ComposeNavTransitions exit transition is returned.
 */
package com.mimeza.fromm.feature.mediabox

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import com.mimeza.fromm.common.compose.navigation.ComposeNavTransitions

internal object AudioSliderExitTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<*>) =
        ComposeNavTransitions.exitTransition()
}
