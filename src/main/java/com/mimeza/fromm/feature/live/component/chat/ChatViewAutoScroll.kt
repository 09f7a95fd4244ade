/*
 * Scrolls the chat list to item 0 once per new last-message id, only while auto-scroll is allowed
 * and messages exist.
 */
package com.mimeza.fromm.feature.live.component.chat

import liveevent.ChatMessage

suspend fun autoScrollToLatestMessage(
    currentLastMessageId: String?,
    canAutoScrollBottom: Boolean,
    messages: List<ChatMessage>,
    lazyListState: androidx.compose.foundation.lazy.LazyListState,
    prevLastMessageId: androidx.compose.runtime.MutableState<String?>
) {
    // 핵심 동작: 새 메시지 도착 시 자동 스크롤 정책을 적용한다.
    if (
        currentLastMessageId != prevLastMessageId.value &&
        canAutoScrollBottom &&
        messages.isNotEmpty()
    ) {
        // The id is stored before the suspending scroll, so a repeat call during the animation
        // sees no change and does not restart it.
        prevLastMessageId.value = currentLastMessageId
        lazyListState.animateScrollToItem(0)
    }
}
