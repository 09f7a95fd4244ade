/*
 * Supplies the detail destination's exit animation by passing the transition scope straight to
 * slideOutHorizontalTransition; unlike the benefit transitions, this one uses the scope.
 */
package com.mimeza.fromm.feature.ticket

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.slideOutHorizontalTransition

internal object TicketRouteSlideOutTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return slideOutHorizontalTransition(scope)
    }
}
