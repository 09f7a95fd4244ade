/*
 * Moves the search cursor back one hit and handles the result in a new coroutine. At the first hit
 * it reports no result and emits an upward scroll event instead.
 */
package com.mimeza.fromm.fan.ui.chat

import androidx.lifecycle.viewModelScope
import event.ScrollEvent
import state.ChatMessagesWithPointerState
import kotlinx.coroutines.launch

/**
 * 위로 검색 버튼 클릭 시의 대응 로직을 다루는 함수
 */
internal suspend fun ChatViewModel.searchUpButtonClicked() {
    val messageState = messages.value as? ChatMessagesWithPointerState ?: return
    // An index of 0 or below means no earlier hit exists.
    if (searchState.index <= 0) {
        launchNoSearchResult()
        mutableNavEvents.emit(
            ScrollEvent(moveDown = false, moveUp = true)
        )
    } else {
        searchState.let { it.index -= 1 }
        viewModelScope.launch {
            handleSearchResult(messageState.searchResult)
        }
    }
}
