/*
 * Passes 11 and the items to x_2 as the state, and passes 1 to StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import androidx.media3.exoplayer.x_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class UpdateRecentEmoticonItems(val items: List<*>) : StateTypeDispatcher(
    state = x_2(11, items),
    1,
)
