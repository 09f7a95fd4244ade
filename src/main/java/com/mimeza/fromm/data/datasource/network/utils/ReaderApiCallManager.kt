/*
 * Tracks calls by key: isFirstCall returns true until updateCallStatus has been called for that
 * key, and clear resets every key to first-call again.
 */
package com.mimeza.fromm.data.datasource.network.utils

/**
 * Reader 에서 실행되는 API에 대해 첫번째 호출인지 재호출인지 관리한다.
 */
class ReaderApiCallManager {
    private val apiCallStatus: MutableMap<String, Boolean> = mutableMapOf()

    object ReaderUrl {
        const val FAN_FRIEND_AND_CHAT_ROOMS = "chat/fanFriendAndChatRooms"
    }

    fun isFirstCall(key: String): Boolean {
        return !apiCallStatus.containsKey(key)
    }

    fun updateCallStatus(key: String) {
        apiCallStatus[key] = true
    }

    fun clear() {
        apiCallStatus.clear()
    }
}
