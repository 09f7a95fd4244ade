/*
 * Maps an API error type string to a MarketingAgreeError: "USER_NOT_FOUND" becomes UserNotFound,
 * and any other type becomes UnExpectedError carrying that type.
 */
package com.mimeza.fromm.data.datasource.network.body

/**
 * API 에러 처리
 *
 */
sealed class MarketingAgreeError {

    /**
     * 유저를 찾을 수 없는 경우
     */
    internal data object UserNotFound : MarketingAgreeError()

    /**
     * 기타 에러
     */
    internal data class UnExpectedError(val message: String) : MarketingAgreeError()

    companion object {
        /**
         * A null type yields UnExpectedError with "Unknown Error" as its message.
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): MarketingAgreeError {
            return when (type) {
                "USER_NOT_FOUND" -> UserNotFound
                else -> UnExpectedError(type ?: "Unknown Error")
            }
        }
    }
}
