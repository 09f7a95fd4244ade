/*
 * Reports a marketing banner click, then emits its URL on actionEvents.
 */
package com.mimeza.fromm.fan.ui.home

internal suspend fun HomeViewModel.marketingBannerBlock(
    bannerUrl: String,
) {
    sendEventFromBannerClick(bannerUrl)

    actionEvents.emit(MarketingBannerClickEvent(bannerUrl))
}
