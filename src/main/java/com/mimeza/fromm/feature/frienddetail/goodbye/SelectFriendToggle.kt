package com.mimeza.fromm.feature.frienddetail.goodbye

import model.Friend

/**
 * Emits FriendToggle for the bound friend with the selected flag exactly as received.
 */
private class SelectFriendToggle(
    private val onAction: (SelectGoodbyeAction) -> Unit,
    private val friend: Friend,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) = onAction(FriendToggle(friend, selected))
}
