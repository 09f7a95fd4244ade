package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import androidx.lifecycle.viewModelScope
import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.chat.usecases.ChatRoomDetailParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatUseCaseInput
import com.mimeza.fromm.domain.chat.usecases.EntireMessageUseCase
import com.mimeza.fromm.domain.chat.usecases.MessageListIntent
import com.mimeza.fromm.domain.chat.usecases.RecentMessageEmpty
import com.mimeza.fromm.domain.chat.usecases.RecentMessageFetcher
import com.mimeza.fromm.domain.chat.usecases.RecentMessageLoaded
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.ShowOnlyMyMentionParam
import com.mimeza.fromm.domain.chat.usecases.ShowOnlyMyMentionUseCase
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailSuccess
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts from ChatRoomDetail.EMPTY with both flags false, so every id read from state is a
 * placeholder until OnCreate has loaded the room detail.
 */
class FanChatSettingViewModel(
    private val recentMessageUseCase: RestoreEntireMessagesUseCase,
    private val recentMessageFetcher: RecentMessageFetcher,
    private val pushEnabledUseCase: UpdateChatRoomDetailUseCase,
    private val showOnlyMyMentionUseCase: ShowOnlyMyMentionUseCase,
    private val chatRoomDetailUseCase: ChatRoomUseCase,
    private val entireMessageUseCase: EntireMessageUseCase
) : BaseViewModel<SettingMainState, MainAction>(SettingMainState(ChatRoomDetail.EMPTY, false, false)) {
    private var restoreJob: Job? = null

    private suspend fun refreshRecentMessage() {
        // Ids are read once before any reduce, so the fetch uses the room that was current when
        // the action arrived.
        val stateSnapshot = state.value
        reduce(ShowRecentMessageLoading)
        val result = recentMessageFetcher(MessageListIntent(stateSnapshot.chatRoomDetail.hostChatRoomId))
        reduce(HideRecentMessageLoading)
        when (result) {
            // An empty result leaves this screen for the chat room; a loaded one scrolls to the
            // artist message before refreshing the list.
            RecentMessageEmpty -> emitEffect(ToChatRoomEffect)
            RecentMessageLoaded -> {
                emitEffect(ScrollToArtistMessage)
                emitEffect(RefreshMessageList)
            }
        }
    }

    private suspend fun restoreEntireMessage() {
        val stateSnapshot = state.value
        reduce(ShowEntireMessageLoading)
        // The restore runs in its own job kept in restoreJob, so this returns right after showing
        // the loading state, and restore errors go through exceptionHandler.
        restoreJob = viewModelScope.launch(exceptionHandler) {
            recentMessageUseCase(
                ChatUseCaseInput(
                    chatRoomId = stateSnapshot.chatRoomDetail.chatRoomId,
                    hostChatRoomId = stateSnapshot.chatRoomDetail.hostChatRoomId
                )
            )
        }
    }

    private suspend fun updatePushEnabled(enabled: Boolean) {
        val stateSnapshot = state.value

        pushEnabledUseCase(
            ChatRoomDetailParam(
                chatRoomId = stateSnapshot.chatRoomDetail.chatRoomId,
                pushEnable = enabled
            )
        ).also {
            // Detail is reloaded only on success, so a failed update leaves the shown setting
            // unchanged.
            if (it is UpdateChatRoomDetailSuccess)
                getChatRoomDetail(
                    chatRoomId = stateSnapshot.chatRoomDetail.chatRoomId,
                    hostChatRoomId = stateSnapshot.chatRoomDetail.hostChatRoomId,
                )
        }
    }

    private suspend fun updateShowOnlyMyMention(enabled: Boolean) {
        val stateSnapshot = state.value
        showOnlyMyMentionUseCase(
            ShowOnlyMyMentionParam(
                hostChatRoomId = stateSnapshot.chatRoomDetail.hostChatRoomId,
                onlyMentioned = enabled
            )
        )
        // Unlike the push setting, detail is reloaded whatever the use case returned.
        getChatRoomDetail(
            chatRoomId = stateSnapshot.chatRoomDetail.chatRoomId,
            hostChatRoomId = stateSnapshot.chatRoomDetail.hostChatRoomId,
        )
    }

    override suspend fun handleException(e: Throwable) {
        // Only an authorization failure gets its own effect; every other error maps to the generic
        // effect.
        val effect = when (e) {
            is AppException.AuthorizationFailed -> AuthorizationFailedEffect
            else -> UnknownExceptionEffect
        }

        emitEffect(effect)
    }

    override fun onAction(action: MainAction) {
        super.onAction(action)

        // Every action is handled inside one coroutine in the view model scope.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is OnCreate -> getChatRoomDetail(
                    action.chatRoomId,
                    action.hostChatRoomId
                )

                is UpdatePushEnabled -> updatePushEnabled(action.enabled)

                is UpdateShowOnlyMyMention -> updateShowOnlyMyMention(action.enabled)

                is RestoreEntireMessage -> restoreEntireMessage()

                RefreshRecentMessage -> refreshRecentMessage()
            }
        }
    }

    /**
     * chatRoomId may be null here, while hostChatRoomId is always required.
     */
    private suspend fun getChatRoomDetail(chatRoomId: String?, hostChatRoomId: String) {
        val detail = chatRoomDetailUseCase(
            ChatRoomParam(
                chatRoomId = chatRoomId,
                hostChatRoomId = hostChatRoomId
            )
        ).chatRoomDetail

        reduce(SetChatRoomDetail(detail))
    }
}
