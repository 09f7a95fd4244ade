package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.domain.chat.usecases.ChatRoomDetailParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomUseCase
import com.mimeza.fromm.domain.chat.usecases.ForbiddenContentResult
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailSuccess
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailUseCase
import com.mimeza.fromm.domain.fan.exceptions.AppException
import kotlinx.coroutines.launch

/** What the nickname screen sends to NicknameViewModel. */
interface NicknameAction : MviAction

/** The typed nickname with its selection. */
data class TypingNicknameAction(val inputTextAndCursor: Triple<String, Int, Int>) : NicknameAction

/** The clear button empties the field. */
data object ClearNicknameAction : NicknameAction

/** The done button saves the typed nickname. */
data object UpdateNicknameAction : NicknameAction

/** What NicknameViewModel tells the screen. */
sealed interface NicknameEffect : MviEffect {
    /** The nickname is saved: the screen closes. */
    data object NicknameUpdated : NicknameEffect

    /** The session is no longer valid. */
    data object AuthorizationFailed : NicknameEffect

    /** Loading or saving failed for any other reason. */
    data object UnknownError : NicknameEffect
}

/** The room whose nickname is edited, the typed text with its selection, and the forbidden word the server named. */
data class NicknameState(
    val chatRoomId: String,
    val nickname: Triple<String, Int, Int>,
    val forbiddenWord: String,
) : MviState

/**
 * The fan's nickname in one chat room: loads it with the room's detail, saves the typed one; a
 * nickname holding a word the operator forbids stays unsaved and the word is shown.
 */
class NicknameViewModel(
    private val chatRoomUseCase: ChatRoomUseCase,
    private val updateChatRoomDetailUseCase: UpdateChatRoomDetailUseCase,
) : BaseViewModel<NicknameAction>(NicknameState("", Triple("", 0, 0), "")) {

    override suspend fun handleException(e: Throwable) {
        emitEffect(if (e is AppException.AuthorizationFailed) NicknameEffect.AuthorizationFailed else NicknameEffect.UnknownError)
    }

    override fun action(action: NicknameAction) {
        super.action(action)
        viewModelScope.launch(internalExceptionHandler) {
            when (action) {
                is OnCreate -> initData(action.chatRoomId, action.hostChatRoomId)
                is TypingNicknameAction -> emitReducer(TypingNickname(action.inputTextAndCursor))
                ClearNicknameAction -> emitReducer(TypingNickname(Triple("", 0, 0)))
                UpdateNicknameAction -> (state.value as NicknameState).run { updateNickname(chatRoomId, nickname.first) }
            }
        }
    }

    private suspend fun initData(chatRoomId: String?, hostChatRoomId: String) {
        val detail = chatRoomUseCase(ChatRoomParam(chatRoomId, hostChatRoomId)).chatRoomDetail
        emitReducer(Initialize(detail.id, detail.chatRoomSettings.nick.orEmpty()))
    }

    suspend fun updateNickname(chatRoomId: String, nickname: String) {
        when (val result = updateChatRoomDetailUseCase(ChatRoomDetailParam(chatRoomId = chatRoomId, nick = nickname))) {
            is ForbiddenContentResult -> emitReducer(SetForbiddenWords(result.words.firstOrNull().orEmpty()))
            UpdateChatRoomDetailSuccess -> emitEffect(NicknameEffect.NicknameUpdated)
        }
    }
}
