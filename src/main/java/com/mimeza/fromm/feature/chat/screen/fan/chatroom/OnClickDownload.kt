/*
 * Chat room state event that carries a single pack id string.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

data class OnClickDownload(
        val packId: String
) : ChatRoomStateEvent
