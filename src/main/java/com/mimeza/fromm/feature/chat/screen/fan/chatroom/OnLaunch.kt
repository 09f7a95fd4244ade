/*
 * Chat room event carrying both the host chat room id and the chat room id.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

data class OnLaunch(
        val hostChatRoomId: String,
        val chatRoomId: String
) : ChatRoomEvent
