/*
 * Defines one Room row per message in table arti_message, keyed by id and tied to a room by
 * hostChatRoomId; the mentioned message and emoticon item are flattened into this row's own
 * columns through @Embedded.
 */
package com.mimeza.fromm.data.datasource.db.entity.arti

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mimeza.fromm.data.datasource.db.entity.common.EmbeddedEmoticonItem
import com.mimeza.fromm.data.datasource.db.entity.common.EmbeddedMentionedMessage

/**
 * The two version columns declare an SQL default of 1, which SQLite fills in for any row written
 * without them.
 */
@Entity(tableName = "arti_message")
data class ArtiMessageEntity(
    @PrimaryKey
    val id: String,
    val hostChatRoomId: String,
    val userId: String,
    val userType: String?,
    val createdAt: Long,
    val type: String?,
    val content: String?,
    val thumbnail: String?,
    val deletedAt: Long?,
    val code: String?,
    val runningTime: Long,
    val existReplyAt: Long?,
    val hasNick: Boolean?,
    @ColumnInfo(defaultValue = "1")
    val supportMessageVersion: Long,
    @ColumnInfo(defaultValue = "1")
    val supportMessageVersionWhenSaved: Long,
    @Embedded val embeddedMentionedMessage: EmbeddedMentionedMessage?,
    @Embedded val embeddedEmoticonItem: EmbeddedEmoticonItem?,
)
