/*
 * Turns an ApiResponse into ApiResult: Success holds data; otherwise errorConvertor builds the
 * Failure value.
 */
@file:JvmName("ApiResponseKt")

package com.mimeza.fromm.data.datasource.network

fun <T, S : Any> ApiResponse<T>.toResult(
    errorConvertor: (errorType: String?, errorData: Map<String, Any>?) -> S,
): ApiResult<T, S> {
    return if (success) ApiResult.Success(data)
    else ApiResult.Failure(errorConvertor(errorType, errorData))
}
