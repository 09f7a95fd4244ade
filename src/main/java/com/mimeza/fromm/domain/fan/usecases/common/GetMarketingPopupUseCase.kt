package com.mimeza.fromm.domain.fan.usecases.common

import javax.inject.Inject

class GetMarketingPopupUseCase @Inject constructor(
    private val fanRepository: FanRepository
) {
    suspend operator fun invoke(): MarketingPopup? {
        val expiryTime = fanRepository.getMarketingPopupExpiryTime()
        // An expiry still in the future hides the popup; an expiry equal to or before now lets it
        // show.
        if (expiryTime > System.currentTimeMillis()) return null

        if (!fanRepository.hasMarketingPopup()) return null

        return fanRepository.getMarketingPopup()
    }
}
