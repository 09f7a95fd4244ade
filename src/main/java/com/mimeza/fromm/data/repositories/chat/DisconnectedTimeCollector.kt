/*
 * Stores the current time as the chat disconnect time, leaving any time already stored untouched,
 * so repeated emissions keep the earliest one.
 */
package com.mimeza.fromm.data.repositories.chat

import kotlinx.coroutines.flow.FlowCollector

/** Saves disconnected time only if not already set. */
internal class DisconnectedTimeCollector(
    private val repository: ChinaChatCoreRepositoryImpl,
) : FlowCollector<Throwable?> {
    /**
     * The emitted value is ignored, so null and non-null both trigger the check.
     */
    override suspend fun emit(value: Throwable?) = saveDisconnectedTimeIfAbsent()

    suspend fun saveDisconnectedTimeIfAbsent() {
        if (repository.sessionPreference.getChatDisconnectedTime() == null) {
            repository.updateDisconnectedTime(System.currentTimeMillis())
        }
    }
}
