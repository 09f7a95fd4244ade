/*
 * Loads an Arti chat room and its emoticons at the same time, and shows a loading state until both
 * have been handled. The chat room result sets up the initial state, starts collecting live
 * updates and picks the first scroll position. The emoticon result is applied afterwards and may
 * trigger onboarding.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.model.chat.ChatMessage
import com.mimeza.fromm.core.model.common.OnboardingType
import com.mimeza.fromm.domain.chat.usecases.ChatPredicate
import com.mimeza.fromm.domain.chat.usecases.EmoticonRequest
import com.mimeza.fromm.domain.chat.usecases.OnboardingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.enterChatRoom(
    viewModel: ArtiChatRoomViewModel,
    hostChatRoomId: String,
    chatRoomId: String,
) {
    viewModel.emitReducer(ShowLoading)

    val chatRoomDataDeferred = async {
        viewModel.chatRoomUseCase(ChatPredicate(hostChatRoomId, chatRoomId))
    }
    val emoticonDataDeferred = async {
        viewModel.emoticonUseCase(EmoticonRequest(hostChatRoomId, isArti = true))
    }

    val chatRoomResult = chatRoomDataDeferred.await()
    viewModel.emitReducer(
        InitializeAction(
            hostChatRoomId = chatRoomResult.hostChatRoomId,
            chatRoomId = chatRoomResult.chatRoomId,
            messages = chatRoomResult.messages,
            artistResponse = chatRoomResult.artistResponse
        )
    )

    // Cancels any previous update collector before replacing the reference, so that re-entering a
    // room does not leave an older collector running untracked.
    viewModel.audioRecordingJob?.cancel()
    // Uses viewModelScope rather than the receiver scope, so the collection keeps running after
    // this function returns.
    viewModel.audioRecordingJob = viewModel.viewModelScope.launch(viewModel.dispatcher) {
        chatRoomResult.messageUpdates.collect { update ->

            viewModel.handleChatRoomUpdate(update, hostChatRoomId)
        }
    }

    // Scroll to the "last read" divider if the loaded messages contain one
    val lastReadIndex =
        chatRoomResult.messages.indexOfFirst {
            it is ChatMessage.Divider.Info && it.infoType == ChatMessage.Divider.Info.InfoType.LAST_READ
        }
    // indexOfFirst returns -1 when no divider is found, so a room without one falls through to
    // LiveChatEnterAction.
    if (lastReadIndex >= 0) {
        viewModel.emitEffect(ScrollToCenter(lastReadIndex))
    } else {
        viewModel.emitEffect(LiveChatEnterAction)
    }

    // Awaited only after the messages are shown, so slower emoticon loading does not delay the
    // chat view.
    val emoticons = emoticonDataDeferred.await()
    viewModel.processEmoticonResult(emoticons)

    if (emoticons.showEmoticonOnboarding) {
        viewModel.emitEffect(EmoticonOnboardingEffect)
        viewModel.onboardingUseCase(OnboardingRequest(OnboardingType.EMOTICON))
    }

    viewModel.emitReducer(HideLoading)
}
