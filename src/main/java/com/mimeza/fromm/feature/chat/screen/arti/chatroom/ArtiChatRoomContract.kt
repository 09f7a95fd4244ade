package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage3
import app.chat.model.ChatRoomDetail
import app.media.VideoFile
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState

/** The artist's chat room: the room, its messages newest first (with day dividers), the fans' messages (live, oldest first), the input line. */
data class ArtiChatRoomState(
    val chatRoomDetail: ChatRoomDetail = ChatRoomDetail.EMPTY,
    val messages: List<ChatMessage3> = emptyList(),
    val liveMessages: List<ChatMessage3> = emptyList(),
    val input: String = "",
    val isLoading: Boolean = false,
    val isSending: Boolean = false,
    /** Images of the current upload already sent, and how many it holds (0: none running). */
    val uploaded: Int = 0,
    val uploadCount: Int = 0,
    /** The percent of the whole upload that went up. */
    val uploadProgress: Int = 0,
) : MviState

sealed interface ArtiChatRoomAction : MviAction {
    /** Enters room [chatRoomId] (null or empty: looked up through [hostChatRoomId]). */
    data class Enter(val hostChatRoomId: String, val chatRoomId: String?) : ArtiChatRoomAction
    data class ChangeInput(val text: String) : ArtiChatRoomAction
    data object Send : ArtiChatRoomAction
    /** The page before the oldest message shown. */
    data object LoadOlder : ArtiChatRoomAction
    /** The messages were restored in the settings: the room reads them again. */
    data object Reload : ArtiChatRoomAction
    /** The images picked and confirmed (files on the device) go to the room, one message each. */
    data class UploadImages(val filePaths: List<String>) : ArtiChatRoomAction
    /** The video picked and confirmed (a file on the device, with a still of it and its length) goes to the room. */
    data class UploadVideo(val video: VideoFile, val durationMillis: Long) : ArtiChatRoomAction
}

sealed interface ArtiChatRoomChatRoomUiEvent : MviEffect {
    data object ShowError : ArtiChatRoomChatRoomUiEvent
    data object Unauthorized : ArtiChatRoomChatRoomUiEvent
    data object MessageSent : ArtiChatRoomChatRoomUiEvent
}
