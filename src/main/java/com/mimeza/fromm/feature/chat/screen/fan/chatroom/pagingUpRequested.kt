package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.compose.runtime.State

/**
 * pagingUp 이 true 이면 상단 페이징을 요청한다.
 */
private suspend fun pagingUpRequested(
    pagingUp: State<Boolean>,
    onAction: (FanChatRoomIntent) -> Unit,
) {
    // Reads the state once per call; when false, nothing is sent.
    if (pagingUp.value) {
        onAction(PagingUpRequest)
    }
}
