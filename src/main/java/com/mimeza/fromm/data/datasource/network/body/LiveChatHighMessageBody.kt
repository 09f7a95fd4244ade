/*
 * Holds a message id string and a Long createdAt value that Moshi maps to and from JSON.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChatHighMessageBody(val messageId: String, val createdAt: Long)
