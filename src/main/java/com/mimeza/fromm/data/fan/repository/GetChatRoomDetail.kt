/*
 * Emits a chat room's detail. It serves the cached detail only when that detail belongs to the
 * requested starId, and otherwise fetches and caches it through cacheChatRoomDetail.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun ChatRoomRepositoryImpl.getChatRoomDetail(starId: String): Flow<ChatRoomModel> = flow{
    val currentChatRoomDetailCache = cache.detailCache.get()
    val localChatRoomDetailCache = if(currentChatRoomDetailCache?.starId == starId){
        currentChatRoomDetailCache
    } else {
        null
    }

    // A cache hit emits once and ends the flow without a network call.
    localChatRoomDetailCache?.let { emit(it); return@flow}

    // this@getChatRoomDetail names the repository receiver, because inside flow the implicit
    // receiver is the FlowCollector; the fetch runs on Dispatchers.IO.
    val res = withContext(Dispatchers.IO){
        this@getChatRoomDetail.cacheChatRoomDetail(starId)
    }

    emit(res)
}
