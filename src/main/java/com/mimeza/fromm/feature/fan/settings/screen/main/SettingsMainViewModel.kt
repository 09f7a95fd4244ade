/*
 * Maps settings-screen actions to state changes and navigation effects, each handled in a
 * coroutine launched with exceptionHandler. Init copies the session email and the isPreviewed flag
 * into state. Open actions send a destination effect, some carrying values read from the current
 * state. So those values are only the stored ones once Init has been handled, and stay at the
 * initial values before that.
 */
package com.mimeza.fromm.feature.fan.settings.screen.main

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.domain.fan.usecases.common.GetIsChinaOptimizationUseCase
import kotlinx.coroutines.launch

/**
 * Starts with empty strings and a false flag until real values arrive.
 */
class SettingsMainViewModel(
    private val sessionPreferences: FanSessionPreferenceDataSource,
    private val getIsChinaOptimizationUseCase: GetIsChinaOptimizationUseCase,
) : MviViewModel<SettingsMainScreenState, SettingsMainScreenAction>(
    SettingsMainScreenState("", "", false)
) {

    /**
     * Left empty, so this view model takes no action of its own on an exception.
     */
    override suspend fun onHandleException(e: Throwable) {}

    override fun handleAction(action: SettingsMainScreenAction) {
        super.handleAction(action)
        // Each action runs in its own coroutine, so navigation happens after handleAction has
        // returned.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                SettingsMainScreenAction.Init -> reduce {
                    // isAlarmEnabled is filled from isPreviewed. Init does not touch
                    // latestVersion.
                    it.copy(email = sessionPreferences.email, isAlarmEnabled = sessionPreferences.isPreviewed)
                }
                // state.value is read when the coroutine runs, so this sends false if Init has not
                // yet been reduced.
                SettingsMainScreenAction.OpenAlarm -> sendEffect(AlarmDestination(state.value.isAlarmEnabled))
                SettingsMainScreenAction.OpenAutoPay -> sendEffect(AutoPayDestination(state.value.email))
                SettingsMainScreenAction.OpenNotice -> sendEffect(NoticeDestination)
                SettingsMainScreenAction.OpenFanProfile -> sendEffect(FanProfileDestination)
                SettingsMainScreenAction.OpenDisplayOptions -> sendEffect(DisplayOptionsDestination)
                // The switch is read when the row is opened, so the screen starts on the stored value.
                SettingsMainScreenAction.OpenGlobalSetting ->
                    sendEffect(GlobalSettingDestination(getIsChinaOptimizationUseCase().isChinaOptimizationEnabled))
                SettingsMainScreenAction.OpenMyEmoticon -> sendEffect(MyEmoticonDestination)
                SettingsMainScreenAction.OpenServiceTerms -> sendEffect(ServiceTermsDestination)
                SettingsMainScreenAction.OpenHelpCenter -> sendEffect(HelpCenterDestination)
                // latestVersion keeps its initial value unless something outside this class
                // updates it.
                SettingsMainScreenAction.OpenVersion -> sendEffect(VersionDestination(state.value.latestVersion))
                SettingsMainScreenAction.OpenWithdrawal -> sendEffect(WithdrawalDestination)
                SettingsMainScreenAction.Close -> sendEffect(CloseDestination)
            }
        }
    }
}
