package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatStateReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import emoticon.EmoticonTabType

/**
 * Tab type and items travel together, so one dispatch updates both.
 */
data class UpdateEmoticonTabAndItems(val tabType: EmoticonTabType, val items: List<*>) : StateTypeDispatcher(
    state = ChatStateReducer(tabType, items, 1),
    1,
)
