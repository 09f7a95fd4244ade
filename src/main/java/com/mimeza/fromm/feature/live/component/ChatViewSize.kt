package com.mimeza.fromm.feature.live.component

/** How much of the live screen the chat takes. */
enum class ChatViewSize { MEDIUM }
