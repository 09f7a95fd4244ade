package com.mimeza.fromm.data.datasource.db.entity.fan

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mimeza.fromm.data.datasource.db.FanAppDatabase

/**
 * Local state of one fan chat room; translation starts disabled with language code "ko".
 */
@Entity(tableName = FanAppDatabase.TABLE_NAME_CHAT_ROOM)
data class FanChatRoomEntity(
    @PrimaryKey
    val hostChatRoomId: String,
    val lastJoinedAt: Long,
    val lastDeletedCheckedAt: Long,
    val isTranslationEnabled: Boolean = false,
    val translationLanguageCode: String = "ko",
    @ColumnInfo(defaultValue = "false")
    val showOnlyMyMention: Boolean = false,
    @ColumnInfo(defaultValue = "null")
    val backgroundImagePath: String? = null
)
