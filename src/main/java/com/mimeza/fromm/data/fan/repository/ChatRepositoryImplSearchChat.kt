/*
 * Runs a local database search of one star's chats by query and translation code and emits the
 * result once, with no network call.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRepositoryImpl.searchChat(
    starId: String,
    targetTranslatedCode: String,
    query: String,
    includeNick: Boolean,
): Flow<List<ChatEntity>> = flow {
    emit(chatDao.searchChat(starId, targetTranslatedCode, query, includeNick))
}
