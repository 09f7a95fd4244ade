/*
 * An exception that carries a numeric code alongside its message text.
 */
package com.mimeza.fromm.base.exceptions

class ApiException(
    val code: Long,
    message: String,
) : Exception(message)
