/*
 * Dispatcher whose type is an EmoticonTabReducer built from the emoticon tab type and the integer
 * 2.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.EmoticonTabReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import emoticon.EmoticonTabType

data class UpdateEmoticonTab(
        val tabType: EmoticonTabType
) : StateTypeDispatcher(
        type = EmoticonTabReducer(tabType, 2)
)
