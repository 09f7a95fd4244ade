/*
 * Builds the reply list as a LazyListScope function: one row per reply item, followed by one
 * trailing slot. Every row gets the same user level, self flag, nickname, reply-enabled flag and
 * click callback, so changing any of these affects all rows at once. Because it is a class rather
 * than a lambda, an instance can be passed wherever a LazyListScope receiver function is expected.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomLambda

class ReplyListContent(
    private val items: List<*>,
    private val userLevel: ChatUserLevel,
    private val isSelf: Boolean,
    private val nickName: String,
    private val isReplyEnabled: Boolean,
    private val onClick: (Any?) -> Unit,
    private val showRefresh: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Keys come from ChatRoomLambda(2). Compose requires lazy list keys to be unique, so two
        // items with the same key make the list throw.
        scope.items(
            items = items,
            key = ChatRoomLambda(2),
        ) { item ->
            ReplyListContentItem(
                item = item,
                userLevel = userLevel,
                isSelf = isSelf,
                nickName = nickName,
                isReplyEnabled = isReplyEnabled,
                onClick = onClick,
            )
        }
        // Trailing item below the replies
        scope.item {
            // The trailing item is emitted even when showRefresh is false, so the item count stays
            // at replies plus one and only its content changes.
            if (showRefresh) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
