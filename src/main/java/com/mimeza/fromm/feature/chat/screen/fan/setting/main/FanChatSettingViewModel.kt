/*
 * Runs the fan chat room settings screen, turning each MainAction into reducers that change
 * SettingMainState and effects the screen consumes. Every action is handled in its own coroutine
 * under internalExceptionHandler, and handleException turns failures into error effects. OnCreate
 * loads the room detail, and the other actions read its ids from that state. The setting toggles
 * write a setting and then reload the detail. Full restore runs as a separate job that
 * CancelDownload can stop.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import androidx.lifecycle.viewModelScope
import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.chat.usecases.ChatRoomEffect
import com.mimeza.fromm.domain.chat.usecases.EntireMessageParam
import com.mimeza.fromm.domain.chat.usecases.EntireMessageUseCase
import com.mimeza.fromm.domain.chat.usecases.GetChatRoomDetailUseCase
import com.mimeza.fromm.domain.chat.usecases.GetChatRoomSettingsUseCase
import com.mimeza.fromm.domain.chat.usecases.RefreshRecentMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesParam
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesUseCase
import com.mimeza.fromm.domain.fan.exceptions.AppException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Hilt injects the use cases; the state starts with the EMPTY detail and both flags false.
 */
@HiltViewModel
class FanChatSettingViewModel @Inject constructor(
    private val getChatRoomDetailUseCase: GetChatRoomDetailUseCase,
    private val getChatRoomSettingsUseCase: GetChatRoomSettingsUseCase,
    private val refreshRecentMessagesUseCase: RefreshRecentMessagesUseCase,
    /**
     * 메시지 전체를 복원하기 위한 UseCase
     */
    private val recentMessageUseCase: RestoreEntireMessagesUseCase,
    private val entireMessageUseCase: EntireMessageUseCase,
) : BaseViewModel<MainAction>(SettingMainState(ChatRoomDetail.EMPTY, false, false)) {

    /** The screen's state; starts from ChatRoomDetail.EMPTY until OnCreate has loaded the room. */
    private val uiState: SettingMainState get() = state.value as SettingMainState

    /**
     * 복원하기 잡.
     * 복원을 취소할 수 있도록 이 잡을 통해 관리한다.
     */
    private var restoreJob: Job? = null

    /**
     * Each call launches a fresh coroutine, so actions sent close together run concurrently and
     * may finish in any order.
     */
    override fun action(action: MainAction) {
        super.action(action)
        viewModelScope.launch(internalExceptionHandler) {
            when (action) {
                NavigateToUrl -> emitEffect(NavigateToUrlEffect)

                NavigateToHiddenMessages -> emitEffect(NavigateToHiddenMessagesEffect)

                NavigateToNotice -> emitEffect(NavigateToNoticeEffect)

                NavigateToReport -> emitEffect(NavigateToReportEffect)

                NavigateToProfile -> emitEffect(NavigateToProfileEffect)

                FetchEntireMessages -> {
                    // The check uses both the room id and the host room id; a false result leaves
                    // the saved flag untouched, since this handler only ever sets it.
                    val isAllMessagesSaved = entireMessageUseCase(
                        EntireMessageParam(
                            uiState.chatRoomDetail.id, uiState.chatRoomDetail.hostChatRoomId,
                        )
                    )
                    if (isAllMessagesSaved) emitReducer(UpdateIsAllMessagesSaved.INSTANCE)
                    // Emitted whether or not everything was already saved.
                    emitEffect(EntireMessageEffect)
                }

                NavigateToBlockedUsers -> emitEffect(NavigateToBlockedUsersEffect)

                ShowLeaveDialog -> emitEffect(ShowLeaveDialogEffect)

                ShowEntireMessageDialog -> emitEffect(ShowEntireMessageDialogEffect)

                RefreshRecentMessage -> {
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
                    // Does nothing when no restore has started; the canceled effect is still
                    // emitted in that case.
                    restoreJob?.cancel()
                    emitEffect(ShowEntireMessageCanceled)
                }

                is OnCreate -> getChatRoomDetail(action.chatRoomId, action.hostChatRoomId)

                is OnToggleShowOnlyMyMention -> updateShowOnlyMyMention(action.enabled)
            }
        }
    }

    /**
     * Replaces the whole detail in state. OnCreate and both setting toggles call it, so after a
     * write the screen shows the stored values.
     */
    suspend fun getChatRoomDetail(chatRoomId: String, hostChatRoomId: String) {
        val chatRoomDetail = getChatRoomDetailUseCase(chatRoomId, hostChatRoomId)
        emitReducer(SetChatRoomDetail(chatRoomDetail))
    }

    /**
     * Only AuthorizationFailed gets its own effect; any other throwable becomes
     * UnknownExceptionEffect.
     */
    override suspend fun handleException(e: Throwable) {
        val effect = when (e) {
            is AppException.AuthorizationFailed -> AuthorizationFailedEffect
            else -> UnknownExceptionEffect
        }

        emitEffect(effect)
    }

    /**
     * 채팅방 최신 메시지 새로고침 이다.
     */
    private suspend fun refreshRecentMessage() {
        emitReducer(ShowRecentMessageLoading.INSTANCE)
        try {
            // When hostChatRoomId is empty, the room's own id is refreshed instead.
            refreshRecentMessagesUseCase(
                chatRoomId = uiState.chatRoomDetail.hostChatRoomId.ifEmpty { uiState.chatRoomDetail.id }
            )
        } finally {
            // Loading ends on failure too; the error goes on to the exception handler.
            emitReducer(HideRecentMessageLoading.INSTANCE)
        }
        // Reached only on success, because an exception leaves the method after the finally block.
        emitEffect(RefreshMessageList)
    }

    private suspend fun updatePushEnabled(enabled: Boolean) {
        val chatRoomDetail = uiState.chatRoomDetail
        // Push is stored under the room's own id. The mention toggle below uses the host room id
        // instead.
        getChatRoomSettingsUseCase.updatePushEnabled(chatRoomDetail.id, enabled)
        getChatRoomDetail(chatRoomDetail.id, chatRoomDetail.hostChatRoomId)
    }

    private suspend fun updateShowOnlyMyMention(enabled: Boolean) {
        val chatRoomDetail = uiState.chatRoomDetail
        // The setting is kept per host room on the device.
        getChatRoomSettingsUseCase.updateShowOnlyMyMention(chatRoomDetail.hostChatRoomId, enabled)
        getChatRoomDetail(chatRoomDetail.id, chatRoomDetail.hostChatRoomId)
    }

    /**
     * 채팅방의 전체 채팅메시지를 복원한다.
     */
    private suspend fun restoreEntireMessage() {
        // The snapshot is taken before launching, so the job uses the host room id as it was when
        // the download started.
        val state = uiState
        emitReducer(ShowEntireMessageLoading.INSTANCE)
        // The work is launched separately so the action coroutine returns at once and the job can
        // be cancelled on its own. Assigning replaces any earlier reference, so CancelDownload
        // reaches only the latest restore.
        restoreJob = viewModelScope.launch(internalExceptionHandler) {
            val result = recentMessageUseCase(
                RestoreEntireMessagesParam(state.chatRoomDetail.hostChatRoomId)
            )
            emitReducer(HideEntireMessageLoading.INSTANCE)
            when (result) {
                // A failure and a user cancel look the same on screen.
                ChatRoomEffect.Failed, ChatRoomEffect.CancelledByUser -> emitEffect(ShowEntireMessageCanceled)
                // On success the saved flag is set and the screen is asked to go back.
                ChatRoomEffect.Successful -> {
                    emitEffect(ShowEntireMessageSuccess)
                    emitReducer(UpdateIsAllMessagesSaved.INSTANCE)
                    emitEffect(NavigateToBack)
                }
            }
        }
    }

}
