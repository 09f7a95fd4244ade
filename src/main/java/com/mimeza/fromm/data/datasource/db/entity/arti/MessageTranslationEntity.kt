/*
 * Stores one translated text per id in Room table arti_message_translation, with its translation
 * code.
 */
package com.mimeza.fromm.data.datasource.db.entity.arti

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "arti_message_translation")
data class MessageTranslationEntity(
    @PrimaryKey
    val id: String,
    val translationCode: String,
    val translatedMessage: String
)
