/*
 * Room entity for chat_room_setting with one row per chatRoomId; by default translation is off,
 * the language code is empty and lastReadMessageAt is 0.
 */
package com.mimeza.fromm.data.datasource.db.entity.fan

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "chat_room_setting",
)
data class ChatRoomSettingEntity(
    @PrimaryKey val chatRoomId: String,
    val lastCheckDeletedMessage: Long,
    val isTranslationEnabled: Boolean = false,
    val translationLanguageCode: String = "",
    val lastReadMessageAt: Long = 0L
)
