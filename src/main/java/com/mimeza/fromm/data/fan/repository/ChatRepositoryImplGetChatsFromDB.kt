/*
 * Emits local chats of a star older than before, exactly once. Exactly one of limit and after must
 * be given: limit alone takes that many rows, and after alone takes the rows since that time.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRepositoryImpl.getChatsFromDB(
    limit: Int?,
    after: Date?,
    starId: String,
    before: Date,
): Flow<List<ChatEntity>> = flow {
    val chatFromDB = if (limit != null && after == null) {
        chatDao.getChat(starId, before.time, limit)
    } else if (limit == null && after != null) {
        chatDao.getChat(starId, before.time, after.time)
    } else {
        // Both given, or neither given, yields an empty list.
        emptyList()
    }
    emit(chatFromDB)
}
