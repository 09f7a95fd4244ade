package com.mimeza.fromm.fan.ui.detail.main

import com.microsoft.clarity.xn.d
import kotlinx.coroutines.launch

/**
 * Back only sends an event and changes no state.
 */
fun DetailMainViewModel.onClickBack() {
  d.l0(this).launch {
    eventEmitter.emit(com.microsoft.clarity.vj.a)
  }
}
