package com.mimeza.fromm.data.datasource.network.utils

/**
 * 토큰 관리 및 저장
 */
class TokenStorage {

    /** access token 만료시간 */
    var expireIn: Long = 0L
        private set

    var userName: String = ""

    /** access token */
    var accessToken: String = ""
        private set

    /** access token 발급 시간 */
    var setupTime: Long = 0L
        private set

    /**
     * An empty token or a zero expireIn is never reported as expired. Example: expireIn 3600 s is
     * stored as 3,600,000 ms, so the token expires once more than that has passed since setToken.
     */
    fun isTokenExpired(): Boolean {
        return when {
            // accessToken 이 비어있는가?
            accessToken.isEmpty() -> false
            // expireIn 이 0인가?
            expireIn == 0L -> false
            else -> System.currentTimeMillis() - setupTime > expireIn
        }
    }

    fun setToken(accessToken: String, expireIn: Long, userName: String) {
        this.accessToken = accessToken
        // expireIn은 초단위, setupTime은 ms 단위로 관리
        this.expireIn = expireIn * 1000
        this.setupTime = System.currentTimeMillis()
        this.userName = userName
    }

    fun clear() {
        this.accessToken = ""
        this.expireIn = 0
        this.setupTime = 0L
        this.userName = ""
    }
}
