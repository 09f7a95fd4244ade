package com.mimeza.fromm.feature.fan.settings.screen.alarm

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.common.SetAlarmRequest
import com.mimeza.fromm.domain.fan.usecases.common.SetAlarmUseCase
import kotlinx.coroutines.launch

class AlarmViewModel(
    private val alarmUseCase: SetAlarmUseCase,
) :
    MviViewModel<AlarmAction, AlarmEffect, AlarmNavEvent>(AlarmState(false)) {

    fun handleAction(action: AlarmAction) {
        // Use super here. Calling dispatch would re-enter the override below and recurse.
        super.dispatch(action)
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                ClickBackAction -> sendNavEvent(AlarmNavEvent)
                is ShowErrorAction -> emitEffect(ShowErrorEffect(action.error))
                is SetAlarmAction -> {
                    // AlarmChangedEffect is emitted only after the use case returns. If the use
                    // case throws, the coroutine ends before the effect is sent.
                    alarmUseCase(SetAlarmRequest(action.value))
                    emitEffect(AlarmChangedEffect(action.value))
                }
            }
        }
    }

    override suspend fun handleError(throwable: Throwable) {}

    /**
     * Every action is sent through handleAction, so state dispatch and side effects stay together.
     */
    override fun dispatch(action: AlarmAction) {
        handleAction(action)
    }
}
