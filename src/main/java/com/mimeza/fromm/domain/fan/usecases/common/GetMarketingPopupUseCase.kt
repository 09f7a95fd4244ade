package com.mimeza.fromm.domain.fan.usecases.common

import app.model.MarketingBanner
import repository.CommonRepository
import javax.inject.Inject

/**
 * The marketing popup the older home shows once its chats are connected: the operator's marketing
 * banner (CommonRepository holds the popup's members under the marketing ad's names: its expiry
 * time, shared with the launch ads, and the banner).
 */
class GetMarketingPopupUseCase @Inject constructor(
    private val fanRepository: CommonRepository
) {
    suspend operator fun invoke(): MarketingBanner? {
        val expiryTime = fanRepository.getMarketingAdExpiryTime()
        // An expiry still in the future hides the popup; an expiry equal to or before now lets it
        // show.
        if (expiryTime > System.currentTimeMillis()) return null

        val popup = fanRepository.getMarketingBanner() ?: return null

        return popup
    }
}
