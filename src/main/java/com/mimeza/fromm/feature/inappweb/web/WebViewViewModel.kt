package com.mimeza.fromm.feature.inappweb.web

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.FeedBoardRepository

@HiltViewModel
internal class WebViewViewModel @Inject constructor(
    private val repository: FeedBoardRepository,
) : BaseViewModel<WebViewState>(
    WebViewState(
        showLoading = false,
        showError = false,
        url = "",
        cookieKeyValues = listOf(),
    ),
) {
    /**
     * Every action must be a WebViewAction; any other MviAction throws ClassCastException here.
     */
    override fun logAction(action: MviAction) {
        dispatchAction(action as WebViewAction)
    }

    override suspend fun handleException(e: Throwable) {
    }

    /**
     * Calls the base logAction, not the override, so logging does not loop back into
     * dispatchAction.
     */
    fun dispatchAction(action: WebViewAction) {
        super.logAction(action)
        viewModelScope.launch(exceptionHandler) {
            handleWebAction(action)
        }
    }
}
