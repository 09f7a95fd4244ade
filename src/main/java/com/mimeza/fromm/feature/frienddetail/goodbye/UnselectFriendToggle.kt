package com.mimeza.fromm.feature.frienddetail.goodbye

import model.Friend

/**
 * Same action as SelectFriendToggle; the flag passes through and is not forced to false.
 */
private class UnselectFriendToggle(
    private val onAction: (SelectGoodbyeAction) -> Unit,
    private val friend: Friend,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) = onAction(FriendToggle(friend, selected))
}
