package com.mimeza.fromm.fan.ui.settings.alarm

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fanlegacy.usecase.SetAlarmEnabledUseCase
import com.microsoft.clarity.ii.b2
import com.microsoft.clarity.xk.a
import com.microsoft.clarity.xk.b
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SettingsAlarmViewModel(
    private val useCase: SetAlarmEnabledUseCase
) : BaseViewModel() {

    /**
     * There is no replay or buffer, so an event emitted while nothing collects is not kept.
     */
    private val sharedEvents = MutableSharedFlow<b>()
    val events = sharedEvents.asSharedFlow()

    /**
     * Each toggle launches its own request. Only a successful result emits a(isChecked), and a
     * failure emits nothing.
     */
    fun onSwitchChange(isChecked: Boolean) = viewModelScope.launch {
        useCase(b2(isChecked))
            .flowOn(Dispatchers.IO)
            .collect { result ->
                result.onSuccess {
                    sharedEvents.emit(a(isChecked))
                }
            }
    }
}
