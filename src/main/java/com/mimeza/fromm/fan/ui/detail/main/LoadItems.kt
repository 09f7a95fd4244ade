package com.mimeza.fromm.fan.ui.detail.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

fun DetailMainViewModel.load(column: Int) {
  viewModelScope.launch {
    // Set before the flow starts, so the loading indicator shows even if y() fails at once.
    loadingFlow.emit(true)
    // Loading is switched off once the flow ends, whether it failed or not.
    flow { emit(detailUseCase.execute()) }
      .flowOn(Dispatchers.IO)
      .catch { handleError(it) }
      .onCompletion { loadingFlow.emit(false) }
      .collect(DetailItemsCollector(this@load, column))
  }
}
