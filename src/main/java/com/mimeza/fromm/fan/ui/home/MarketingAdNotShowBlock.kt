/*
 * Runs adNotShowUseCase's flow on the IO dispatcher, discarding emitted values.
 */
package com.mimeza.fromm.fan.ui.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

internal suspend fun HomeViewModel.marketingAdNotShowBlock() {
    // Empty collect suspends until the flow completes.
    adNotShowUseCase.execute().flowOn(Dispatchers.IO).collect()
}
