package com.mimeza.fromm.data.datasource.db.entity.common

/** The emoticon a message carries, stored as flat columns of the message row. */
data class EmbeddedEmoticonItem(
    val emoticonItemId: String?,
    val emoticonPackId: String?,
    val emoticonIsAnimated: Boolean?,
    val emoticonImageUrl: String?,
    val emoticonThumbnailUrl: String?
)
