/*
 * Holds one theme record: image file names, color strings, string maps and group ids. The maps and
 * the list match the shapes of the JSON converter type tokens.
 */
package com.mimeza.fromm.data.fan.source.local.db.entity

/**
 * Only id, iconImageFileName, iconId, recommendGroupOnly and groupIds are non-nullable, so every
 * record must supply them.
 */
data class ArtiThemeEntity(
    val id: String,
    val iconImageFileName: String,
    val splashImageFileName: String?,
    val titleImageDarkFileName: String?,
    val titleImageLightFileName: String?,
    val iconId: String,
    val profileBackgroundColor: String?,
    val profileTextColor: String?,
    val splashBackgroundColor: String?,
    val recommendGroupOnly: Boolean,
    val messageBackgroundColors: Map<String, String>?,
    val messageTextColors: Map<String, String>?,
    val sectionTitleOverseas: Map<String, String>?,
    val groupIds: List<String>,
    val bestFriendOnly: Boolean?,
    val timeText: Map<String, String>?,
    val dividerText: Map<String, String>?,
    val starNickText: Map<String, String>?,
    val dividerBackground: Map<String, String>?,
    val chatRoomBackground: Map<String, String>?,
    val receivedMessageText: Map<String, String>?,
    val receivedMessageBackground: Map<String, String>?
)
