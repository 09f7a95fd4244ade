/*
 * Reports whether the chat list can scroll toward its bottom by dispatching an action.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.reportBottomScrollable(
    bottomScrollable: Boolean,
    onAction: (ChatRoomAction) -> Unit,
) {
    onAction(OnBottomScrollableChanged(bottomScrollable))
}
