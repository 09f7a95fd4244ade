/*
 * Gives the exit transition for a destination by calling the shared slideOutHorizontalTransition
 * with the current scope. SlideOutTransitionB and SlideOutTransitionC make the same call.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.slideOutHorizontalTransition

internal object SlideOutTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(p0: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = slideOutHorizontalTransition(p0)
}
