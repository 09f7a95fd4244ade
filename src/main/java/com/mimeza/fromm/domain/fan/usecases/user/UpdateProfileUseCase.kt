/*
 * Passes the edited profile straight to the fan repository, returning its result unchanged.
 */
package com.mimeza.fromm.domain.fan.usecases.user

import model.FanInfo
import repository.FanRepository

/** Saves the fan's edited profile. */
class UpdateProfileUseCase(private val repository: FanRepository) {
    suspend operator fun invoke(profile: FanInfo) = repository.updateFanProfile(profile)
}
