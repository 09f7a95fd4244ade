/*
 * Broadcast state change that builds a ChatSizeReducer with case 0, which writes chatViewSize into
 * BroadcastState, and registers it under IndexedStateReducer index 8.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer
import com.mimeza.fromm.feature.live.component.ChatViewSize

data class ChangeChatSize(val chatViewSize: ChatViewSize) : IndexedStateReducer<BroadcastState>(
    ChatSizeReducer(chatViewSize, 0), 8
)
