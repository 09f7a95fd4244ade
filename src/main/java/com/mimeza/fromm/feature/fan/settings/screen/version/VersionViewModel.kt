package com.mimeza.fromm.feature.fan.settings.screen.version

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.launch

class VersionViewModel : BaseViewModel<VersionState, VersionAction, VersionEffect>(
    initialState = VersionState("", ""),
) {
    override fun action(action: VersionAction) {
        super.action(action)

        // Runs after super.action, one coroutine per action, so handlers may interleave.
        viewModelScope.launch(internalExceptionHandler) {
            versionActionBlock(action)
        }
    }

    override suspend fun handleException(e: Throwable) {}
}
