/*
 * Pairs two lists of chat entities, added and updated, for JSON conversion through Moshi.
 */
package com.mimeza.fromm.data.fan.model

import com.mimeza.fromm.data.fan.source.local.db.entity.ChatEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnapshotChatModel(
    val added: List<ChatEntity>,
    val updated: List<ChatEntity>
)
