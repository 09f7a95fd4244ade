/*
 * Keeps the in-app web screen's state, which starts with no loading, no error, an empty url and no
 * cookies. Each action, whether it arrives through logAction or dispatchAction, is logged by the
 * base class and handled in its own viewModelScope coroutine. handleException turns a failure into
 * ShowErrorEvent.
 */
package com.mimeza.fromm.feature.inappweb.web

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.FeedBoardRepository

@HiltViewModel
internal class WebViewViewModel @Inject constructor(
    val feedBoardRepository: FeedBoardRepository,
) : BaseViewModel<WebViewAction>(
    WebViewState(
        showLoading = false,
        showError = false,
        url = "",
        cookieKeyValues = listOf(),
    ),
) {
    /**
     * Every action the screen sends is handed on to dispatchAction.
     */
    override fun logAction(action: WebViewAction) {
        dispatchAction(action)
    }

    override suspend fun handleException(e: Throwable) {
        emitReducer(ShowErrorEvent)
    }

    fun dispatchAction(action: WebViewAction) {
        // This calls the base logAction directly, because calling the overridden one would loop
        // back into dispatchAction without end.
        super.logAction(action)
        viewModelScope.launch(internalExceptionHandler) {
            handleAction(action)
        }
    }
}
