/*
 * Dispatches a tab choice to the chat room state through EmoticonTabReducer kind 0.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import emoticon.EmoticonTabType

data class SelectEmoticonTab(
    val tabType: EmoticonTabType,
) : StateTypeDispatcher(
    EmoticonTabReducer(tabType, 0)
)
