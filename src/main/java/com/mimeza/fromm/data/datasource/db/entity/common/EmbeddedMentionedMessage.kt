package com.mimeza.fromm.data.datasource.db.entity.common

import androidx.room.Embedded

/** The message a reply mentions, stored as flat columns of the message row. */
data class EmbeddedMentionedMessage(
    val mentionedMessageId: String?,
    val mentionedUserId: String?,
    val mentionedContent: String?,
    val mentionedTranslationCode: String?,
    val mentionedTranslatedMessage: String?,
    val mentionedDeletedAt: Long?,
    val mentionedReportedAt: Long?,
    @Embedded(prefix = "mentioned_") val embeddedEmoticonItem: EmbeddedEmoticonItem?
)
