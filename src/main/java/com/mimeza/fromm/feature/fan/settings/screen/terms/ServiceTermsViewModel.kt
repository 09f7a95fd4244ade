package com.mimeza.fromm.feature.fan.settings.screen.terms

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import kotlinx.coroutines.launch

class ServiceTermsViewModel : MviViewModel<ServiceTermsState, ServiceTermsAction>(
    initialState = ServiceTermsState(),
) {
    override fun handleAction(action: ServiceTermsAction) {
        super.handleAction(action)

        // super.handleAction runs first; each block gets its own coroutine, so suspended blocks
        // may interleave.
        viewModelScope.launch(exceptionHandler) {
            sendEffect(action.navigation)
        }
    }

    override suspend fun onHandleException(e: Throwable) {}
}
