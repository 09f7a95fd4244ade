package com.mimeza.fromm.fan.ui.chat.imageslider

/** Member injection of the older chat's picture slider; ChatActivity's activity component implements it. */
interface ChatImageSliderFragmentInjector {
    fun injectChatImageSliderFragment(chatImageSliderFragment: ChatImageSliderFragment)
}
