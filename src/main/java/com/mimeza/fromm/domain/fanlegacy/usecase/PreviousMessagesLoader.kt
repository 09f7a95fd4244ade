/*
 * Streams the room's history segments and backfills each one into local storage in turn, then
 * reports through the producer channel whether loading finished. If the flow fails, it sends
 * isOver=false. If the flow completes normally, it first marks the room as loaded in the data
 * store and then sends isOver=true. The channel is closed in both cases.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<PreviousMessagesResult>.loadPreviousMessages(
    request: PreviousMessagesRequest,
    useCase: GetPreviousMessagesUseCase,
) {
    useCase.roomRepository
        .getChatRoom(request.chatRoomId)
        .map { it.history }
        .flatMapLatest { it.asFlow() }
        .onEach { model -> insertPreviousMessages(model, request, useCase.chatRepository) }
        .onCompletion { cause ->
            if (cause != null) {
                trySend(PreviousMessagesResult(isOver = false))
            } else {
                (useCase.dataStoreRepository as DataStoreRepositoryImpl).markChatRoomLoaded(
                    request.chatRoomId,
                    true,
                )
                trySend(PreviousMessagesResult(isOver = true))
            }
            close()
        }
        .collect()
    // Keeps the producer open until the close() in onCompletion runs.
    awaitClose()
}
