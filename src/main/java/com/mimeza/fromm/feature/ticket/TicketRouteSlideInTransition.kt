/*
 * Supplies the detail destination's enter animation by passing the transition scope straight to
 * slideInHorizontalTransition; unlike the benefit transitions, this one uses the scope.
 */
package com.mimeza.fromm.feature.ticket

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.slideInHorizontalTransition

internal object TicketRouteSlideInTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return slideInHorizontalTransition(scope)
    }
}
