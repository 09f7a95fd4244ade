package com.mimeza.fromm.feature.fan.settings.screen.global

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.common.SaveFanSettingUseCase
import kotlinx.coroutines.launch

class GlobalSettingViewModel(
    val settingsUseCase: SaveFanSettingUseCase,
) : BaseViewModel<MediaState, GlobalSettingAction, GlobalSettingEffect>(
    MediaState(false)
) {

    override suspend fun handleException(e: Throwable) {
        log("onHandleException $e")
        emitEffect(GlobalSettingEffect.ExceptionAction)
    }

    override fun action(action: GlobalSettingAction) {
        // Base handling runs first; the save below then starts in its own coroutine.
        super.action(action)
        viewModelScope.launch(exceptionHandler) {
            // Only OnClickToggle saves anything; every other action ends after the base handling.
            when (action) {
                is GlobalSettingScreenAction.OnClickToggle ->
                    settingsUseCase(action.enabled)

                else -> Unit
            }
        }
    }
}
