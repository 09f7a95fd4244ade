/*
 * Records that a star's chat room was read up to a date. The room list is copied, changed and
 * emitted locally first. A server update is then collected with its result dropped, so the call
 * suspends until that request finishes.
 */
package com.mimeza.fromm.fan.manager

import com.mimeza.fromm.domain.fanlegacy.usecase.UpdateLastReadMessageAtParams
import com.mimeza.fromm.domain.fanlegacy.usecase.UseCaseResultFlow
import java.util.Date
import kotlinx.coroutines.K_2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

internal suspend fun ChatManager.updateChatRoomLastReadMessageAt(starId: String, lastReadMessageAt: Date) {
    val index = chatRooms.value.indexOfFirst { it.starId == starId }
    // If no room matches, nothing changes locally and no server call is made.
    if (index < 0) return

    val currentChatRooms = chatRooms.value.toMutableList()
    // copy keeps every other field of the room unchanged.
    currentChatRooms[index] = currentChatRooms[index].copy(lastReadMessageAt = lastReadMessageAt)

    _chatRooms.emit(currentChatRooms)

    val params = UpdateLastReadMessageAtParams(
        starId = starId,
        lastReadMessageAt = lastReadMessageAt
    )

    UseCaseResultFlow(
        updateLastReadMessageAtUseCase.repository.updateLastReadMessageAt(starId, lastReadMessageAt),
        params,
        12
    )
        .flowOn(
            context = K_2.b
        )
        // Failures of the server update are ignored; the local state is already updated.
        .catch { }
        .collectLatest { }
}
