/*
 * Holds the room id and background image path; the path is null initially and after a reset.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background

import com.mimeza.fromm.core.architecture.mvi.MviState

data class ChatBackgroundState(
    val hostChatRoomId: String,
    val backgroundImagePath: String?
) : MviState
