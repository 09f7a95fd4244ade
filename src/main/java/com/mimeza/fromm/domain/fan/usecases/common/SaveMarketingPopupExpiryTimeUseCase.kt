/*
 * Delegates to the repository to save the marketing popup's expiry time and returns that call's
 * result.
 */
package com.mimeza.fromm.domain.fan.usecases.common

import javax.inject.Inject

class SaveMarketingPopupExpiryTimeUseCase @Inject constructor(
    private val fanRepository: FanRepository
) {
    suspend operator fun invoke() =
        fanRepository.saveMarketingPopupExpiryTime()
}
