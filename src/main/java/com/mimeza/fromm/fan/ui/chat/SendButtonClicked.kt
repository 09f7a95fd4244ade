/*
 * Sends a chat message only once a forbidden-word check passes. Blank text is ignored. The check
 * runs on the IO dispatcher, and its errors go to handleError, so nothing is sent. Each result
 * updates the input state. An empty result launches sendChat, and any hit stops there.
 */
package com.mimeza.fromm.fan.ui.chat

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.domain.fanlegacy.usecase.ForbiddenWordsParams
import com.mimeza.fromm.domain.fanlegacy.usecase.GetForbiddenWordsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal suspend fun ChatViewModel.sendButtonClicked(inputText: String) {
    if (inputText.isBlank()) return
    val params = ForbiddenWordsParams(
        message = inputText,
        type = GetForbiddenWordsUseCase.Type.CHAT,
        starId = currentStarId
    )
    searchUseCase.execute(params = params)
        .flowOn(Dispatchers.IO)
        .catch {
            handleError(it)
        }
        .collect {
            val hasForbiddenWords = it.isNotEmpty()
            updateInputText(
                isSearchCompleted = true,
                hasForbiddenWords = hasForbiddenWords,
                inputText = inputText
            )
            if (hasForbiddenWords) return@collect
            viewModelScope.launch {
                sendChat(inputText)
            }
            // Runs right after the launch, without waiting for sendChat to finish.
            emitAsyncInProgressEvent(false)
        }
}
