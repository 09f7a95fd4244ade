package com.mimeza.fromm.feature.fan.home.screen.home

import billing.PurchaseTicket
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import app.dispatch4.DispatchingCallback
import app.friends.Friends

/**
 * chatRooms is an untyped list and compares by list equality, so the same elements in the same
 * order match.
 */
internal class SetFriendsAndChatRoomsAndTicket(val friends: Friends, val chatRooms: List<*>, val purchaseTicket: PurchaseTicket?) :
    StateTypeDispatcher(DispatchingCallback(friends, chatRooms, purchaseTicket, 14), 16) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetFriendsAndChatRoomsAndTicket) return false

        if (friends != other.friends) return false
        if (chatRooms != other.chatRooms) return false
        if (purchaseTicket != other.purchaseTicket) return false

        return true
    }

    override fun hashCode(): Int {
        var result = friends.hashCode()
        result = 31 * result + chatRooms.hashCode()
        // A null ticket hashes as 0, so two instances without a ticket still agree when friends
        // and rooms match.
        result = 31 * result + (purchaseTicket?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SetFriendsAndChatRoomsAndTicket(friends=$friends, chatRooms=$chatRooms, purchaseTicket=$purchaseTicket)"
    }
}
