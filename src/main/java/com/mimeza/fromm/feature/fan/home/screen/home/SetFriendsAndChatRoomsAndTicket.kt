package com.mimeza.fromm.feature.fan.home.screen.home

import billing.PurchaseTicket
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.chat.model.ChatRoom
import app.friends.Friends

/**
 * chatRooms is an untyped list and compares by list equality, so the same elements in the same
 * order match.
 */
internal class SetFriendsAndChatRoomsAndTicket(val friends: Friends, val chatRooms: List<*>, val purchaseTicket: PurchaseTicket?) :
    Reducer {

    /**
     * Each friend kind goes to its own list; the rooms must be ChatRoom values. Best, normal and
     * reserved best friends are each ordered by dDay, the longest friendship first (the first
     * commit's HomeSortComparator keys 0-2); equal dDays keep the repository's order.
     */
    override fun reduce(state: MviState): MviState = (state as HomeState).copy(
        bestFriends = friends.bestFriends.sortedByDescending { it.dDay },
        normalFriends = friends.normalFriends.sortedByDescending { it.dDay },
        reservedBestFriends = friends.reservedBestFriends.sortedByDescending { it.dDay },
        favoriteStars = friends.favoriteStars,
        chatRooms = chatRooms.map { it as ChatRoom },
        purchaseTicket = purchaseTicket,
    )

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
