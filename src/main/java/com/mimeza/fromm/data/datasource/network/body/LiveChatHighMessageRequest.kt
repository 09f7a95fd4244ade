/*
 * A single content string marked for a Moshi JSON adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChatHighMessageRequest(val content: String)
