/*
 * Holds the global settings screen state, which starts with the option switched off, and turns
 * actions into state changes inside viewModelScope. Failures are logged and sent on as
 * ExceptionAction.
 */
package com.mimeza.fromm.feature.fan.settings.screen.global

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.common.SaveFanSettingUseCase
import kotlinx.coroutines.launch

class GlobalSettingViewModel(
    val settingsUseCase: SaveFanSettingUseCase,
) : MviViewModel<GlobalSettingState, GlobalSettingAction>(
    GlobalSettingState(false)
) {

    override suspend fun onHandleException(e: Throwable) {
        log("onHandleException $e")
        sendEffect(GlobalSettingEffect.ExceptionAction)
    }

    override fun handleAction(action: GlobalSettingAction) {
        // The base class receives every action first, before the launch below.
        super.handleAction(action)
        viewModelScope.launch(exceptionHandler) {
            // Only OnClickToggle saves anything; the switch shows the saved value only once it is
            // stored.
            when (action) {
                is OnLaunch -> reduce(Initialize(action.enabled))
                is OnClickToggle -> {
                    // If the save throws, the reduce below is skipped and the shown value stays as
                    // it was.
                    settingsUseCase(action.enabled)
                    reduce(UpdateChinaOptimization(action.enabled))
                }

                else -> Unit
            }
        }
    }
}
