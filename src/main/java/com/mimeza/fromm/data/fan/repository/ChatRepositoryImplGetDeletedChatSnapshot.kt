/*
 * Converts a Firestore result of deleted messages into ChatDeletedUpdate records holding id,
 * deleted flag and deletedAt, and sends them as one list before closing the channel.
 */
package com.mimeza.fromm.data.fan.repository

import com.google.firebase.firestore.QuerySnapshot
import com.mimeza.fromm.data.datasource.db.entity.fan.ChatDeletedUpdate
import com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity
import kotlinx.coroutines.channels.SendChannel

internal fun ChatRepositoryImpl.handleDeletedChatSnapshot(
    result: QuerySnapshot?,
    channel: SendChannel<List<ChatDeletedUpdate>>,
) {
    // A null result sends an empty list and closes the channel.
    if (result == null) {
        channel.trySend(emptyList())
        channel.close()
        return
    }

    val deletedChatEntities = mutableListOf<ChatEntity>()
    result.documents.forEach { document ->
        val starId = document.data?.get("starId") as? String
        val userId = document.data?.get("userId") as? String
        val chatEntity = if (starId != null && userId != null) {
            // An empty historyId and no existing entity are passed, because only the id and the
            // deletion fields are used afterwards.
            snapshotToChat(document, starId, userId, "", null)
        } else null
        if (chatEntity != null) deletedChatEntities.add(chatEntity)
    }

    val deletedChatStatuses = deletedChatEntities.map { chat ->
        ChatDeletedUpdate(
            id = chat.id,
            deleted = chat.deleted ?: true,
            deletedAt = chat.deletedAt
        )
    }

    channel.trySend(deletedChatStatuses)
    channel.close()
}
