package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState

/**
 * The fan's settings of a room: the room's detail (push, mention-only list, whether every message
 * is stored here) and whether a refresh or a restore of its messages runs.
 */
data class SettingMainState(
    val chatRoomDetail: ChatRoomDetail,
    val isRecentMessageLoading: Boolean,
    val isEntireMessageLoading: Boolean,
) : MviState {
    fun withRecentLoading(loading: Boolean) = copy(isRecentMessageLoading = loading)

    fun withEntireLoading(loading: Boolean) = copy(isEntireMessageLoading = loading)

    fun withAllMessagesSaved() = copy(chatRoomDetail = chatRoomDetail.copy(isAllMessageSaved = true))
}

data object NavigateToUrl : MainAction
data object NavigateToHiddenMessages : MainAction
data object NavigateToNotice : MainAction
data object NavigateToReport : MainAction
data object NavigateToProfile : MainAction
/** Asks whether every message of the room is stored here. */
data object FetchEntireMessages : MainAction
data object NavigateToBlockedUsers : MainAction
data object ShowLeaveDialog : MainAction
data object ShowEntireMessageDialog : MainAction
/** Brings the room's newest messages from the server again. */
data object RefreshRecentMessage : MainAction
data object ShowRestoreDialog : MainAction
/** Starts restoring every message of the room onto the device. */
data object StartDownload : MainAction
data object OnClickBack : MainAction
/** Stops a restore that runs. */
data object CancelDownload : MainAction

data object NavigateToUrlEffect : MviEffect
data object NavigateToHiddenMessagesEffect : MviEffect
data object NavigateToNoticeEffect : MviEffect
data object NavigateToReportEffect : MviEffect
data object NavigateToProfileEffect : MviEffect
/** The state's detail now says whether every message is stored here. */
data object EntireMessageEffect : MviEffect
data object NavigateToBlockedUsersEffect : MviEffect
data object ShowLeaveDialogEffect : MviEffect
data object ShowEntireMessageDialogEffect : MviEffect
data object ShowRestoreDialogEffect : MviEffect
data object CloseScreenEffect : MviEffect
/** A restore failed or was stopped. */
data object ShowEntireMessageCanceled : MviEffect
data object ShowEntireMessageSuccess : MviEffect
data object NavigateToBack : MviEffect
/** The room's newest messages are stored again: the chat room reads its list anew. */
data object RefreshMessageList : MviEffect
data object AuthorizationFailedEffect : MviEffect
data object UnknownExceptionEffect : MviEffect
