package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.slideOutHorizontalTransition

/**
 * Exit animation object for a destination's transition; delegates to slideOutHorizontalTransition.
 */
object SlideOutTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        slideOutHorizontalTransition(scope)
}
