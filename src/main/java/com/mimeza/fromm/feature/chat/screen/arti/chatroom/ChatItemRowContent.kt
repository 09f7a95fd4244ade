/*
 * Renders the list entry at a given index as a chat row, forwarding the room's channel flag and
 * action callback.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat.model.ChatItem
import app.chat.model.ChatRoomDetail
import app.chat.ui.ChatComposeHelpers

internal class ChatItemRowContent(
    private val items: List<Any>,
    private val chatRoomDetail: ChatRoomDetail,
    private val onAction: (ChatRoomAction) -> Unit,
) {
    @Composable
    operator fun invoke(
        it: LazyItemScope,
        index: Int,
    ) {
        ChatComposeHelpers.ChatMessageRow(
            chatItem = items[index] as ChatItem.DateDivider,
            isChannelChat = chatRoomDetail.isChannelChat,
            onAction = onAction,
        )
    }
}
