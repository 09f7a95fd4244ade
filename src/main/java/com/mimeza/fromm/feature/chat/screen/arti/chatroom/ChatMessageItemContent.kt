/*
 * Renders the list entry at a given index as a chat message, passing the live-chat flag, user
 * level, room detail, mention badge flag, playing-message map and action callback unchanged to the
 * shared message composable.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import chatmessage.ChatMessageComposables
import app.chat.model.ChatItem
import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.core.model.chat.ChatUserLevel

internal class ChatMessageItemContent(
    private val items: List<Any>,
    private val isLiveChat: Boolean,
    private val userLevel: ChatUserLevel?,
    private val chatRoomDetail: ChatRoomDetail,
    private val showMentionOnboardingBadge: Boolean,
    private val playingMessages: Map<*, *>,
    private val onAction: (ChatRoomAction) -> Unit,
) {
    @Composable
    operator fun invoke(
        it: LazyItemScope,
        index: Int,
    ) {
        // The cast requires the entry at index to be a ChatItem.Message; any other entry type
        // throws ClassCastException.
        val item = items[index] as ChatItem.Message

        ChatMessageComposables.ChatMessageItem(
            isLiveChat = isLiveChat,
            userLevel = userLevel,
            item = item,
            chatRoomDetail = chatRoomDetail,
            showMentionOnboardingBadge = showMentionOnboardingBadge,
            playingMessages = playingMessages,
            onAction = onAction,
        )
    }
}
