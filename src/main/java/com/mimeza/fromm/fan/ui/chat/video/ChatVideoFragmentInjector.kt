package com.mimeza.fromm.fan.ui.chat.video

/** Member injection of the older chat's video screen; ChatActivity's activity component implements it. */
interface ChatVideoFragmentInjector {
    fun injectChatVideoFragment(chatVideoFragment: ChatVideoFragment)
}
