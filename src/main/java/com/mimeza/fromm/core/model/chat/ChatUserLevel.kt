package com.mimeza.fromm.core.model.chat

/** The level a chat user holds in a room: artist (host, subscriber), fan (free) or manager (staff, live participant). */
enum class ChatUserLevel { ARTI, FAN, MANAGER }
