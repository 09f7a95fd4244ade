package com.mimeza.fromm.feature.live.component.chat

import liveevent.ChatMessage

suspend fun scrollToNewestMessage(
    messages: List<ChatMessage>,
    lazyListState: androidx.compose.foundation.lazy.LazyListState
) {
    // 핵심 동작: 메시지가 실재할 때만 최신 위치로 이동한다.
    if (messages.isNotEmpty()) {
        // Item 0 holds the newest message; an empty list requests no scroll.
        lazyListState.animateScrollToItem(0)
    }
}
