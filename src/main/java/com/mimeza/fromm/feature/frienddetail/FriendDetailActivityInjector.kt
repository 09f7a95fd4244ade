package com.mimeza.fromm.feature.frienddetail

/**
 * Member injection of FriendDetailActivity; the activity component implements it.
 */
interface FriendDetailActivityInjector {
    fun injectFriendDetailActivity(friendDetailActivity: FriendDetailActivity)
}
