package com.mimeza.fromm.fan.ui.detail.main

import com.microsoft.clarity.xn.d
import com.microsoft.clarity.xs.h0
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

fun DetailMainViewModel.load(column: Int) {
  d.l0(this).launch {
    // Set before the flow starts, so the loading indicator shows even if y() fails at once.
    loading.emit(true)
    // Loading is switched off once the flow ends, whether it failed or not.
    detailUseCase.y()
      .flowOn(h0.b)
      .catch { handleError(it) }
      .onCompletion { loading.emit(false) }
      .collect(com.microsoft.clarity.uj.b(this@load, column))
  }
}
