/*
 * Gives the enter transition by passing the scope to slideInHorizontalTransition, with the same
 * result as SlideInTransition and SlideInTransitionB for the same scope.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.slideInHorizontalTransition

internal object SlideInTransitionC : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(p0: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = slideInHorizontalTransition(p0)
}
