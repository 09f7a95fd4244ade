package com.mimeza.fromm.fan.ui.chat.box

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * chat_box_fragment's arguments as Safe Args generates them: the media box's tab ("image" or
 * "audio", the settings' OpenMedia type) and the older chat's open room (its id and host room id).
 */
data class ChatBoxFragmentArgs(
    val tab: String,
    val chatRoomId: String,
    val hostChatRoomId: String,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("tab", tab)
        putString("chatRoomId", chatRoomId)
        putString("hostChatRoomId", hostChatRoomId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatBoxFragmentArgs {
            bundle.classLoader = ChatBoxFragmentArgs::class.java.classLoader
            fun required(key: String) = requireNotNull(bundle.getString(key)) { "Required argument \"$key\" is missing and does not have an android:defaultValue" }
            return ChatBoxFragmentArgs(required("tab"), required("chatRoomId"), required("hostChatRoomId"))
        }
    }
}
