/*
 * Loads chat rooms by collecting the repository's chat-room stream, with upstream work moved to
 * the IO dispatcher. Upstream failures go to handleLoadError along with onError, and each emission
 * goes to a ChatRoomsCollector.
 */
package com.mimeza.fromm.fan.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun ChatManager.loadChatRooms(
    onError: ((Throwable) -> Unit)?,
    needDisconnect: Boolean,
    scope: CoroutineScope?,
    onEmpty: (() -> Unit)?,
) {
    // Only one load may run at a time
    if (_isLoading) return
    // The flag is raised before collection starts, so a second call made while this one is
    // suspended returns at once.
    _isLoading = true
    // Because catch comes after flowOn, it sees errors raised on the IO side, and collect suspends
    // this call until the stream completes.
    chatRepository.observeChatRooms()
        .flowOn(Dispatchers.IO)
        .catch { e -> handleLoadError(e, onError) }
        .collect(
            ChatRoomsCollector(
                manager = this,
                needDisconnect = needDisconnect,
                scope = scope,
                onError = onError,
                onEmpty = onEmpty,
            ),
        )
}
