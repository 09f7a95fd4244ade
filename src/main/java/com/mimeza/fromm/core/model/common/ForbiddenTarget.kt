package com.mimeza.fromm.core.model.common

/**
 * Which text the server's forbidden-word check found the words in. key is the request field the
 * server names as the target (the room name, a nick, a chat message's content).
 */
enum class ForbiddenTarget(val key: String) { NAME("name"), NICK("nick"), CHAT_NICK("nick"), CHAT_MESSAGE("content") }
