package com.mimeza.fromm.data.datasource.db.entity.common

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mimeza.fromm.data.datasource.db.Constants

/** A row marks an emoticon pack as downloaded. */
@Entity(tableName = Constants.TABLE_NAME_DOWNLOADED_EMOTICON_PACK)
data class DownloadedEmoticonPackEntity(
    @PrimaryKey
    val id: String
)
