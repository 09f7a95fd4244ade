/*
 * Reducer action replacing the emoticon tab type and its items in one state copy.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import emoticon.EmoticonTabType

data class UpdateEmoticonTabAndItems(
    val tabType: EmoticonTabType,
    val items: List<Any>,
) : BaseAction({ state ->
    state.copy(
        emoticonTabType = tabType,
        emoticonTabItems = items,
    )
})
