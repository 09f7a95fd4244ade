package com.mimeza.fromm.fan.ui.chat.name

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.async.AsyncFlowUtils
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fanlegacy.usecase.CheckNicknameUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.ForbiddenWordsParams
import com.mimeza.fromm.domain.fanlegacy.usecase.GetForbiddenWordsUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.UpdateNicknameParams
import com.mimeza.fromm.domain.fanlegacy.usecase.UpdateNicknameUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ChatSettingsNameViewModel(
    private val checkNameUseCase: CheckNicknameUseCase,
    private val updateNameUseCase: UpdateNicknameUseCase
) : BaseViewModel() {

    private val nameLengthState = MutableStateFlow<NameLengthState>(NameLengthState.Initial)
    val nameLengthFlow = nameLengthState.asStateFlow()

    /**
     * No replay or buffer: an event emitted while nothing collects eventFlow is dropped, and emit
     * suspends until current collectors take it.
     */
    private val eventChannel = MutableSharedFlow<ChatSettingsNameEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * Sent as prevName by updateName, so it must hold the name in use before that call.
     */
    var currentName = ""

    fun okBtnClicked(name: String) {
        viewModelScope.launch {
            // Forbidden words are checked against the lowercased name
            checkNameUseCase(
                params = ForbiddenWordsParams(
                    word = name.lowercase(),
                    type = GetForbiddenWordsUseCase.Type.SETTING,
                    message = ""
                )
            ).flowOn(Dispatchers.IO)
                .catch {
                    handleError(it)
                }.collect { status ->
                    if (status == NameStatus.Success.status) {
                        // Carries the name as typed; only the check used the lowercased form.
                        eventChannel.emit(ChatSettingsNameEvent.CheckNameSuccess(name))
                    } else {
                        eventChannel.emit(ChatSettingsNameEvent.CheckNameFailure(ErrorResponse(message = status)))
                    }
                }
        }
    }

    fun updateName(name: String) {
        viewModelScope.launch {
            // Each call launches its own request, so repeated calls run concurrently without
            // deduplication.
            updateNameUseCase(
                param = UpdateNicknameParams(
                    prevName = currentName,
                    changedName = name
                )
            ).flowOn(Dispatchers.IO).catch {
                // A thrown error closes the screen, while a non-success result only emits
                // UpdateNameFailure.
                handleError(it)
                eventChannel.emit(ChatSettingsNameEvent.Close)
            }.collect { result ->
                if (ProfileStatus.Success.status == result) {
                    eventChannel.emit(ChatSettingsNameEvent.UpdateNameSuccess(name))
                } else {
                    eventChannel.emit(ChatSettingsNameEvent.UpdateNameFailure(ErrorResponse(message = result)))
                }
            }
        }
    }

    fun textChange(text: String) {
        viewModelScope.launch {
            AsyncFlowUtils.emitValue(
                nameLengthState,
                if (text.isEmpty()) {
                    NameLengthState.Empty
                } else {
                    // String.length counts UTF-16 units, so "😀" gives Length(2).
                    NameLengthState.Length(text.length)
                }
            )
        }
    }

    fun backBtnClicked() {
        viewModelScope.launch {
            eventChannel.emit(ChatSettingsNameEvent.Close)
        }
    }
}
