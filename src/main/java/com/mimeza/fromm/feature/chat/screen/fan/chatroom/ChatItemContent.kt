/*
 * Renders one chat list entry: it takes the ChatItem at index, reads the send-message colours from
 * LocalChatColors, and passes the text, status, emoticon, font size and colours to
 * ChatMessageItem, whose copy and open callbacks become CopyRequest and OpenRequest intents for
 * onAction.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat.model.ChatItem
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.feature.chat.component.LocalChatColors
import com.mimeza.fromm.feature.chat.component.message.ChatMessageItem
import app.chat.model.SendingMessage
import java.util.Date

/**
 * 채팅방 목록 항목 콘텐츠.
 * - items 의 index 번째 메시지를 렌더링한다.
 */
@Composable
fun LazyItemScope.ChatItemContent(
    items: List<ChatItem>,
    fontSize: FontSize,
    onAction: (FanChatRoomIntent) -> Unit,
    index: Int,
) {
    // index must lie within items, or the list lookup throws.
    val msg = items[index]

    val chatColors = LocalChatColors.current
    // When no LocalChatColors value is provided, both colours stay null and ChatMessageItem
    // receives null colours.
    val sendMessageBackground = chatColors?.sendMessageBackground
    val sendMessageText = chatColors?.sendMessageText

    // Only a SendingMessage can carry an emoticon; every other ChatItem passes null.
    ChatMessageItem(
        msgText = msg.text,
        date = Date(),
        status = msg.status,
        emoticon = (msg as? SendingMessage)?.emoticon,
        fontSize = fontSize,
        msgBackground = sendMessageBackground,
        msgTextColor = sendMessageText,
        onCopy = { onAction(CopyRequest(msg)) },
        onOpen = { onAction(OpenRequest(msg)) },
    )
}
