/*
 * Wraps the bottomScrollable flag in an OnBottomScrollableChanged intent and passes it to
 * onAction.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

/**
 * 스크롤 가능 상태 변경.
 */
private suspend fun bottomScrollableChanged(
    onAction: (FanChatRoomIntent) -> Unit,
    bottomScrollable: Boolean,
) {
    onAction(OnBottomScrollableChanged(bottomScrollable))
}
