/*
 * Supplies the exit animation for the screen-mode destination by passing the transition scope to
 * the shared horizontal slide-out helper. It holds no state, so one object serves every exit.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.ComposeNavTransitions

internal object ScreenModeExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
  override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
      ComposeNavTransitions.slideOutHorizontalTransition(transitionScope)
}
