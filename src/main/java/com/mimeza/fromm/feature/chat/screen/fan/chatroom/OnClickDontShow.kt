/*
 * Chat room alert intent carrying the list of translated messages.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.TranslatedMessage

data class OnClickDontShow(
        val translatedMessages: List<TranslatedMessage>
) : ChatRoomAlertIntent
