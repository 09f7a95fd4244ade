/*
 * Wraps the possibly null current item in a ChatMessageReducer and hands it to
 * IndexedStateReducer. As a data class, two updates with equal items compare equal.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import app.chat.model.ChatMessage3
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatMessageReducer
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

data class UpdateCurrentItem(
    val currentItem: ChatMessage3?
) : IndexedStateReducer(ChatMessageReducer(currentItem, 3), 13)
