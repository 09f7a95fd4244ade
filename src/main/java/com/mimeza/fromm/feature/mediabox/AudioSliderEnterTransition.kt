/*
 * Supplies the audio slider's enter animation as a function object; the scope is ignored and the
 * shared ComposeNavTransitions enter transition is returned.
 */
package com.mimeza.fromm.feature.mediabox

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import com.mimeza.fromm.common.compose.navigation.ComposeNavTransitions

internal object AudioSliderEnterTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<*>) =
        ComposeNavTransitions.enterTransition()
}
