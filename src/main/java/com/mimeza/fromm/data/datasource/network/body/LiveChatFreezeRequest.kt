/*
 * A single Boolean freeze flag that Moshi maps to and from JSON.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChatFreezeRequest(val freeze: Boolean)
