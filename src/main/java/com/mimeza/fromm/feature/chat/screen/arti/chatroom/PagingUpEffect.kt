/*
 * Sends HandleScrollTopAction once when the paging-up state is true at call time; otherwise it
 * does nothing.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handlePagingUp(
    pagingUp: State<Boolean>,
    onAction: (ChatRoomAction) -> Unit,
) {
    if (pagingUp.value) {
        onAction(HandleScrollTopAction)
    }
}
