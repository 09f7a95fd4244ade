/*
 * Enters search mode: search setup runs in its own coroutine, so the nav event is emitted without
 * waiting for it.
 */
package com.mimeza.fromm.fan.ui.chat

import androidx.lifecycle.viewModelScope
import event.SearchEnabledEvent
import state.ChatListState
import kotlinx.coroutines.launch

internal suspend fun ChatViewModel.searchButtonClicked() {
    // Precondition: messages must currently hold a ChatListState.
    val items = (messages.value as ChatListState).items
    viewModelScope.launch {
        initializeSearchState(items)
    }
    mutableNavEvents.emit(
        SearchEnabledEvent(isControlAvailable = chatState.value.enabled)
    )
}
