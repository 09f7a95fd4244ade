/*
 * Fills a lazy list with the chat messages, then the pinned notices, then a footer, and turns each
 * row's clicks into ArtiChatRoomEvent values passed to onItemClick. Room type, id and current user
 * id come from chatRoomDetail and are null when it is null.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import com.mimeza.fromm.core.model.chat.ChatUserLevel

class ChatRoomItemsContent(
    val items: List<ArtiChatRoomUiModel>,
    val pinnedItems: List<ArtiChatRoomUiModel.PinnedNotice>,
    val scrollToEnd: Boolean,
    val chatRoomDetail: app.chat.model.ChatRoomDetail?,
    val onItemClick: (ArtiChatRoomEvent) -> Unit,
    val userLevel: ChatUserLevel?,
    val canReply: Boolean,
    val labels: Map<String, String>,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        // Message rows have no key, so Compose identifies them by position.
        scope.items(
            count = items.size,
        ) { index ->
            val item = items[index]
            // Both link callbacks produce the same OnOpenMessageLink event.
            ChatRoomItem(
                uiModel = item,
                chatRoomType = chatRoomDetail?.type,
                roomId = chatRoomDetail?.id,
                onHeartClick = { message ->
                    onItemClick(OnHeartClick(message = message))
                },
                onChatRecommendation = { message ->
                    onItemClick(OnChatRecommendation(message = message))
                },
                onMessageLinkClick = { url ->
                    onItemClick(OnOpenMessageLink(url = url))
                },
                onLinkTap = { tapped ->
                    onItemClick(OnOpenMessageLink(url = tapped))
                },
                onReplyClick = { message ->
                    onItemClick(OnReplyClick(message = message))
                },
                currentUserId = chatRoomDetail?.user?.id,
            )
        }
        // Pinned rows are keyed by item.key, and Compose requires keys to be unique within the
        // list, so duplicate keys fail.
        scope.items(
            count = pinnedItems.size,
            key = { index -> pinnedItems[index].key },
        ) { index ->
            val item = pinnedItems[index]
            // The pinned slots exist whatever scrollToEnd is; when it is false they draw nothing.
            // With 3 messages, 2 pinned notices and scrollToEnd true, the list has 6 slots.
            if (scrollToEnd) {
                PinnedNotice(
                    name = item.displayName,
                    chatMessage = item.message,
                    type = chatRoomDetail?.type,
                    userLevel = userLevel,
                    canReply = canReply,
                    onClick = {
                        onItemClick(OnPinnedNoticeClick(item = item))
                    },
                    labels = labels,
                )
            }
        }
        if (scrollToEnd) {
            scope.item(content = ChatRoomFooterItem)
        }
    }
}
