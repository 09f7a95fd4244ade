package com.mimeza.fromm.common.compose.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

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
