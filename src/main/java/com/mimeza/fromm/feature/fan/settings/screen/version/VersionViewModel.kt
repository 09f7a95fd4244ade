/*
 * Turns version screen actions into a state update or a one-shot navigation effect.
 */
package com.mimeza.fromm.feature.fan.settings.screen.version

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import kotlinx.coroutines.launch

class VersionViewModel : MviViewModel<VersionState, VersionAction>(
    initialState = VersionState("", ""),
) {
    override fun handleAction(action: VersionAction) {
        super.handleAction(action)

        // Runs after super.handleAction, one coroutine per action, so handlers may interleave.
        viewModelScope.launch(exceptionHandler) {
            // VersionInitialize copies both versions into state through the Initialize reducer;
            // ClickUpdate emits OpenStore and ClickBack emits Close.
            when (action) {
                is VersionInitialize -> reduce(Initialize(action.currentVersion, action.latestVersion))
                ClickUpdate -> sendEffect(OpenStore)
                ClickBack -> sendEffect(Close)
            }
        }
    }

    /**
     * Left empty, so this override does nothing with the exception it receives.
     */
    override suspend fun onHandleException(e: Throwable) {}
}
