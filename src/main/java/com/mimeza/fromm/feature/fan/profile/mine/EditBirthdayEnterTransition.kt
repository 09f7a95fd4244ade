/*
 * Supplies the birthday editor's enter animation by handing the transition scope to the shared
 * slideInHorizontalTransition helper, the same helper that every edit screen here uses.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.slideInHorizontalTransition

internal object EditBirthdayEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontalTransition(p1)
}
