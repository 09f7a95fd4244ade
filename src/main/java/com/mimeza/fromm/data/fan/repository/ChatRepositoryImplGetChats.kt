/*
 * Loads one page of chats for a star, reading local rows first and then, if remote loading is
 * requested, querying Firestore and passing the result to handleChatsSnapshot, which stores the
 * rows, merges them with the local ones and sends the merged list. The channelFlow stays open at
 * awaitClose until a listener or handleChatsSnapshot closes the channel, so it emits at most one
 * list.
 */
package com.mimeza.fromm.data.fan.repository

import com.google.firebase.firestore.Query
import com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity
import java.util.Date
import kotlin.math.min
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal fun ChatRepositoryImpl.getChats(
    databaseId: Int,
    starId: String,
    before: Date?,
    limit: Int,
    useRemote: Boolean,
    fanId: String,
    after: Date,
    historyId: String,
): Flow<List<ChatEntity>> = channelFlow {
    // An unknown databaseId ends the flow with an exception before any database read.
    val firestore = firestoreFor(databaseId) ?: run {
        close(Exception("Invalid databaseId"))
        return@channelFlow
    }

    // A null before becomes Long.MAX_VALUE, so the local read has no upper time bound.
    val chatFromDB = chatDao.getChat(starId, before?.time ?: Long.MAX_VALUE, limit)
    if (!useRemote) {
        trySend(chatFromDB)
        close()
        return@channelFlow
    }
    val chatRoom = chatRoomDao.getChatRoom(starId).firstOrNull()
    val lastChatDate = chatFromDB.firstOrNull()?.createdAt
    // The older of the newest local chat and the last read message, only when both are known
    val lastReadMessageCreatedAt =
        if (chatRoom == null || lastChatDate == null) {
            lastChatDate
        } else {
            // Example: last read at 500 and newest local chat at 800 gives 500, so the remote
            // query starts again from the last read point.
            min(chatRoom.lastReadMessageCreatedAt, lastChatDate)
        }


    val baseCondition = firestore.collection("root-collection/$starId/message")
        .whereIn("userId", listOf(fanId, starId, "bot"))
        .orderBy("createdAt", Query.Direction.DESCENDING)
    val collectionQuery =
        if (lastReadMessageCreatedAt != null && Date(lastReadMessageCreatedAt) > after) {
            baseCondition.whereGreaterThanOrEqualTo("createdAt", Date(lastReadMessageCreatedAt))
        } else {
            baseCondition.whereGreaterThanOrEqualTo(
                "createdAt",
                after
            ).limit(limit.toLong())
        }.let {
            // The upper bound is added on either branch.
            if (before != null) it.whereLessThan("createdAt", before) else it
        }

    collectionQuery.get()
        .addOnSuccessListener { result ->
            this@getChats.handleChatsSnapshot(result, this, chatFromDB, historyId)
        }
        .addOnFailureListener {
            close(it)
        }

    awaitClose()
}
