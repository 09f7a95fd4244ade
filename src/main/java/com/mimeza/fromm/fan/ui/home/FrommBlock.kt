/*
 * Reports a friend profile click, then emits FriendProfileEvent with the friend's id.
 */
package com.mimeza.fromm.fan.ui.home

import listitem.Friend
import com.mimeza.fromm.fan.model.Friend.FriendType

internal suspend fun HomeViewModel.frommBlock(
    friend: Friend,
) {
    // BEST gives "best"; every other friend type gives "general".
    val fromType = when (friend.friendType) {
        FriendType.BEST -> "best"
        else -> "general"
    }

    sendEventFromProfile(friend.id, friend.adminName, fromType)

    uiEvent.emit(FriendProfileEvent(friend.id))
}
