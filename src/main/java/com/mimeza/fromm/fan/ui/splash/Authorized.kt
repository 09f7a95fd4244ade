package com.mimeza.fromm.fan.ui.splash

import auth.AuthResource
import com.mimeza.fromm.core.architecture.mvi.MviIntent

/**
 * MVI intent that hands the given AuthResource to the splash screen.
 */
data class Authorized(
    val resource: AuthResource
) : MviIntent
