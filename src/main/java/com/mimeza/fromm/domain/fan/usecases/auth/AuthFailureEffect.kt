package com.mimeza.fromm.domain.fan.usecases.auth

import javax.inject.Inject

/** Held by the splash view model, which calls nothing on it. */
class AuthFailureEffect @Inject constructor()
