/*
 * Moshi-serialized server reply envelope: a success flag, the payload, and optional error type and
 * error details.
 */
package com.mimeza.fromm.data.datasource.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<T>(
    val success: Boolean,
    val data: T,
    val errorType: String?,
    val errorData: Map<String, Any>?,
)
