/*
 * Keeps the live chat token in memory, and only setToken and clear change it.
 */
package com.mimeza.fromm.data.datasource.network.utils

/**
 * 라이브챗에서 토큰 관리 및 저장
 */
class LiveChatTokenStorage {
    var chatToken: String = ""
        private set

    fun setToken(chatToken: String) {
        this.chatToken = chatToken
    }

    fun clear() {
        chatToken = ""
    }
}
