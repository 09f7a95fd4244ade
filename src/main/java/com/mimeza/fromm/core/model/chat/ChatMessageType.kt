package com.mimeza.fromm.core.model.chat

/** The kind of an outgoing chat item. */
enum class ChatMessageType { IMAGE, MENTION }
