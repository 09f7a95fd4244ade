package com.mimeza.fromm.fan.ui.chat.nickname

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.domain.fanlegacy.usecase.ForbiddenWordsParams
import com.mimeza.fromm.domain.fanlegacy.usecase.GetForbiddenWordsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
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
        checkNicknameUseCase(
            ForbiddenWordsParams(
                query = nickName.lowercase(),
                type = GetForbiddenWordsUseCase.Type.SETTING,
                userId = ""
            )
        )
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
