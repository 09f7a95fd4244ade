/*
 * Exit animation for the country editor; it passes the scope to slideOutHorizontalTransition,
 * mirroring the slide-in used on entry.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.slideOutHorizontalTransition

internal object EditCountryExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontalTransition(p1)
}
