/*
 * Passes the given MessageLimitIntent straight to onAction without changing it.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

/**
 * 메시지 제한 의도 전달.
 */
private suspend fun forwardMessageLimitIntent(
    onAction: (FanChatRoomIntent) -> Unit,
    intent: MessageLimitIntent,
) {
    onAction(intent)
}
