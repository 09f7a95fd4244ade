/*
 * An OngoingRequest that carries the NotFriend whose best-friend goodbye is being requested.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import app.friends.NotFriend

internal data class OnBestFriendGoodbyeIntent(val notFriend: NotFriend) : OngoingRequest {
    override fun toString(): String = "OnBestFriendGoodbye(notFriend=$notFriend)"
}
