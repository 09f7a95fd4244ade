package com.mimeza.fromm.domain.fan.usecases.common

import javax.inject.Inject

/** Held by the splash view model, which calls nothing on it. */
class AppStateUseCase @Inject constructor()
