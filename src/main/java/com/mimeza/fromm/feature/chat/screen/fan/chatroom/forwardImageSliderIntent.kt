/*
 * Passes the given ImageSliderIntent straight to onAction without changing it.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

/**
 * 이미지 슬라이더 의도 전달.
 */
private suspend fun forwardImageSliderIntent(
    onAction: (FanChatRoomIntent) -> Unit,
    intent: ImageSliderIntent,
) {
    onAction(intent)
}
