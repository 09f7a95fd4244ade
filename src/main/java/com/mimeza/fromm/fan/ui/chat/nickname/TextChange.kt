/*
 * Maps each edit of the nickname field to an input state for the screen.
 */
package com.mimeza.fromm.fan.ui.chat.nickname

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.async.updateState
import kotlinx.coroutines.launch
import state.NicknameInputState

/**
 * 텍스트 변화를 감지하고 변화시킨다.
 */
fun ChatNicknameViewModel.textChange(text: String) {
    viewModelScope.launch {
        val state = if (text.isEmpty()) {
            NicknameInputState.EmptyTextLength
        } else {
            // Counts UTF-16 units, so "a😀" gives 3.
            NicknameInputState.NicknameInputCount(text.length)
        }
        textLengthState.updateState(state)
    }
}
