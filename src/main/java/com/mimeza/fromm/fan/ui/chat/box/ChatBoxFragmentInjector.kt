package com.mimeza.fromm.fan.ui.chat.box

/** Member injection of the older chat's media box; ChatActivity's activity component implements it. */
interface ChatBoxFragmentInjector {
    fun injectChatBoxFragment(chatBoxFragment: ChatBoxFragment)
}
