/*
 * Exposes a read-only countdown that starts at 4, which timerStart ticks down to 0 in a coroutine
 * tied to the view model.
 */
package com.mimeza.fromm.fan.ui.ticket.success

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TicketSuccessViewModel : BaseViewModel() {
    val countdown = MutableStateFlow(4)
    val countdownState = countdown.asStateFlow()

    // Decrements the countdown once per second, four times.
    fun timerStart() {
        viewModelScope.launch {
            repeat(4) {
                // The value drops before each wait, so it reads 3 at once, then 2, 1 and 0 one
                // second apart.
                countdown.value = countdown.value - 1
                delay(1000)
            }
        }
    }
}
