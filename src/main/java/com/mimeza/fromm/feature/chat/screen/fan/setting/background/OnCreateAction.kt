/*
 * An action carrying the host chat room id, which runAction passes to initializeBackgroundImage.
 * Equality, hashing and text use only that id.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background

internal class OnCreateAction(
    val hostChatRoomId: String,
) : ChatBackgroundAction {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnCreateAction) return false
        if (hostChatRoomId != other.hostChatRoomId) return false
        return true
    }

    override fun hashCode(): Int {
        return hostChatRoomId.hashCode()
    }

    override fun toString(): String {
        return "OnCreate(hostChatRoomId=$hostChatRoomId)"
    }
}
