/*
 * Maps an API error type string to a ManagerProfileError: "USER_NOT_FOUND" becomes UserNotFound,
 * and any other type becomes UnExceptedError carrying that type.
 */
package com.mimeza.fromm.data.datasource.network.body

/**
 * API 에러 처리
 *
 */
sealed class ManagerProfileError {

    /**
     * 유저를 찾을 수 없는 경우
     */
    internal data object UserNotFound : ManagerProfileError()

    /**
     * 기타 에러
     */
    internal data class UnExceptedError(val message: String) : ManagerProfileError()


    companion object {
        /**
         * A null type yields UnExceptedError with "Unknown Error" as its message.
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): ManagerProfileError {
            return when (type) {
                "USER_NOT_FOUND" -> UserNotFound
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
