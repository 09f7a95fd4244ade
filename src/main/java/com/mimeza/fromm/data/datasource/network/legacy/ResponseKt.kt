package com.mimeza.fromm.data.datasource.network.legacy

/**
 * [Response] 객체가 [Response.success] = false 일 때 [Exception] 으로 변경하고,
 * true 일 때 객체를 반환하기 위함
 *
 * @throws ApiException [Response.success] = false 일 때 던져짐
 */
fun <T> Response<T>.extractData(): T {
    // A successful response with null or absent data throws NullPointerException here, not
    // ApiException.
    if (!success) throw ApiException(code, message)
    return data!!
}
