/*
 * Supplies the enter animation for a navigation destination by passing the transition scope to the
 * shared horizontal slide-in helper. Being a stateless object, it fits wherever an
 * enter-transition lambda is expected.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.ComposeNavTransitions

internal object FontSizeEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
  override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
      ComposeNavTransitions.slideInHorizontalTransition(transitionScope)
}
