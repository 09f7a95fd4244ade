/*
 * Saves the alarm preview setting each time the switch changes, and reports confirmed changes to
 * the screen as one-off events. Work runs in viewModelScope, and the use case's flow runs on the
 * IO dispatcher.
 */
package com.mimeza.fromm.fan.ui.settings.alarm

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.common.AlarmPreviewParam
import com.mimeza.fromm.domain.fanlegacy.usecase.SetIsAlarmPreviewedUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SettingsAlarmViewModel(
    private val useCase: SetIsAlarmPreviewedUseCase
) : BaseViewModel() {

    /**
     * No replay and no buffer: emit waits for active collectors, and a value emitted with no
     * collector is dropped.
     */
    private val sharedEvents = MutableSharedFlow<SettingsAlarmEvent>()
    val events = sharedEvents.asSharedFlow()

    /**
     * Each toggle launches its own request. Only a successful result emits AlarmPreviewChanged(isChecked), and a
     * failure emits nothing.
     */
    fun onSwitchChange(isChecked: Boolean) = viewModelScope.launch {
        // The event carries the switch value, not the use case's output. Each value the use case
        // emits produces one event, and the exception caught by catch is wrapped and then ignored.
        useCase(AlarmPreviewParam(isChecked))
            .map { Result.success(it) }
            .catch { emit(Result.failure(it)) }
            .flowOn(Dispatchers.IO)
            .collect { result ->
                result.onSuccess {
                    sharedEvents.emit(AlarmPreviewChanged(isChecked))
                }
            }
    }
}
