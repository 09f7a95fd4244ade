package com.mimeza.fromm.fan.ui.splash

import model.AuthResource

/**
 * Splash effect that hands the given AuthResource to the splash screen (its cookie is stored).
 */
data class Authorized(
    val resource: AuthResource
) : ExecuteEffect
