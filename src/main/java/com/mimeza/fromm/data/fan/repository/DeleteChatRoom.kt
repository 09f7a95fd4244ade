/*
 * Deletes the locally stored chat room row for a starId if one exists, then always emits true.
 */
package com.mimeza.fromm.data.fan.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRoomRepositoryImpl.deleteChatRoom(starId: String): Flow<Boolean> = flow {
    chatRoomDao.getChatRoom(starId).firstOrNull()?.let {
        chatRoomDao.deleteChatRoom(it)
    }
    emit(true)
}
