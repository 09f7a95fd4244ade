package com.mimeza.fromm.fan.ui.profile.status

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusParam
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusSuccess
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase
import event.StatusEventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import state.BasicStatusState
import state.ErrorState
import state.LengthState
import state.StatusState

/**
 * The older profile's status message editor: counts what is typed and checks the message against
 * the operator's forbidden words before the fragment takes it.
 */
class ProfileStatusViewModel(private val forbiddenWordsUseCase: EditStatusUseCase) : BaseViewModel() {

    /** Starts by filling the field with the profile's message; the fragment clears an error here. */
    val _uiState = MutableStateFlow<StatusState>(BasicStatusState.Loaded)
    val uiState: StateFlow<StatusState> = _uiState.asStateFlow()

    private val _eventFlow = MutableSharedFlow<StatusEventType>()
    val eventFlow = _eventFlow.asSharedFlow()

    fun okBtnClicked(statusMessage: String) {
        viewModelScope.launch {
            flow { emit(forbiddenWordsUseCase.execute(EditStatusParam("statusMessage", statusMessage))) }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect { result ->
                    // A refused message shows the typed text with its forbidden word marked.
                    if (result is EditStatusSuccess) {
                        val word = result.forbiddenWord
                        _uiState.emit(ErrorState(
                            if (word.isEmpty()) statusMessage else statusMessage.replace(word, "<font color='#FF3B30'>$word</font>", ignoreCase = true)
                        ))
                    } else {
                        _eventFlow.emit(StatusEventType.Save)
                    }
                }
        }
    }

    fun textChange(text: String) {
        _uiState.value = if (text.isEmpty()) BasicStatusState.Empty else LengthState(text.length)
    }
}
