package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.EmoticonTabReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import emoticon.EmoticonTabType

/**
 * Wraps the chosen tab type in an EmoticonTabReducer built with 1.
 */
data class SelectEmoticonTab(val tabType: EmoticonTabType) : StateTypeDispatcher(EmoticonTabReducer(tabType, 1), 1)
