package com.mimeza.fromm.data.datasource.db.entity.common

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mimeza.fromm.data.datasource.db.Constants

/** A downloaded artist theme; the maps and groupIds are stored as JSON through MapTypeConverter. */
@Entity(tableName = Constants.TABLE_NAME_THEME)
data class ArtiThemeEntity(
    @PrimaryKey
    val id: String,
    val iconImageFileName: String,
    val splashImageFileName: String?,
    val titleImageDarkFileName: String?,
    val titleImageLightFileName: String?,
    val iconId: String,
    @ColumnInfo(defaultValue = "")
    val adminName: String,
    val profileBackgroundColor: String?,
    val profileTextColor: String?,
    val splashBackgroundColor: String?,
    val recommendGroupOnly: Boolean,
    val messageBackgroundColors: Map<String, String>?,
    val messageTextColors: Map<String, String>?,
    val sectionTitleOverseas: Map<String, String>?,
    val groupIds: List<String>,
    val groupOnly: Boolean?,
    val bestFriendOnly: Boolean?,
    val timeText: Map<String, String>?,
    val dividerText: Map<String, String>?,
    val starNickText: Map<String, String>?,
    val dividerBackground: Map<String, String>?,
    val chatRoomBackground: Map<String, String>?,
    val receivedMessageText: Map<String, String>?,
    val receivedMessageBackground: Map<String, String>?,
    val mentionedMessageText: Map<String, String>?,
    val mentionedMessageBackground: Map<String, String>?,
    val mentionMessageMoreText: Map<String, String>?,
    val translateIcon: Map<String, String>?,
    val translateBackground: Map<String, String>?,
    val translateToolText: Map<String, String>?,
    val artiMentionMessageToMeTitle: Map<String, String>?,
    val nameOverseas: Map<String, String>?,
    val storeUrl: String?,
    val minVersion: String?
)
