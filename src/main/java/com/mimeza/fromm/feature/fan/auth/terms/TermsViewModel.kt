package com.mimeza.fromm.feature.fan.auth.terms

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.core.architecture.mvi.Reducer
import kotlinx.coroutines.launch

internal class TermsViewModel(
    reducer: Reducer,
) : MviViewModel<TermsState, TermsAction>(reducer) {
    // Errors raised while handling actions are ignored on this screen.
    override suspend fun onError(e: Throwable) {
    }

    override fun onAction(action: TermsAction) {
        super.onAction(action)
        // Failures in these handlers go to errorHandler, which ends in the empty onError, so they
        // are dropped silently.
        viewModelScope.launch(errorHandler) {
            when (action) {
                Dismiss -> emit(Loading)
                Accept -> {
                    // The checked value comes from the state at handling time, and Loaded is
                    // emitted only after UpdateChecked.
                    val checked = state.value.updateChecked
                    emit(UpdateChecked(checked))
                    emit(Loaded)
                }

                is Toggle -> emit(ToggleEffect(action.id))
                is OpenUrl -> sendEffect(OpenUrlEffect(action.url))
                is ShowMessage -> sendEffect(ShowMessageEffect(action.message, action.isError))
            }
        }
    }
}
