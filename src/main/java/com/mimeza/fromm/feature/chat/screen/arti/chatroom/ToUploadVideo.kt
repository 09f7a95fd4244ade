/*
 * Chat room effect carrying a video string for uploading.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

data class ToUploadVideo(val video: String) : ChatRoomEffect2
