/*
 * Reacts to keyboard visibility. When the keyboard is shown and the list is not at the bottom, it
 * animates to item 0; when the keyboard is hidden, it clears focus, so the two branches never both
 * run.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

class ChatRoomFocusEffect(
    private val isImeVisible: Boolean,
    private val lazyListState: LazyListState,
    private val focusManager: FocusManager,
    private val state: State<ArtiChatRoomState>
) {
    suspend operator fun invoke() {
        if (isImeVisible &&
            !state.value.isAtBottom) {
            lazyListState.animateScrollToItem(0)
        }
        if (!isImeVisible) {
            focusManager.clearFocus()
        }
    }
}
