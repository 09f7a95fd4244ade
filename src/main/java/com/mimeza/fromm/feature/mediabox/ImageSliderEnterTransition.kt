package com.mimeza.fromm.feature.mediabox

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import com.mimeza.fromm.common.compose.navigation.ComposeNavTransitions

/**
 * Ignores the scope, so the same shared enter animation plays for every entry.
 */
internal object ImageSliderEnterTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<*>) =
        ComposeNavTransitions.enterTransition()
}
