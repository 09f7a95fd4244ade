/*
 * Provides the exit animation for a navigation destination as a stateless object, delegating each
 * call to the shared horizontal slide-out with the given scope.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.slideOutHorizontalTransition

object SlideOutTransition2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        slideOutHorizontalTransition(scope)
}
