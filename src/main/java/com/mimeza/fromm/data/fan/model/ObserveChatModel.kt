/*
 * Carries starId and historyId strings plus an optional endAt Date.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class ObserveChatModel(val starId:String, val endAt:Date?, val historyId:String)
