package com.mimeza.fromm.feature.fan.auth.terms

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.fan.auth.screen.terms.OnClickTermsCheckAll
import com.mimeza.fromm.feature.fan.auth.screen.terms.ToEmail
import kotlinx.coroutines.launch

internal class TermsViewModel(
    initialState: TermsState,
) : MviViewModel<TermsState, TermsAction>(initialState) {
    // Errors raised while handling actions are ignored on this screen.
    override suspend fun onHandleException(e: Throwable) {
    }

    override fun handleAction(action: TermsAction) {
        super.handleAction(action)
        // Failures in these handlers go to exceptionHandler, which ends in the empty
        // onHandleException, so they are dropped silently.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                Dismiss -> sendEffect(TermsEffect.NavigateBack)
                Accept -> {
                    // The checked value comes from the state at handling time, and the step goes
                    // on to the email only once every required term is ticked.
                    val checked = state.value.updateChecked
                    if (state.value.isRequiredChecked) sendEffect(ToEmail(checked))
                }

                is OnClickTermsCheckAll -> emit(UpdateChecked(action.isAllChecked))
                is Toggle -> emit(ToggleEffect(action.id))
                is OpenUrl -> sendEffect(OpenUrlEffect(action.url))
                is ShowMessage -> sendEffect(ShowMessageEffect(action.message, action.isError))
            }
        }
    }

    private fun emit(reducer: Reducer) = reduce(reducer)
}
