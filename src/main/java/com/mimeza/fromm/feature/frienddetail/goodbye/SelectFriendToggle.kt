package com.mimeza.fromm.feature.frienddetail.goodbye

import app.friends.BestFriend

/**
 * Emits ToggleAction for the bound friend with the selected flag exactly as received.
 */
private class SelectFriendToggle(
    private val onAction: (GoodbyeAction) -> Unit,
    private val friend: BestFriend,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) = onAction(ToggleAction(friend.arti.id, selected))
}
