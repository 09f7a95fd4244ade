package com.mimeza.fromm.feature.chat.screen.arti.reply

import androidx.media3.exoplayer.x_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Same x_2 as UpdateRecentEmoticonItems, told apart only by its first argument.
 */
data class UpdateEmoticonPacks(val availableEmoticonPacks: List<*>) : StateTypeDispatcher(
    state = x_2(10, availableEmoticonPacks),
    1,
)
