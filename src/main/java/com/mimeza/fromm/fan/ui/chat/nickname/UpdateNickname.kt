package com.mimeza.fromm.fan.ui.chat.nickname

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.async.updateState
import com.mimeza.fromm.domain.chat.usecases.ChatRoomDetailParam
import com.mimeza.fromm.domain.chat.usecases.ForbiddenContentResult
import nicknameevent.NavigateBackEvent
import nicknameevent.NicknameEventSave
import state.NicknameInputState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * 닉네임 변경을 요청하고, 실패하면 뒤로 이동한다.
 */
fun ChatNicknameViewModel.updateNickname(nickName: String) {
    // A thrown failure reports the error and navigates back; forbidden words stay on screen;
    // success only calls updateSuccess.
    viewModelScope.launch {
        // The room is read once, so the request names the room open when the button was pressed.
        val chatRoomId = chatRoomId
        val updateFlow = flow { emit(updateNicknameUseCase(ChatRoomDetailParam(chatRoomId = chatRoomId, nick = nickName))) }
        // 저장소 응답을 결과로 변환: 서버가 금지어를 찾으면 실패
        updateFlow
            .flowOn(Dispatchers.IO)
            .catch { cause ->
                handleError(cause)
                // catch only sees throws from upstream of it; errors raised inside collect are not
                // handled here.
                eventChannel.emit(NavigateBackEvent)
            }
            .collect { result ->
                if (result is ForbiddenContentResult) {
                    // The server refused words the check let through: they are marked, nothing is saved.
                    textLengthState.updateState(NicknameInputState.NicknameInputError(NicknameInputState.markForbidden(nickName, result.words)))
                } else {
                    updateSuccess(nickName)
                }
            }
    }
}

/** The nickname is saved: it is the current one, and the screen hands it to the room list and closes. */
private suspend fun ChatNicknameViewModel.updateSuccess(nickName: String) {
    currentNickname = nickName
    eventChannel.emit(NicknameEventSave(nickName))
}
