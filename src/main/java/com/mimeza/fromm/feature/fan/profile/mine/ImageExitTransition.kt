/*
 * Exit animation for the image viewer: a plain fadeOut, matching the fade used when the viewer
 * opens.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.fadeOut

internal object ImageExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        fadeOut()
}
