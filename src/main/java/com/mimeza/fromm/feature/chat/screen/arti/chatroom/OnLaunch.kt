/*
 * Chat room action carrying the host chat room id and chat room id.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

data class OnLaunch(val hostChatRoomId: String, val chatRoomId: String) :
    ChatRoomAction
