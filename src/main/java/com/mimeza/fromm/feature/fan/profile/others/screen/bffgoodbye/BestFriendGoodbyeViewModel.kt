/*
 * Handles the goodbye screen's actions as an MVI view model. Each action runs in its own coroutine
 * on viewModelScope, which calls a use case and then either updates state through reduce or sends
 * a one-off effect through sendEffect. State starts with an empty profile, the initial flags and
 * clicked set to false.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.bffgoodbye

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.arti.GoodbyeParams
import com.mimeza.fromm.domain.fan.usecases.arti.GoodbyeUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.ProfileParams
import com.mimeza.fromm.domain.fan.usecases.arti.ProfileUseCase
import kotlinx.coroutines.launch
import uimodel.ProfileDefaults

class BestFriendGoodbyeViewModel(
    private val goodbyeUseCase: GoodbyeUseCase,
    private val profileUseCase: ProfileUseCase,
) : MviViewModel<
    BestFriendGoodbyeState,
    BestFriendGoodbyeAction,
    >(
    initialState = BestFriendGoodbyeState(
        profile = ProfileDefaults.empty,
        flags = FlagsDefaults.initial,
        clicked = false,
    ),
) {
    override suspend fun onHandleException(e: Throwable) {
        // Hides loading first, so a failure between ShowLoading and HideLoading in Load does not
        // leave the loading indicator on.
        reduce(HideLoading)
        reduce(ErrorShown)
    }

    override fun handleAction(action: BestFriendGoodbyeAction) {
        super.handleAction(action)

        // Each action gets a separate coroutine, so actions sent close together can overlap and
        // finish in any order.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                Load -> {
                    // This snapshot is taken before ShowLoading, and the fan id is read from the
                    // profile that is already in state.
                    val value = state.value
                    reduce(ShowLoading)
                    val profile = profileUseCase.execute(
                        ProfileParams(
                            fanId = value.profile.fan.id,
                        ),
                    )
                    // The fetched profile value goes out as a message effect and is not stored in
                    // state.
                    sendEffect(ShowMessage(profile.value))
                    reduce(HideLoading)
                }
                is Confirm -> {
                    val removed = goodbyeUseCase.execute(
                        params = GoodbyeParams(
                            reason = action.reason,
                        ),
                    )
                    // The goodbye result's value is passed to CancelLoading as accounts.
                    reduce(CancelLoading(accounts = removed.value))
                }
                // Dismiss sends a message effect whose message is null.
                Dismiss -> sendEffect(ShowMessage(message = null))
                Close -> reduce(ClosePage)
            }
        }
    }
}
