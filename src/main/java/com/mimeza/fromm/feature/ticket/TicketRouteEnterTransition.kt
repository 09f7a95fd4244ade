/*
 * Supplies the default enter animation for the benefit destination as a single object instance;
 * the transition scope it receives is not consulted.
 */
package com.mimeza.fromm.feature.ticket

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.defaultEnterTransition

/** `benefit` 진입 전환. */
internal object TicketRouteEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return defaultEnterTransition()
    }
}
