/*
 * Dispatcher whose type is a TranslatedMessageUpdater built from one translated message and code
 * 3, where the mention variant uses code 2.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.TranslatedMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.TranslatedMessageUpdater

data class UpdateTranslatedMessage(
        val translatedMessage: TranslatedMessage
) : StateTypeDispatcher(
        type = TranslatedMessageUpdater(
                translatedMessage,
                3
        )
)
