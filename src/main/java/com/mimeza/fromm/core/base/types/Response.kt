/*
 * Wire envelope of an API reply: success flag, error code, message and nullable payload.
 */
package com.mimeza.fromm.core.base.types

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Response<out T>(
    val success: Boolean,
    val code: Long = 0,
    val message: String = "",
    val data: T?,
)
