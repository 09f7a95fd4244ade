/*
 * Turns a Firestore chat query result into ChatEntity rows, stores them in the background and
 * sends one merged list of local and remote chats before closing the channel.
 */
package com.mimeza.fromm.data.fan.repository

import com.google.firebase.firestore.QuerySnapshot
import com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity
import kotlinx.coroutines.channels.SendChannel

internal fun ChatRepositoryImpl.handleChatsSnapshot(
    result: QuerySnapshot?,
    channel: SendChannel<List<ChatEntity>>,
    chatFromDB: List<ChatEntity>,
    historyId: String,
) {
    // A null result still sends an empty list and closes the channel, so the collecting flow ends.
    if (result == null) {
        channel.trySend(emptyList())
        channel.close()
        return
    }

    // The local row with the same id, if any, is passed to snapshotToChat along with the document.
    val existing = chatFromDB.associateBy { it.id }
    val newChatEntities = mutableListOf<ChatEntity>()
    result.documents.forEach { document ->
        val starId = document.data?.get("starId") as? String
        val userId = document.data?.get("userId") as? String
        // A document without string starId and userId fields is skipped.
        val chatEntity = if (starId != null && userId != null) {
            snapshotToChat(document, starId, userId, historyId, existing[document.id])
        } else null
        if (chatEntity != null) newChatEntities.add(chatEntity)
    }

    insertChatsInBackground(newChatEntities)

    // Local chats that the remote result does not contain come first, then the remote ones
    val mergedChat = chatFromDB
        .filterNot { dbItem -> newChatEntities.any { it.id == dbItem.id } }
        .toMutableList()
    mergedChat.addAll(newChatEntities)

    channel.trySend(mergedChat)
    channel.close()
}
