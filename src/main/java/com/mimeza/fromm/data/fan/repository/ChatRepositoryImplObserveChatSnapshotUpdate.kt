/*
 * Applies one batch of live snapshot changes: it inserts added chats, rewrites the deletion state
 * of updated chats in the database and sends both lists as one SnapshotChatModel.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity
import com.mimeza.fromm.data.fan.SnapshotChatModel
import kotlinx.coroutines.channels.SendChannel

internal suspend fun ChatRepositoryImpl.applyChatSnapshot(
    added: List<ChatEntity>,
    updated: List<ChatEntity>,
    channel: SendChannel<SnapshotChatModel>,
) {
    chatDao.insertChat(added)
    val updatedList = mutableListOf<ChatEntity>()

    updated.forEach {
        // A deleted star message has its stored content blanked; other messages keep their
        // content, and null content becomes an empty string.
        val _content = if (it.userType == "star" && it.deleted == true) {
            ""
        } else {
            it.content ?: ""
        }

        chatDao.updateChatDeleted(it.id, _content, it.deleted ?: false, it.deletedAt)
        val matchingChat = chatDao.getMatchingChat(it.starId, it.id)
        // The locally stored hidden flag is carried onto the emitted entity.
        val updatedChat = if (matchingChat?.hidden == true) {
            it.copy(hidden = true)
        } else {
            it
        }

        updatedList.add(updatedChat)

    }

    channel.trySend(SnapshotChatModel(added.toList(), updatedList.toList()))
}
