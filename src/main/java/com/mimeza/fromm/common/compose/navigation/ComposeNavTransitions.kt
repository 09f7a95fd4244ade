package com.mimeza.fromm.common.compose.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/** The destinations' shared animations, as the nav graphs name them: a fade in and a fade out. */
object ComposeNavTransitions {
    fun enter(): EnterTransition = defaultEnterTransition()

    fun exit(): ExitTransition = defaultExitTransition()

    fun enterTransition(): EnterTransition = defaultEnterTransition()

    fun exitTransition(): ExitTransition = defaultExitTransition()
}
