/*
 * Chat room effect that carries a single file path string.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

data class Failure(val filePath: String) : ChatRoomEffect()
