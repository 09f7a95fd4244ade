package com.mimeza.fromm.fan.ui.home.friend

/** Member injection of the older home's friends tab; the host's activity component implements it. */
interface FriendMainFragmentInjector {
    fun injectFriendMainFragment(friendMainFragment: FriendMainFragment)
}
