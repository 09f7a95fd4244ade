/*
 * Opens a live Firestore listener across every message subcollection for messages by targetIds
 * updated since observeDate. It keeps one listener and one channel per index slot. Starting again
 * with the same index first removes that slot's listener and closes its channel, so a slot has at
 * most one active stream. The listener built by BaseViewBindingFragment receives this channel,
 * observeChats, the repository and the date.
 */
package com.mimeza.fromm.data.fan.repository

import com.google.firebase.firestore.Query
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ObserveChatModel
import com.mimeza.fromm.data.fan.SnapshotChatModel
import java.util.Date
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal fun ChatRepositoryImpl.observeChat(
    index: Int,
    databaseId: Int,
    targetIds: List<String>,
    observeDate: Date,
    observeChats: Map<String, ObserveChatModel>,
): Flow<SnapshotChatModel> = channelFlow {
    listenerRegistrations[index]?.remove()
    channels[index]?.close()
    // The slot is claimed before the databaseId check, so an invalid id leaves the slot holding
    // this closed channel.
    channels[index] = this

    val firestore = firestoreFor(databaseId) ?: run {
        close(Exception("Invalid databaseId"))
        return@channelFlow
    }

    val collectionQuery = firestore.collectionGroup("message")
        .whereIn("userId", targetIds)
        .whereGreaterThanOrEqualTo("updatedAt", observeDate)
        .orderBy("updatedAt", Query.Direction.DESCENDING)

    val registration =
        collectionQuery.addSnapshotListener(
            BaseViewBindingFragment(
                this,
                observeChats,
                this@observeChat,
                observeDate
            )
        )
    listenerRegistrations[index] = registration
    // The registration is removed when the collector cancels or the channel closes.
    awaitClose { registration.remove() }
}
