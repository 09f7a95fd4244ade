package com.mimeza.fromm.domain.chat.usecases

data class HostChatRoomParam(val hostChatRoomId: String) {
    /**
     * Prints under the short name Param, e.g. Param(hostChatRoomId=42).
     */
    override fun toString(): String = "Param(hostChatRoomId=$hostChatRoomId)"
}
