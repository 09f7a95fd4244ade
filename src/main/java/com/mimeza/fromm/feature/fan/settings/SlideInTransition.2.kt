package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.slideInHorizontalTransition

/**
 * Enter animation object for a destination's transition; delegates to slideInHorizontalTransition.
 */
object SlideInTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        slideInHorizontalTransition(scope)
}
