/*
 * Navigation effect naming a host chat room id and a chat room id; equality and hash code compare
 * both ids, so separate effects for the same pair are equal, and the text form shows both.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

internal class ToChatRoom(val hostChatRoomId: String, val chatRoomId: String) : HomeEffect.Navigation() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToChatRoom) return false

        if (hostChatRoomId != other.hostChatRoomId) return false
        if (chatRoomId != other.chatRoomId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hostChatRoomId.hashCode()
        result = 31 * result + chatRoomId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToChatRoom(hostChatRoomId=$hostChatRoomId, chatRoomId=$chatRoomId)"
    }
}
