package com.mimeza.fromm.fan.push

// 스타채팅
data class Chat (
    val messageId: String,
    val profileUrl: String,
    val starNick: String,
    val sentTime: Long,
    val content: String,
    val contentType: String,
    val hasNick: Boolean,
    val isBot: Boolean,
    val starNameOverseas: String,
    val hostChatRoomId: String,
    val mentionedFanId: String,
    val pushType: String,
    val hasEmoticon: Boolean
) : PushMessage
