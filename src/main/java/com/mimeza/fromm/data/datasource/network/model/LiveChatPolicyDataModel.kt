/*
 * Holds chat sending limits and a list of banned words, read from JSON.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChatPolicyDataModel(
    val maxSendCount: Int,
    val duration: Int,
    val forbiddenWords: List<String>,
)
