package com.mimeza.fromm.fan.ui.chat.nickname

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.model.common.ForbiddenTarget
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusParam
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusSuccess
import com.mimeza.fromm.core.async.updateState
import state.NicknameInputState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * 입력한 닉네임이 유효한 문자열인지 확인
 */
fun ChatNicknameViewModel.okBtnClicked(nickName: String) {
    viewModelScope.launch {
        // The lookup uses the lowercased text, while the original nickName is passed on to
        // checkNicknameSuccess. flowOn moves only the use case flow to IO; collect stays on
        // viewModelScope.
        // The forbidden words the server finds in the text (none: it may be saved).
        flow {
            val checked = checkNicknameUseCase.execute(EditStatusParam(ForbiddenTarget.NICK.key, nickName.lowercase()))
            emit(Result.success(listOfNotNull((checked as? EditStatusSuccess)?.forbiddenWord)))
        }
            .flowOn(Dispatchers.IO)
            .catch { cause ->
                handleError(cause)
            }
            .collect { result -> checkNickname(result, nickName) }
    }
}

/**
 * A thrown error and a failed Result both end in handleError; nothing navigates here.
 */
private suspend fun ChatNicknameViewModel.checkNickname(result: Result<List<String>>, nickName: String) {
    result.onSuccess { checkNicknameSuccess(nickName, it) }
        .onFailure { cause -> handleError(cause) }
}

/**
 * No forbidden word: the nickname is saved. Otherwise the field shows the text with the words
 * marked and nothing is saved.
 */
private suspend fun ChatNicknameViewModel.checkNicknameSuccess(nickName: String, forbiddenWords: List<String>) {
    if (forbiddenWords.isEmpty()) {
        updateNickname(nickName)
    } else {
        textLengthState.updateState(NicknameInputState.NicknameInputError(NicknameInputState.markForbidden(nickName, forbiddenWords)))
    }
}
