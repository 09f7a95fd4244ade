package com.mimeza.fromm.fan.ui.profile.nickname

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.setState
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fanlegacy.usecase.ForbiddenWordsParams
import com.mimeza.fromm.domain.fanlegacy.usecase.GetForbiddenWordsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nicknameevent.NicknameEvent
import nicknamestate.NicknameState
import nicknamestate.NicknameStates

class ProfileNicknameViewModel(
    private val forbiddenWordsUseCase: GetForbiddenWordsUseCase
) : BaseViewModel() {

    private val nicknameState = MutableStateFlow<NicknameState>(NicknameStates.Initial)
    val nicknameStateFlow: StateFlow<NicknameState> = nicknameState.asStateFlow()

    /**
     * Events emitted with no active collector are lost, not queued.
     */
    private val eventFlow = MutableSharedFlow<NicknameEvent>()
    val events = eventFlow.asSharedFlow()

    fun backBtnClicked() {
        viewModelScope.launch {
            eventFlow.emit(NicknameEvent.BackClicked)
        }
    }

    fun okBtnClicked(nickName: String) {
        viewModelScope.launch {
            ForbiddenWordsParams(
                nickName.lowercase(),
                GetForbiddenWordsUseCase.Type.SETTING,
                ""
            ).let {
                forbiddenWordsUseCase.execute(it)
                    .flowOn(Dispatchers.IO)
                    .catch { cause ->
                        onError(cause)
                    }
                    .collect { result ->
                        handleForbiddenWords(result, nickName)
                    }
            }
        }
    }

    fun textChange(text: String) {
        viewModelScope.launch {
            // Empty is its own state instead of Length(0); length counts UTF-16 units, so some
            // emoji count as two.
            val state = if (text.isEmpty()) {
                NicknameStates.Empty
            } else {
                NicknameStates.Length(text.length)
            }

            nicknameState.setState(state)
        }
    }
}
