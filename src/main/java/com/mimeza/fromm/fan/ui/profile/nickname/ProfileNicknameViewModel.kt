/*
 * Checks a typed nickname with a use case and drives the nickname screen through two streams.
 * textChange turns each edit into a Reset or count state, starting from Prefill. okBtnClicked runs
 * the check on the IO dispatcher, sends failures to handleError and maps the result to an Error
 * state or a Save event. Back and Save go out on a shared flow with no replay, so only collectors
 * active at emit time receive them.
 */
package com.mimeza.fromm.fan.ui.profile.nickname

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusParam
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusResult
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusSuccess
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase as GetForbiddenWordsUseCase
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
import event.NicknameEvent
import state.NicknameState

class ProfileNicknameViewModel(
    private val forbiddenWordsUseCase: GetForbiddenWordsUseCase
) : BaseViewModel() {

    /**
     * Internal, so other code in this module can also push states here.
     */
    internal val nicknameState = MutableStateFlow<NicknameState>(NicknameState.Prefill)
    val nicknameStateFlow: StateFlow<NicknameState> = nicknameState.asStateFlow()

    private val eventFlow = MutableSharedFlow<NicknameEvent>()
    val events = eventFlow.asSharedFlow()

    fun backBtnClicked() {
        viewModelScope.launch {
            eventFlow.emit(NicknameEvent.Back)
        }
    }

    fun okBtnClicked(nickName: String) {
        viewModelScope.launch {
            // Only the checked value is lowercased; the typed casing is kept for the error text in
            // handleForbiddenWords.
            EditStatusParam(
                "nickname",
                nickName.lowercase()
            ).let {
                // catch covers only the upstream use-case call; an exception thrown while
                // collecting is not caught here.
                flow { emit(forbiddenWordsUseCase.execute(it)) }
                    .flowOn(Dispatchers.IO)
                    .catch { cause ->
                        handleError(cause)
                    }
                    .collect { result ->
                        handleForbiddenWords(result, nickName)
                    }
            }
        }
    }

    fun textChange(text: String) {
        viewModelScope.launch {
            val state = if (text.isEmpty()) {
                NicknameState.Reset
            } else {
                // Counts UTF-16 units, so "abc" gives Count(3), while an emoji made of a surrogate
                // pair counts as 2.
                NicknameState.Count(text.length)
            }

            nicknameState.emit(state)
        }
    }

    /**
     * A refused nickname shows the typed text with its forbidden word marked; an accepted one is
     * handed to the fragment to save.
     */
    private suspend fun handleForbiddenWords(result: EditStatusResult, nickName: String) {
        if (result is EditStatusSuccess) {
            val word = result.forbiddenWord
            // With nickName "MyBadword" and word "badword", the case-insensitive match yields
            // "My<font color='#FF3B30'>badword</font>", showing the word's casing rather than the
            // typed one. An empty word leaves the text unmarked.
            nicknameState.emit(NicknameState.Error(
                if (word.isEmpty()) nickName else nickName.replace(word, "<font color='#FF3B30'>$word</font>", ignoreCase = true)
            ))
        } else {
            eventFlow.emit(NicknameEvent.Save)
        }
    }
}
