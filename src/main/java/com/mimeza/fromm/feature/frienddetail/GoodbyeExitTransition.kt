/*
 * Supplies the goodbye destination's exit animation by delegating to the shared
 * ComposeNavTransitions exit transition, not the main screen's plain fade.
 */
package com.mimeza.fromm.feature.frienddetail

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.ComposeNavTransitions

internal val GoodbyeExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
    ComposeNavTransitions.exitTransition()
}
