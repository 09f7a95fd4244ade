/*
 * Forwards each value of observeDeletedMessages for one chat room into the collector, suspending
 * until that flow completes.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel
import com.mimeza.fromm.data.fan.repository.ChatRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun collectDeletedMessages(
    collector: FlowCollector<Unit>,
    chatRepository: ChatRepository,
    chatRoomId: String,
    model: ChatRoomModel,
) {
    // A missing database id becomes 0 and is still passed on rather than skipped.
    val chatRoomDbId = model.databaseId ?: 0
    collector.emitAll(chatRepository.observeDeletedMessages(chatRoomDbId, chatRoomId))
}
