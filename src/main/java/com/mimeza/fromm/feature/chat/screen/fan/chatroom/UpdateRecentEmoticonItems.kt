package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.media3.exoplayer.x_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Uses 18; UpdateEmoticonItems sends the same list type with 17.
 */
data class UpdateRecentEmoticonItems(
        val items: List<EmoticonItem>
) : StateTypeDispatcher(
        type = x_2(18, items)
)
