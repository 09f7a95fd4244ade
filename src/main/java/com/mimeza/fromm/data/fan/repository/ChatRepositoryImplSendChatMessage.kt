/*
 * Sends a chat message through the API, builds a ChatEntity from the response, stores it locally
 * and emits it once.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRepositoryImpl.sendChatMessage(
    starId: String,
    type: String,
    content: String,
    code: String,
    historyId: String,
): Flow<ChatEntity> = flow {
    val response = fanApiService.sendChatMessage(starId, type, content, code)
        .unwrap<ChatModel>()
    // A missing id, starId, userId, userType, type or code throws before anything is stored, and a
    // missing createdAt becomes 0. The fields the response does not supply get false, 0 or empty
    // defaults.
    val chat = ChatEntity(
        response.id!!,
        historyId,
        response.starId!!,
        response.userId!!,
        response.userType!!,
        response.createdAt?.time ?: 0L,
        response.type!!,
        response.content ?: "",
        response.thumbnail ?: "",
        false,
        0L,
        response.starChatId ?: "",
        response.code!!,
        0L,
        "",
        "",
        false,
        false,
        false,
    )
    chatDao.insertChat(chat.wrapInList())
    emit(chat)
}
