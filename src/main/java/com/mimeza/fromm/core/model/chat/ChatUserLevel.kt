package com.mimeza.fromm.core.model.chat

/** The level a chat user holds in a room (artist, fan, manager and the live/subscription kinds). */
enum class ChatUserLevel { ARTI, FAN, MANAGER, SUBSCRIBER, STAFF, LIVE_PARTICIPANT, HOST, FREE }
