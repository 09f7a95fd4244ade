/*
 * Holds the chat entities a snapshot reports as added and as updated.
 */
package com.mimeza.fromm.data.fan

import com.mimeza.fromm.data.fan.source.local.db.entity.ChatEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnapshotChatModel(
  val added: List<ChatEntity>,
  val updated: List<ChatEntity>
)
