package com.mimeza.fromm.core.model.common

/** Which text the server's forbidden-word check found the words in. */
enum class ForbiddenTarget { NAME, NICK, CHAT_NICK, CHAT_MESSAGE }
