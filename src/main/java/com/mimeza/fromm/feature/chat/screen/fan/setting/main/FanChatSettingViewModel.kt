package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.chat.usecases.EntireMessageParam
import com.mimeza.fromm.domain.chat.usecases.EntireMessageUseCase
import com.mimeza.fromm.domain.chat.usecases.GetChatRoomDetailUseCase
import com.mimeza.fromm.domain.chat.usecases.GetChatRoomSettingsUseCase
import com.mimeza.fromm.domain.chat.usecases.RefreshRecentMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesParam
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.RestoreFailed
import com.mimeza.fromm.domain.chat.usecases.RestoreCanceled
import com.mimeza.fromm.domain.chat.usecases.RestoreSucceeded
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job

@HiltViewModel
internal class FanChatSettingViewModel @Inject constructor(
    private val getChatRoomDetailUseCase: GetChatRoomDetailUseCase,
    private val getChatRoomSettingsUseCase: GetChatRoomSettingsUseCase,
    private val refreshRecentMessagesUseCase: RefreshRecentMessagesUseCase,
) : BaseViewModel<SettingMainState, MainAction>() {

    /**
     * 메시지 전체를 복원하기 위한 UseCase
     */

    private val recentMessageUseCase = RestoreEntireMessagesUseCase()

    private val entireMessageUseCase = EntireMessageUseCase()

    /**
     * 복원하기 잡.
     * 복원을 취소할 수 있도록 이 잡을 통해 관리한다.
     */
    private var restoreJob: Job? = null

    override fun action(action: MainAction) {
        // Each action runs in its own coroutine, so a slow action does not hold up the next one.
        launchInViewModelScope {
            when (action) {
                NavigateToUrl -> emitEffect(NavigateToUrlEffect)

                NavigateToHiddenMessages -> emitEffect(NavigateToHiddenMessagesEffect)

                NavigateToNotice -> emitEffect(NavigateToNoticeEffect)

                NavigateToReport -> emitEffect(NavigateToReportEffect)

                NavigateToProfile -> emitEffect(NavigateToProfileEffect)

                FetchEntireMessages -> {
                    entireMessageUseCase(
                        EntireMessageParam(
                            state.value.chatRoomDetail.chatRoomId, state.value.chatRoomDetail.hostChatRoomId,
                        )
                    )
                    // Emitted only after entireMessageUseCase returns.
                    emitEffect(EntireMessageEffect)
                }

                NavigateToBlockedUsers -> emitEffect(NavigateToBlockedUsersEffect)

                ShowLeaveDialog -> emitEffect(ShowLeaveDialogEffect)

                ShowEntireMessageDialog -> emitEffect(ShowEntireMessageDialogEffect)

                consumeChatMessage -> {
                    refreshRecentMessage()
                }

                ShowRestoreDialog -> emitEffect(ShowRestoreDialogEffect)

                /**
                 * 복원하기 잡 실행
                 */
                StartDownload -> restoreEntireMessage()

                OnClickBack -> emitEffect(CloseScreenEffect)

                is OnTogglePushEnabled -> updatePushEnabled(action.enabled)

                /**
                 * 복원하기 취소
                 */
                CancelDownload -> {
                    // restoreJob is null if no download was started; the canceled message is still
                    // shown.
                    restoreJob?.cancel()
                    emitEffect(ShowEntireMessageCanceled)
                }

                is OnCreate -> getChatRoomDetail(action.chatRoomId, action.hostChatRoomId)

                is OnToggleShowOnlyMyMention -> updateShowOnlyMyMention(action.enabled)
            }
        }
    }

    suspend fun getChatRoomDetail(chatRoomId: String, hostChatRoomId: String) {
        val chatRoomDetail = getChatRoomDetailUseCase(chatRoomId, hostChatRoomId)
        emitReducer(SetChatRoomDetail(chatRoomDetail))
    }

    /**
     * 채팅방 최신 메시지 새로고침 이다.
     */
    private suspend fun refreshRecentMessage() {
        emitEffect(ShowRecentMessageProgress)
        refreshRecentMessagesUseCase(
            chatRoomId = state.value.chatRoomDetail.hostChatRoomId.ifEmpty { state.value.chatRoomDetail.chatRoomId }
        )
        emitEffect(HideRecentMessageProgress)
    }

    private suspend fun updatePushEnabled(enabled: Boolean) {
        val chatRoomDetail = state.value.chatRoomDetail
        getChatRoomSettingsUseCase.updatePushEnabled(chatRoomDetail.chatRoomId, enabled)
        // Reloads the detail after the update so state holds the freshly fetched values, not just
        // the toggle.
        getChatRoomDetail(chatRoomDetail.chatRoomId, chatRoomDetail.hostChatRoomId)
    }

    private suspend fun updateShowOnlyMyMention(enabled: Boolean) {
        val chatRoomDetail = state.value.chatRoomDetail
        getChatRoomSettingsUseCase.updateShowOnlyMyMention(chatRoomDetail.chatRoomId, enabled)
        // Reloads the detail after the update, as in updatePushEnabled.
        getChatRoomDetail(chatRoomDetail.chatRoomId, chatRoomDetail.hostChatRoomId)
    }

    /**
     * 채팅방의 전체 채팅메시지를 복원한다.
     */
    private suspend fun restoreEntireMessage() {
        // Snapshot taken once, so the restore uses the hostChatRoomId current when the download
        // started.
        val state = this.state.value
        emitEffect(ShowEntireMessageProgress)
        // Kept in restoreJob so CancelDownload can cancel the restore without touching the
        // coroutine that handled the action.
        restoreJob = launchWithJob {
            val result = recentMessageUseCase(
                RestoreEntireMessagesParam(state.chatRoomDetail.hostChatRoomId)
            )
            // Progress is hidden before checking the result, so failure, cancel and success all
            // clear it.
            emitReducer(HideEntireMessageProgress)
            when (result) {
                // Failure and cancel show the same canceled message to the user.
                RestoreFailed, RestoreCanceled -> emitEffect(ShowEntireMessageCanceled)
                RestoreSucceeded -> {
                    emitEffect(ShowEntireMessageSuccess)
                    // On success the saved flag is set before navigating back.
                    emitReducer(UpdateIsAllMessagesSaved)
                    emitEffect(NavigateToBack)
                }
            }
        }
    }

}
