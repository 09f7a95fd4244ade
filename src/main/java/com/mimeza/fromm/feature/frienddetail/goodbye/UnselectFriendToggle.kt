/*
 * Sends a ToggleAction for the bound friend's arti id, with the received selected flag passed on
 * unchanged.
 */
package com.mimeza.fromm.feature.frienddetail.goodbye

import app.friends.BestFriend

private class UnselectFriendToggle(
    private val onAction: (GoodbyeAction) -> Unit,
    private val friend: BestFriend,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) = onAction(ToggleAction(friend.arti.id, selected))
}
