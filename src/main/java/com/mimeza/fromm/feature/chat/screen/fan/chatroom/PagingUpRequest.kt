package com.mimeza.fromm.feature.chat.screen.fan.chatroom

/** The list reached its top: the page of older messages is asked for. */
data object PagingUpRequest : FanChatRoomIntent, ChatRoomEvent
