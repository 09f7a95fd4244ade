/*
 * Marks messages as deleted in the per-star message map whenever the deletion use case reports
 * results, replacing each message's text and emitting a fresh map. Because collectLatest is used,
 * work on an earlier result is cancelled when a newer one arrives.
 */
package com.mimeza.fromm.fan.manager

import com.mimeza.fromm.domain.fanlegacy.usecase.StarIdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

internal suspend fun ChatManager.syncDeletedMessage(starId: String) {
    syncDeletedMessageUseCase(StarIdRequest(starId))
        .flowOn(Dispatchers.IO)
        .catch { /* no-op */ }
        .collectLatest { result ->
            val newMap = messages.value.toMutableMap()
            // Results for a star with no loaded messages are dropped without emitting.
            val currentList = newMap[result.starId]?.toMutableList() ?: return@collectLatest
            result.deletions.forEach { deletion ->
                val index = currentList.indexOfLast { it.id == deletion.id }
                if (index >= 0) {
                    currentList[index] = currentList[index].copy(
                        isDeleted = true,
                        text = deletion.text,
                    )
                }
            }
            // The list is copied and written back into a new map.
            newMap[result.starId] = currentList
            messages.emit(newMap)
        }
}
