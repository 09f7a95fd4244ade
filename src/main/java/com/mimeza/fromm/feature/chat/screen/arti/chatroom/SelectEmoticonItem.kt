/*
 * Dispatches an emoticon choice to the chat room state through EmoticonItemReducer kind 0.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.EmoticonItem

data class SelectEmoticonItem(
    val emoticonItem: EmoticonItem,
) : StateTypeDispatcher(
    EmoticonItemReducer(emoticonItem, 0)
)
