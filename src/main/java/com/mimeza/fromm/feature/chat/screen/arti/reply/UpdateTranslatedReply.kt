package com.mimeza.fromm.feature.chat.screen.arti.reply

import app.chat.model.TranslatedMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.TranslatedMessageUpdater

/**
 * Uses TranslatedMessageUpdater, unlike the deleted and reported updates, which share
 * MessageUpdateReducer.
 */
data class UpdateTranslatedReply(val translatedMessage: TranslatedMessage) : StateTypeDispatcher(
    state = TranslatedMessageUpdater(translatedMessage, 1),
    1,
)
