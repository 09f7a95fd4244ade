package com.mimeza.fromm.fan.ui.chat

import event.ScrollEvent
import state.ChatMessagesWithPointerState
import com.mimeza.fromm.core.async.emitSafely

/**
 * 아래로 검색 버튼 클릭 시의 대응 로직을 다루는 함수
 */
internal suspend fun ChatViewModel.searchDownButtonClicked() {
    val messageState = messages.value as? ChatMessagesWithPointerState ?: return
    // At or past the last hit, or with no hits (lastIndex is -1), this reports no result and
    // scrolls without moving the pointer.
    if (searchState.index >= searchState.hits.lastIndex) {
        launchNoSearchResult()
        mutableNavEvents.emit(
            ScrollEvent(moveDown = true, moveUp = false)
        )
        return
    }

    // 검색 결과 수를 넘지 않는 수준의 수를 유지하도록 함
    searchState.index += 1

    // The index has already advanced, so a missing hit just ends here.
    val hit = searchState.hits.getOrNull(searchState.index) ?: return
    val newMessages = messageState.copy(
        selectedIndex = indexOfMessage(
            items = messageState.messages,
            messageId = hit.messageId
        )
    )
    mutableNavEvents.emit(
        ScrollEvent(moveDown = true, moveUp = true)
    )
    mutableMessages.emitSafely(newMessages)
}
