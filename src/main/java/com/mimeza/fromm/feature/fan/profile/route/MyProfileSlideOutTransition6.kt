/*
 * A stateless object that can be passed as an exit-transition lambda; invoke only forwards its
 * scope to SlideAnimations.slideOutHorizontalTransition and returns the built transition.
 */
package com.mimeza.fromm.feature.fan.profile.route

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import animation.SlideAnimations

internal object MyProfileSlideOutTransition6 : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return SlideAnimations.slideOutHorizontalTransition(scope)
    }
}
