/*
 * Sends HandleScrollBottomAction once when the paging-down state is true at call time; otherwise
 * it does nothing.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handlePagingDown(
    pagingDown: State<Boolean>,
    onAction: (ChatRoomAction) -> Unit,
) {
    if (pagingDown.value) {
        onAction(HandleScrollBottomAction)
    }
}
