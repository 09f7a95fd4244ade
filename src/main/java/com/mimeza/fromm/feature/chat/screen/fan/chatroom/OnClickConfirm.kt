/*
 * Chat room alert intent that carries a list of translated messages.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.TranslatedMessage

data class OnClickConfirm(
        val translatedMessages: List<TranslatedMessage>
) : ChatRoomAlertIntent
