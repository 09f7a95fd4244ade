/*
 * Runs the marketing ad flow with progress on IO, discarding its values, until it completes.
 */
package com.mimeza.fromm.fan.ui.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

internal suspend fun HomeViewModel.marketingAdConfirmAction() {
    marketingUseCases.observeMarketingAd(progress = true)
        .flowOn(Dispatchers.IO)
        .collect()
}
