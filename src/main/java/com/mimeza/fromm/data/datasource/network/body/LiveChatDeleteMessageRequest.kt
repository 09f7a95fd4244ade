/*
 * A single message id string that Moshi maps to and from JSON.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChatDeleteMessageRequest(val messageId: String)
