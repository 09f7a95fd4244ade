/*
 * Passes the given RemoveNotification intent straight to onAction without changing it.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

/**
 * 알림 제거 의도 전달.
 */
private suspend fun forwardRemoveNotificationIntent(
    onAction: (FanChatRoomIntent) -> Unit,
    intent: RemoveNotification,
) {
    onAction(intent)
}
