/*
 * Result that holds either success data of type T or an error of type S.
 */
package com.mimeza.fromm.data.datasource.network

sealed class ApiResult<out T, out S> {
    data class Success<out T, out S>(val data: T) : ApiResult<T, S>()
    data class Failure<out T, out S>(val error: S) : ApiResult<T, S>()
}
