package com.mimeza.fromm.feature.chat.component

/** Which buttons the chat input shows, and whether they are active. */
data class ChatComposerState(
    val isEmoticonVisible: Boolean,
    val isEmoticonSelected: Boolean,
    val isSendVisible: Boolean,
    val isSendEnabled: Boolean,
)
