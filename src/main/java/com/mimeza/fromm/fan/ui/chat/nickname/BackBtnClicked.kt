/*
 * Sends a one-off navigate-back event to the screen.
 */
package com.mimeza.fromm.fan.ui.chat.nickname

import androidx.lifecycle.viewModelScope
import nicknameevent.NavigateBackEvent
import kotlinx.coroutines.launch

/**
 * 뒤로가기 처리
 */
fun ChatNicknameViewModel.backBtnClicked() {
    viewModelScope.launch {
        // Dropped if nothing is collecting eventFlow at that moment.
        eventChannel.emit(NavigateBackEvent)
    }
}
