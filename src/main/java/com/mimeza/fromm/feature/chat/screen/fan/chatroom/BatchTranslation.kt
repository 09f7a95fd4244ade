/*
 * Chat room intent that carries the list of batch translation results.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

data class BatchTranslation(
    /** 번역 결과 */
    val translatedMessages: List<BatchTranslate>,
) : ChatRoomIntent
