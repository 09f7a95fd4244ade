package com.mimeza.fromm.feature.frienddetail

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.t_2
import androidx.navigation.NavBackStackEntry

/**
 * Returns whatever t_2.e() gives. A null result lets navigation use its default exit transition.
 */
internal val MainExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { t_2.e() }
