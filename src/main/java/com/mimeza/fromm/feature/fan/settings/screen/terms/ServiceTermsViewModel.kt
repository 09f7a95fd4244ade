package com.mimeza.fromm.feature.fan.settings.screen.terms

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.launch

class ServiceTermsViewModel : BaseViewModel<ServiceTermsState, ServiceTermsAction, ServiceTermsEffect>(
    initialState = ServiceTermsState(),
) {
    override fun action(action: ServiceTermsAction) {
        super.action(action)

        // super.action runs first; each block gets its own coroutine, so suspended blocks may
        // interleave.
        viewModelScope.launch(internalExceptionHandler) {
            serviceTermsActionBlock(action)
        }
    }

    override suspend fun handleException(e: Throwable) {}
}
