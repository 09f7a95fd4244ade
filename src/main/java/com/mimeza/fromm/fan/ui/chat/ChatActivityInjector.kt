package com.mimeza.fromm.fan.ui.chat

/** Member injection of the older chat's ChatActivity; the activity component implements it. */
interface ChatActivityInjector {
    fun injectChatActivity(chatActivity: ChatActivity)
}
