package com.mimeza.fromm.fan.ui.chat.room

/** Member injection of the older chat room; ChatActivity's activity component implements it. */
interface ChatRoomFragmentInjector {
    fun injectChatRoomFragment(chatRoomFragment: ChatRoomFragment)
}
