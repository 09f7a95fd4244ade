/*
 * Returns a response's data on success; otherwise throws an ApiException carrying the response's
 * code and message.
 */
package app.chat.util

import com.mimeza.fromm.base.exceptions.ApiException
import com.mimeza.fromm.core.network.Response

fun unwrapResponse(response: Response<Any?>): Any {
    val data = response.data
    // A successful response with null data throws NullPointerException here rather than
    // ApiException.
    if (response.success) return data!!
    throw ApiException(response.code, response.message)
}
