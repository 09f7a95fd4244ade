package com.mimeza.fromm.fan.ui.home

import com.mimeza.fromm.domain.fanlegacy.usecase.MarketingAdState
import kotlinx.coroutines.flow.first

/**
 * Decides which marketing-ad event to emit and emits it.
 *
 * Branch order:
 * 1. Gate flag set *AND* empty detail body → [HomeActionEvent.ShowMarketingAdForEmptyBody].
 * 2. [MarketingAdState.shouldShow] → [HomeActionEvent.ShowMarketingAd].
 * 3. [MarketingAdState.shouldShowPending] → [HomeActionEvent.ShowPendingMarketingAd].
 * 4. Otherwise → no event.
 */
internal suspend fun HomeViewModel.emitMarketingAdEvent(input: MarketingAdState) {
    val detail = input.detail
    val shouldShow = input.shouldShow
    val shouldShowPending = input.shouldShowPending
    // Reads the gate once per state, suspending until the gate flow emits a value.
    val isGateEnabled = marketingGate.observe().first()
    // An empty body with the gate on outranks shouldShow, even when both are true.
    val needsPlaceholderUrl = isGateEnabled && detail.body.isEmpty()
    // No else branch: when no flag holds, nothing is emitted.
    when {
        needsPlaceholderUrl -> events.emit(HomeActionEvent.ShowMarketingAdForEmptyBody)
        shouldShow -> events.emit(HomeActionEvent.ShowMarketingAd)
        shouldShowPending -> events.emit(HomeActionEvent.ShowPendingMarketingAd)
    }
}
