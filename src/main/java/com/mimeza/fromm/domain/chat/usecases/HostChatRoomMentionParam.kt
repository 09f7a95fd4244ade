/*
 * Names a host chat room and whether to show only the user's own mentions.
 */
package com.mimeza.fromm.domain.chat.usecases

data class HostChatRoomMentionParam(
    val hostChatRoomId: String,
    val showOnlyMyMention: Boolean,
) {
    override fun toString(): String =
        "Param(hostChatRoomId=$hostChatRoomId, showOnlyMyMention=$showOnlyMyMention)"
}
