/*
 * Function object for an enter transition that adds no logic of its own: each call forwards its
 * scope to SlideAnimations.slideInHorizontalTransition and returns whatever that builds.
 */
package com.mimeza.fromm.feature.fan.profile.route

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import animation.SlideAnimations

internal object MyProfileSlideInTransition14 : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        return SlideAnimations.slideInHorizontalTransition(scope)
    }
}
