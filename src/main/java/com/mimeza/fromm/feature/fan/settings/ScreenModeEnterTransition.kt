/*
 * Supplies the enter animation for the screen-mode destination by passing the transition scope to
 * the shared horizontal slide-in helper. It holds no state, so one object serves every entry.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.ComposeNavTransitions

internal object ScreenModeEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
  override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
      ComposeNavTransitions.slideInHorizontalTransition(transitionScope)
}
