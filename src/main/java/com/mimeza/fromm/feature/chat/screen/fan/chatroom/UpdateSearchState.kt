/*
 * Dispatcher that sends search data to ScreenStateReducer with kind 0; the query travels in its
 * email field, and the up and down flags in isEnabled and isChecked.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class UpdateSearchState(
        val currentMessage: ChatMessage,
        val upEnabled: Boolean,
        val downEnabled: Boolean,
        val query: String
) : StateTypeDispatcher(
        type = ScreenStateReducer(
                email = query,
                payload = currentMessage,
                isEnabled = upEnabled,
                isChecked = downEnabled,
                kind = 0
        )
)
