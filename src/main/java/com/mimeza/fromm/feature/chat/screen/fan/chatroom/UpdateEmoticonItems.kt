/*
 * Dispatcher whose type is built by x_2 from code 17 and the emoticon items.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.media3.exoplayer.x_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class UpdateEmoticonItems(
        val items: List<EmoticonItem>
) : StateTypeDispatcher(
        type = x_2(17, items)
)
