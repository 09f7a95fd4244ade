/*
 * Holds the rules for sending chat: a required maximum length and a forbidden-word list, plus an
 * optional date, interval and send count.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class SendChatRulesDataModel(
    val today: Date?,
    val chatCountInterval: Long?,
    val chatMaxLength: Long,
    val maxSendChatCount: Long?,
    val forbiddenWords: List<String>,
)
