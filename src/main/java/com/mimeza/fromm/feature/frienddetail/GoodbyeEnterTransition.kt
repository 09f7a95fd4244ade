/*
 * Supplies the goodbye destination's enter animation by delegating to the shared
 * ComposeNavTransitions enter transition, not the main screen's plain fade.
 */
package com.mimeza.fromm.feature.frienddetail

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.ComposeNavTransitions

internal val GoodbyeEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
    ComposeNavTransitions.enterTransition()
}
