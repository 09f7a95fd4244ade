package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.TranslatedMessage

/** One message of a room to translate into a language; the translation is stored with the room's message. */
data class TranslateMessageParam(
    val messageId: String,
    val text: String,
    val languageCode: String,
    val hostChatRoomId: String,
)

/** The translation to show (the original text when it could not be translated). */
data class TranslateMessageResult(val translated: TranslatedMessage)
