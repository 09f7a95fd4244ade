/*
 * Action whose two room ids handleAction forwards to initData.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation

data class OnCreate(
    val hostChatRoomId: String,
    val chatRoomId: String,
) : TranslationAction
