/*
 * Returns the repository's marketing banners for a location after first asking it to refresh them
 * and then sync their visibility, in that order.
 */
package com.mimeza.fromm.domain.fan.usecases.common

import javax.inject.Inject

class GetMarketingBannerUseCase @Inject constructor(
    private val fanRepository: FanRepository
) {
    suspend operator fun invoke(location: String): List<MarketingBanner> {
        fanRepository.refreshMarketingBanners(location)
        fanRepository.syncMarketingBannerVisibility()
        return fanRepository.getMarketingBanners(location)
    }
}
