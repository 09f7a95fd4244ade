/*
 * Holds a network reply: a success flag, a code, a message and a nullable payload.
 */
package com.mimeza.fromm.core.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Response<out T>(
    val success: Boolean,
    val code: Long = 0L,
    val message: String = "",
    val data: T?
)
