package com.mimeza.fromm.fan.ui.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

/**
 * Collects the marketing-ad state on the IO dispatcher and hands each state to
 * [emitMarketingAdEvent]. Errors of the flow are passed to [reportMarketingAdError].
 */
internal suspend fun HomeViewModel.showMarketingAdIfNeeded() {
    marketingAdUseCase()
        .flowOn(Dispatchers.IO)
        .catch { throwable -> reportMarketingAdError(throwable) }
        .collectLatest { input -> emitMarketingAdEvent(input) }
}
