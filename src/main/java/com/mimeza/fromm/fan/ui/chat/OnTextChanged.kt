package com.mimeza.fromm.fan.ui.chat

import chatstate.EmptyTextState
import chatstate.TextInputValue
import chatstate.TextLimitReachedState
import com.mimeza.fromm.core.async.emitValue

/**
 * 입력 텍스트 변경
 * @param text 입력 텍스트
 */
internal suspend fun ChatViewModel.onTextChanged(text: String) {
    val maxMessageLength = chatState.value.messageLimit

    // 텍스트 길이에 따른 입력 상태 결정
    val newState = when {
        text.isEmpty() -> EmptyTextState(false)
        // Only a length exactly equal to the limit gives TextLimitReachedState. Empty text is
        // checked first, so with a limit of 0 the state stays EmptyTextState.
        text.length == maxMessageLength -> TextLimitReachedState(maxMessageLength)
        else -> TextInputValue(text)
    }

    mutableSearchState.emitValue(newState)
}
