/*
 * Empties the latest, per-star message and has-more streams, then runs the cleanup use case to
 * completion.
 */
package com.mimeza.fromm.fan.manager

import kotlinx.coroutines.flow.collect

internal suspend fun ChatManager.clear() {
    mutableLatestMessages.emit(emptyList())
    mutableMessagesByStar.emit(emptyMap())
    mutableHasMoreByStar.emit(emptyMap())
    chatCleanupUseCase.execute().collect()
}
