/*
 * Fetches a page of chats between after and before from the REST API, converts each one to a
 * ChatEntity and emits them once. It does not write to the local database.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatModel
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRepositoryImpl.loadRemoteChats(
    starId: String,
    historyId: String,
    after: Date,
    before: Date,
    limit: Int,
): Flow<List<ChatEntity>> = flow {
    val remoteResponse = fanApiService.getFanChats(
        starId,
        historyId,
        after.format(),
        before.format(),
        limit
    )
    val remoteChats = remoteResponse.unwrap<List<ChatModel>>()
    val newChatEntities = mutableListOf<ChatEntity>()
    remoteChats.forEach {
        // A model whose conversion throws is dropped instead of failing the whole page.
        runCatching { modelToChat(it, historyId) }.onSuccess {
            newChatEntities.add(it)
        }
    }

    emit(newChatEntities)
}
