package com.mimeza.fromm.common.compose.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry

/**
 * Slide in animation on a vertical content movement.
 */
internal fun slideInVerticalTransition(): EnterTransition = slideInVertically(
    initialOffsetY = { fullHeight -> fullHeight / 2 },
)

/**
 * Slide out animation on a vertical content movement.
 */
internal fun slideOutVerticalTransition(): ExitTransition = slideOutVertically(
    targetOffsetY = { fullHeight -> fullHeight / 2 },
)

/** Default enter animation of a destination: a fade in. */
internal fun defaultEnterTransition(): EnterTransition = fadeIn()

/** Default exit animation of a destination: a fade out. */
internal fun defaultExitTransition(): ExitTransition = fadeOut()

/** Slide in animation on a horizontal content movement: the content comes in from the end edge. */
internal fun slideInHorizontalTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
    scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)

/** Slide out animation on a horizontal content movement: the content leaves by the end edge. */
internal fun slideOutHorizontalTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
    scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
