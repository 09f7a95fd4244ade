package com.mimeza.fromm.data.datasource.db.entity.fan

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mimeza.fromm.data.datasource.db.FanAppDatabase
import com.mimeza.fromm.data.datasource.db.entity.common.EmbeddedEmoticonItem
import com.mimeza.fromm.data.datasource.db.entity.common.EmbeddedMentionedMessage

/**
 * A chat message stored for a fan. The version columns default to 1 and hidden to 0 for rows
 * written without them, as by the migrations that added them.
 */
@Entity(tableName = FanAppDatabase.TABLE_NAME_MESSAGE)
data class MessageEntity(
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
    val starChatId: String?,
    val code: String?,
    val runningTime: Long,
    val translationCode: String,
    val translatedMessage: String,
    val hasNick: Boolean?,
    val isBestFriend: Boolean?,
    @ColumnInfo(defaultValue = "0")
    val hidden: Boolean,
    @ColumnInfo(defaultValue = "1")
    val supportMessageVersion: Long,
    @ColumnInfo(defaultValue = "1")
    val supportMessageVersionWhenSaved: Long,
    @Embedded val embeddedMentionedMessage: EmbeddedMentionedMessage?,
    @Embedded val embeddedEmoticonItem: EmbeddedEmoticonItem?,
)
