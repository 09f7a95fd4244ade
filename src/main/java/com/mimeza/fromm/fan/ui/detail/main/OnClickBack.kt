/*
 * Emits DetailMainEvent.Back through the view model's event flow inside viewModelScope.
 */
package com.mimeza.fromm.fan.ui.detail.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun DetailMainViewModel.onClickBack() {
  viewModelScope.launch {
    eventEmitter.emit(DetailMainEvent.Back)
  }
}
