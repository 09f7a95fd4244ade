package com.mimeza.fromm.feature.frienddetail

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.t_2
import androidx.navigation.NavBackStackEntry

/**
 * Returns whatever t_2.c() gives. A null result lets navigation use its default enter transition.
 */
internal val MainEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { t_2.c() }
