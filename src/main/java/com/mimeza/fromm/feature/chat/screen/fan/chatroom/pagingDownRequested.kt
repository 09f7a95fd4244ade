package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.compose.runtime.State

/**
 * pagingDown 이 true 이면 하단 페이징을 요청한다.
 */
private suspend fun pagingDownRequested(
    pagingDown: State<Boolean>,
    onAction: (FanChatRoomIntent) -> Unit,
) {
    // Reads the state once per call; when false, nothing is sent.
    if (pagingDown.value) {
        onAction(PagingDownRequest)
    }
}
