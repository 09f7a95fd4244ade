/*
 * Updates the translation settings on the locally stored chat room for a starId. It emits false
 * when no row exists, and true after the update.
 */
package com.mimeza.fromm.data.fan.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRoomRepositoryImpl.updateChatRoomTranslation(
    starId: String,
    isTranslationEnabled: Boolean,
    code: String?
): Flow<Boolean> = flow {
    val localChatRoom = chatRoomDao.getChatRoom(starId).firstOrNull()

    if(localChatRoom == null) {
        emit(false)
    } else {
        // copy keeps all other fields, and a null code is stored as null.
        val updatedChatRoom = localChatRoom.copy(
            isTranslationEnabled = isTranslationEnabled,
            translationCode = code
        )
        chatRoomDao.updateChatRoom(updatedChatRoom)
        emit(true)
    }
}
