/*
 * Supplies the shared default exit animation for the benefit destination; the transition scope
 * passed in is not consulted.
 */
package com.mimeza.fromm.feature.ticket

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.defaultExitTransition

internal object TicketRouteExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return defaultExitTransition()
    }
}
