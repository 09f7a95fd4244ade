package com.mimeza.fromm.domain.fan.usecases.common

/** Whether the home has a marketing popup to show. */
sealed interface MarketingPopupResult

data object NoMarketingPopup : MarketingPopupResult

/** A popup to show; [label] is the link it opens. */
data class MarketingPopupAvailable(val label: String) : MarketingPopupResult
