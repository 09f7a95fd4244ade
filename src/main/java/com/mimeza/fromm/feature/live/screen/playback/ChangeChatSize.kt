/*
 * Turns a chat view size change into an IndexedStateReducer that wraps a ChatSizeReducer holding
 * the new size.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer
import com.mimeza.fromm.feature.live.component.ChatViewSize
import com.mimeza.fromm.feature.live.screen.broadcast.ChatSizeReducer

data class ChangeChatSize(
    val chatViewSize: ChatViewSize
) : IndexedStateReducer(ChatSizeReducer(chatViewSize, 1), 9)
