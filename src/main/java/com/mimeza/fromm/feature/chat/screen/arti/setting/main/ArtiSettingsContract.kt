package com.mimeza.fromm.feature.chat.screen.arti.setting.main

import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.model.chat.ChatUserLevel

/** The artist's settings of a room: the room (its push switch), the user's level and whether all its messages are stored here. */
data class ArtiSettingsState(
    val chatRoomDetail: ChatRoomDetail = ChatRoomDetail.EMPTY,
    val chatUserLevel: ChatUserLevel = ChatUserLevel.MANAGER,
    val isAllMessagesSaved: Boolean = false,
    val isRecentMessageLoading: Boolean = false,
    val isEntireMessageLoading: Boolean = false,
) : MviState {
    fun withEntireLoading(loading: Boolean) = copy(isEntireMessageLoading = loading)

    fun withRecentLoading(loading: Boolean) = copy(isRecentMessageLoading = loading)

    fun withAllMessagesSaved() = copy(isAllMessagesSaved = true)

    fun withPushEnabled(enabled: Boolean) =
        copy(chatRoomDetail = chatRoomDetail.copy(chatRoomSettings = chatRoomDetail.chatRoomSettings.copy(pushEnabled = enabled)))
}

/** Opens the settings of room [chatRoomId] (null: looked up through [hostChatRoomId]). */
data class LoadChatRoomDetail(val chatRoomId: String?, val hostChatRoomId: String) : SettingMainIntent

/** Stops a restore of every message that is running. */
data object CancelRestoringEntireMessages : SettingMainIntent

sealed interface ArtiSettingsEffect : MviEffect {
    /** Every message is on the device: the chat room reads them again. */
    data object MessagesRestored : ArtiSettingsEffect
    data object RestoreFailed : ArtiSettingsEffect
    data object ShowError : ArtiSettingsEffect
    data object Unauthorized : ArtiSettingsEffect
}
