/*
 * Drives the rename screen by running each action in the view model scope. Each action becomes
 * either a reducer that updates ChatRoomNameState or a one-off effect. Create and load actions
 * seed the id and name, typing stores the text and cursor, and any other action submits the stored
 * text through the update use case.
 */
package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.chat.usecases.ChatRoomDetailParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomUseCase
import com.mimeza.fromm.domain.chat.usecases.ForbiddenContentResult
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailSuccess
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailUseCase

import kotlinx.coroutines.launch

/**
 *
 * 채팅방 이름 변경을 위한 VM
 *
 * @see ChatRoomNameState
 */

class ChatRoomNameViewModel(
    private val chatRoomNameUseCase: ChatRoomUseCase,
    private val chatRoomDetailUseCase: UpdateChatRoomDetailUseCase,
) : BaseViewModel<ChatRoomNameAction>(
    initialState = ChatRoomNameState(
        chatRoomId = "",
        inputTextAndCursor = Triple("", 0, 0),
        forbiddenWord = "",
        beforeChatRoomName = "",
    )
) {

    /**
     * Authorization failures become their own effect. Every other throwable becomes
     * ChatRoomNameError, which the error filter passes on to the screen's finish callback.
     */
    override suspend fun handleException(e: Throwable) {
        when (e) {
            is AppException.AuthorizationFailed -> emitEffect(
                ChatRoomNameAuthorizationFailed
            )

            else -> emitEffect(
                ChatRoomNameError
            )
        }
    }

    /**
     * A forbidden-content result keeps only its first word in state, or empty text if the list is
     * empty. Success emits ChatRoomNameUpdated.
     */
    suspend fun updateName(
        chatRoomId: String,
        chatRoomName: String,
    ) {
        when (
            val result = chatRoomDetailUseCase(
                ChatRoomDetailParam(
                    chatRoomId = chatRoomId,
                    chatRoomName = chatRoomName
                )
            )
            ) {
            is ForbiddenContentResult -> emitReducer(
                SetForbiddenWords(result.words.firstOrNull().orEmpty())
            )
            UpdateChatRoomDetailSuccess -> emitEffect(
                ChatRoomNameUpdated
            )
        }
    }

    /**
     * The base handling runs first, then the action is processed in its own coroutine launched
     * with internalExceptionHandler.
     */
    override fun action(action: ChatRoomNameAction) {
        super.action(action)

        viewModelScope.launch(internalExceptionHandler) {
            // Load fetches the detail and seeds state with its id and name, turning a null name
            // into empty text. The catch-all branch submits the stored room id and only the text
            // part of the Triple; the cursor numbers are ignored.
            when (action) {
                is ChatRoomNameOnCreateAction -> emitReducer(
                    Initialize(action.chatRoomId, action.chatRoomName)
                )
                is ChatRoomNameLoad -> chatRoomNameUseCase(ChatRoomParam(action.chatRoomId, action.hostChatRoomId))
                    .chatRoomDetail.let { emitReducer(Initialize(it.id, it.chatRoomSettings.chatRoomName.orEmpty())) }
                is InputChatRoomName -> emitReducer(
                    TypingChatRoomName(action.inputTextAndCursor)
                )
                else -> updateName(
                    (state.value as ChatRoomNameState).chatRoomId,
                    (state.value as ChatRoomNameState).inputTextAndCursor.first
                )
            }
        }
    }
}
