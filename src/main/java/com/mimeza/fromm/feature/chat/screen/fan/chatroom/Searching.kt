/*
 * ChatRoomBase mode holding the search query, an optional current ChatMessage3 and two enable
 * flags.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage3

internal data class Searching(
    val query: String,
    val currentMessage: ChatMessage3?,
    val upEnabled: Boolean,
    val downEnabled: Boolean
) : ChatRoomBase()
