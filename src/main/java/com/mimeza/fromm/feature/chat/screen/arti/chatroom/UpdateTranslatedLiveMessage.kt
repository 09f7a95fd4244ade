/*
 * Dispatches TranslatedMessageUpdater with kind 0, updating Text messages in ArtiChatRoomState's
 * messages.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.TranslatedMessage

data class UpdateTranslatedLiveMessage(val translatedMessage: TranslatedMessage)
    : StateTypeDispatcher(TranslatedMessageUpdater(translatedMessage, 0))
