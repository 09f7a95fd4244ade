package com.mimeza.fromm.feature.mediabox

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import com.mimeza.fromm.common.compose.navigation.ComposeNavTransitions

/**
 * Ignores the scope, so the same shared exit animation plays for every entry.
 */
internal object ImageSliderExitTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<*>) =
        ComposeNavTransitions.exitTransition()
}
