/*
 * Fetches messages that the star itself deleted from Firestore, newest deletion first and up to
 * limit. handleDeletedChatSnapshot then sends them as one list and closes the channel. If the chat
 * room has a positive lastCheckDeletedMessage time, only deletions after that time are requested.
 */
package com.mimeza.fromm.data.fan.repository

import com.google.firebase.firestore.Query
import com.mimeza.fromm.data.datasource.db.entity.fan.ChatDeletedUpdate
import java.util.Date
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal fun ChatRepositoryImpl.getDeletedChat(
    databaseId: Int,
    starId: String,
    limit: Int,
): Flow<List<ChatDeletedUpdate>> = channelFlow {
    // An unknown databaseId ends the flow with an exception.
    val firestore = firestoreFor(databaseId) ?: run {
        close(Exception("Invalid databaseId"))
        return@channelFlow
    }

    val chatRoom = chatRoomDao.getChatRoom(starId).firstOrNull()

    val baseQuery = firestore
        .collection("root-collection/$starId/message")
        .whereIn("userId", starId.wrapInList())
        .whereEqualTo("deleted", true)
        .orderBy("deletedAt", Query.Direction.DESCENDING)
        .limit(limit.toLong())

    // A missing, zero or negative time is treated as never checked, and the query has no lower
    // bound.
    val lastCheckedTime = chatRoom?.lastCheckDeletedMessage?.takeIf { it > 0 }
    val query = lastCheckedTime
        ?.let { baseQuery.whereGreaterThan("deletedAt", Date(it)) }
        ?: baseQuery

    query.get().addOnSuccessListener { result ->
        this@getDeletedChat.handleDeletedChatSnapshot(result, this)
    }.addOnFailureListener { e ->
        close(e)
    }
    // The flow stays open until the success or failure handler closes the channel.
    awaitClose()
}
