/*
 * Renders one message row by taking the ChatMessage at index and handing it to renderMessage,
 * together with the room detail, the playback states keyed by string, the user id, the search
 * state, the font size and the unchanged onAction.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat.screen.ChatMessage
import app.chat.model.ChatRoomDetail
import chatscreen.renderMessage
import com.mimeza.fromm.core.model.apptheme.FontSize

/**
 * 채팅방 목록 행.
 * - items 의 index 번째 메시지를 메시지 렌더러로 렌더링한다.
 */
@Composable
fun LazyItemScope.ChatMessageRow(
    items: List<ChatMessage>,
    chatRoomDetail: ChatRoomDetail,
    playingMessages: Map<String, PlayerState>,
    userId: String,
    searchState: ChatRoomBase,
    fontSize: FontSize,
    onAction: (FanChatRoomIntent) -> Unit,
    index: Int,
) {
    // index must lie within items, or the lookup throws.
    val message = items[index]
    renderMessage(
        message = message,
        currentChatRoom = chatRoomDetail,
        playingMessages = playingMessages,
        userId = userId,
        searchState = searchState,
        fontSize = fontSize,
        onAction = onAction
    )
}
