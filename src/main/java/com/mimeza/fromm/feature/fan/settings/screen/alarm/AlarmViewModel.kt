package com.mimeza.fromm.feature.fan.settings.screen.alarm

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.common.AlarmPreviewParam
import com.mimeza.fromm.domain.fan.usecases.common.SetAlarmUseCase
import kotlinx.coroutines.launch

class AlarmViewModel(
    private val alarmUseCase: SetAlarmUseCase,
) :
    MviViewModel<AlarmState, AlarmEvent>(AlarmState(false)) {

    override fun handleAction(action: AlarmEvent) {
        // Use super here. Calling handleAction would re-enter this override and recurse.
        super.handleAction(action)
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is Back -> sendEffect(Back.INSTANCE)
                is OnLaunch -> reduce(Initialize(action.isAlarmPreviewed))
                is OnAlarmChecked -> {
                    // The state changes only after the use case returns. If the use case throws,
                    // the coroutine ends before the state changes.
                    alarmUseCase(AlarmPreviewParam(action.checked))
                    reduce(ChangeAlarmPreviewed(action.checked))
                }
            }
        }
    }

    override suspend fun onHandleException(e: Throwable) {}
}
