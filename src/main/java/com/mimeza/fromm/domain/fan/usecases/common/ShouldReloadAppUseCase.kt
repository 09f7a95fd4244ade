package com.mimeza.fromm.domain.fan.usecases.common

import repository.CommonRepository

/**
 * Holds the common repository for the callers that read the app-wide flags and config through it
 * (whether the app must be reloaded, the cached config); [kind] tells the two instances apart.
 */
class ShouldReloadAppUseCase(
    val repository: CommonRepository,
    val kind: Int,
)
