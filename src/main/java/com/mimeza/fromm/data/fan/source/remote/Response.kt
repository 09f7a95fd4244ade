/*
 * Generic response envelope: code and message have defaults, and data may be null.
 */
package com.mimeza.fromm.data.fan.source.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Response<T>(
    val success: Boolean,
    val code: Long = 0,
    val message: String = "",
    val data: T?
)
