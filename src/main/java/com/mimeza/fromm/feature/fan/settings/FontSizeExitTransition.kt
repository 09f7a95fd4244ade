/*
 * Supplies the exit animation for a navigation destination by passing the transition scope to the
 * shared horizontal slide-out helper. It holds no state, so the single object serves every
 * transition.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.ComposeNavTransitions

internal object FontSizeExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
  override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
      ComposeNavTransitions.slideOutHorizontalTransition(transitionScope)
}
