package com.mimeza.fromm.fan.ui.home.chat

/** Member injection of the older home's chats tab; the host's activity component implements it. */
interface ChatMainFragmentInjector {
    fun injectChatMainFragment(chatMainFragment: ChatMainFragment)
}
