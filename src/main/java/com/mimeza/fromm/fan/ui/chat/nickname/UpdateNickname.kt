package com.mimeza.fromm.fan.ui.chat.nickname

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.domain.fanlegacy.usecase.MappedFlow
import com.mimeza.fromm.domain.fanlegacy.usecase.NicknameChange
import event.NavigateBackEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * 닉네임 변경을 요청하고, 실패하면 뒤로 이동한다.
 */
fun ChatNicknameViewModel.updateNickname(nickName: String) {
    // Either failure path, thrown upstream or a failed Result, reports the error and navigates
    // back; success only calls updateSuccess.
    viewModelScope.launch {
        // Both lines read currentNickname with no suspension between, so the change record and the
        // request share one old value.
        val changeResult = NicknameChange(currentNickname, nickName)
        val updateFlow = updateNicknameUseCase.repository.updateNickname(currentNickname, nickName)
        // 저장소 응답을 변경 정보와 함께 결과로 변환 (10: 변환 종류)
        MappedFlow(updateFlow, changeResult, 10)
            .flowOn(Dispatchers.IO)
            .catch { cause ->
                handleError(cause)
                // catch only sees throws from upstream of it; errors raised inside collect are not
                // handled here.
                eventChannel.emit(NavigateBackEvent)
            }
            .collect { result ->
                result.fold(
                    onSuccess = { updateSuccess(nickName) },
                    onFailure = { cause ->
                        handleError(cause)
                        eventChannel.emit(NavigateBackEvent)
                    }
                )
            }
    }
}
