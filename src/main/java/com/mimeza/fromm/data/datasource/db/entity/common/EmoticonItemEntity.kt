package com.mimeza.fromm.data.datasource.db.entity.common

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mimeza.fromm.data.datasource.db.Constants

/** One emoticon of a downloaded pack (or one sent of a pack not downloaded); lastUsedAt stays null until the emoticon is sent. */
@Entity(tableName = Constants.TABLE_NAME_EMOTICON_ITEM)
data class EmoticonItemEntity(
    @PrimaryKey
    val id: String,
    val packId: String,
    val isAnimated: Boolean,
    val displayOrder: Int,
    val imageFileName: String,
    val thumbnailFileName: String?,
    val lastUsedAt: Long?
)
