package com.mimeza.fromm.feature.chat.screen.arti.reply

import app.chat.model.EmoticonItem
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.EmoticonItemReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Wraps the chosen item in an EmoticonItemReducer built with 1.
 */
data class SelectEmoticonItem(val emoticonItem: EmoticonItem) : StateTypeDispatcher(EmoticonItemReducer(emoticonItem, 1), 1)
