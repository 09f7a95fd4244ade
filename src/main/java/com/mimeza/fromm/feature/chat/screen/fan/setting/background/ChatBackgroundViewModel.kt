/*
 * Runs the chat background settings screen: each action is logged, then handled in its own
 * coroutine. Initialization loads the room's stored image path and reduces it into state. Apply
 * and reset read the room id back from state and call their use case. On success they reduce the
 * new path and emit ApplyBackgroundSuccess, otherwise BackgroundApplyFailedEffect.
 * InitializeBackground should therefore come first, as the initial room id is empty.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.chat.usecases.ApplyBackgroundApplied
import com.mimeza.fromm.domain.chat.usecases.ApplyBackgroundFailed
import com.mimeza.fromm.domain.chat.usecases.ApplyDefaultBackgroundParams
import com.mimeza.fromm.domain.chat.usecases.ApplyDefaultBackgroundUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatImageParam
import com.mimeza.fromm.domain.chat.usecases.DefaultBackgroundApplied
import com.mimeza.fromm.domain.chat.usecases.DefaultBackgroundFailed
import com.mimeza.fromm.domain.chat.usecases.LoadChatBackgroundUseCase
import kotlinx.coroutines.launch

class ChatBackgroundViewModel(
    private val loadBackgroundUseCase: LoadChatBackgroundUseCase,
    private val applyBackgroundUseCase: com.mimeza.fromm.domain.chat.usecases.ApplyChatBackgroundUseCase,
    private val applyDefaultBackgroundUseCase: ApplyDefaultBackgroundUseCase
) : BaseViewModel<ChatBackgroundAction>(
    initialState = ChatBackgroundState(
        hostChatRoomId = "",
        backgroundImagePath = null
    )
) {
    // Base logging is done in handleAction.
    override fun logAction(action: ChatBackgroundAction) {
        // The base class's logging hook is redirected into dispatch; handleAction calls
        // super.logAction, so logging still happens once without recursion.
        handleAction(action)
    }

    override suspend fun handleException(e: Throwable) {
        // Any exception, whichever action raised it, becomes the same load-failed effect, and the
        // throwable is dropped.
        emitEffect(BackgroundLoadFailedEffect)
    }

    private suspend fun initializeBackgroundImage(hostChatRoomId: String) {
        // Goes through the use case's repository property instead of invoking the use case.
        val bgImgPath = loadBackgroundUseCase.repository.getChatRoomBackgroundImage(hostChatRoomId)

        emitReducer(InitializeBackgroundAction(hostChatRoomId, bgImgPath))
    }

    private suspend fun applyBackgroundImage(imagePath: String) {
        // Before InitializeBackground has been reduced, this is the empty room id from the initial
        // state.
        val hostChatRoomId = (this@ChatBackgroundViewModel.state.value as ChatBackgroundState).hostChatRoomId

        when (
            val result = applyBackgroundUseCase(
                ChatImageParam(
                    hostChatRoomId,
                    imagePath
                )
            )
        ) {
            is ApplyBackgroundApplied -> {
                val backgroundImagePath = result.imagePath

                emitReducer(UpdateBackgroundImagePathAction(backgroundImagePath))
                emitEffect(ApplyBackgroundSuccess.INSTANCE)
            }

            ApplyBackgroundFailed -> {
                emitEffect(BackgroundApplyFailedEffect)
            }
        }
    }

    private suspend fun applyDefaultBackground() {
        val hostChatRoomId = (this@ChatBackgroundViewModel.state.value as ChatBackgroundState).hostChatRoomId
        val param = ApplyDefaultBackgroundParams(hostChatRoomId)

        when (applyDefaultBackgroundUseCase(param)) {
            DefaultBackgroundApplied -> {
                // A null path marks the default background, matching the initial state.
                emitReducer(UpdateBackgroundImagePathAction(null))
                emitEffect(ApplyBackgroundSuccess.INSTANCE)
            }

            DefaultBackgroundFailed -> {
                emitEffect(BackgroundApplyFailedEffect)
            }
        }
    }

    fun handleAction(action: ChatBackgroundAction) {
        super.logAction(action)

        // Actions launch independently, so their coroutines may interleave and finish in any
        // order.
        viewModelScope.launch(internalExceptionHandler) {
            when (action) {
                is InitializeBackground -> initializeBackgroundImage(action.hostChatRoomId)
                is UpdateBackgroundImagePathAction -> { }
                is ApplyBackgroundImage -> applyBackgroundImage(action.imagePath)
                // Gallery and close requests need no work in this view model.
                OpenGallery -> Unit
                BackgroundResetRequested -> applyDefaultBackground()
                BackgroundSettingCloseRequested -> Unit
            }
        }
    }
}
