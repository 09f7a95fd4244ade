package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect

/** What the room name screen sends to ChatRoomNameViewModel. */
interface ChatRoomNameAction : MviAction

/** The typed name with its selection, from ChatRoomNameCallbacks. */
data class InputChatRoomName(val inputTextAndCursor: Triple<String, Int, Int>) : ChatRoomNameAction

/** Opens the screen on a room known by its id or, while that is not known yet, its host room's id: its current name is loaded. */
data class ChatRoomNameLoad(val chatRoomId: String?, val hostChatRoomId: String) : ChatRoomNameAction

/** The done button: saves the typed name. */
data object SaveChatRoomName : ChatRoomNameAction

/** What ChatRoomNameViewModel tells the screen. */
interface ChatRoomNameEffect : MviEffect {
    /** Effects that leave the screen. */
    interface Navigation : ChatRoomNameEffect
}

/** The new name is saved. */
data object ChatRoomNameUpdated : ChatRoomNameEffect.Navigation

/** The session is no longer valid. */
data object ChatRoomNameAuthorizationFailed : ChatRoomNameEffect.Navigation

/** Saving failed for any other reason. */
data object ChatRoomNameError : ChatRoomNameEffect
