/*
 * Backs the settings screen: it loads profile, theme and alarm data into a list held as screen
 * state, emits navigation and purchase-restore events, and patches single items of that list in
 * place. loadSettings has to fill the list first, because updateAlarm and updateTheme only edit
 * items that are already there and do nothing on the initial empty list. Click handlers and
 * restore reach the view only through the two event flows and loadingFlow.
 */
package com.mimeza.fromm.fan.ui.settings

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.base.utils.EventAction
import com.mimeza.fromm.core.utils.extensions.combine
import com.mimeza.fromm.core.utils.extensions.emitState
import com.mimeza.fromm.domain.fanlegacy.model.Theme
import com.mimeza.fromm.domain.fanlegacy.usecase.AlarmPreviewedUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.GetAlarmUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.GetProfileUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.GetThemeUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.RestorePurchaseUseCase
import com.mimeza.fromm.fan.ui.settings.main.state.SettingsMainState
import com.mimeza.fromm.core.base.common.AppSettings
import com.mimeza.fromm.domain.fanlegacy.model.AlarmItem
import com.mimeza.fromm.domain.fanlegacy.model.ThemeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class SettingViewModel(
    private val profileUseCase: GetProfileUseCase,
    private val appSettings: AppSettings,
    private val themeUseCase: GetThemeUseCase,
    private val alarmUseCase: GetAlarmUseCase,
    private val settingsFlowUseCase: AlarmPreviewedUseCase,
    private val restorePurchaseUseCase: RestorePurchaseUseCase
) : BaseViewModel() {

    /**
     * Starts as an empty Content, and every state this class emits is a Content, which the casts
     * in updateAlarm and updateTheme rely on.
     */
    private val _uiState = MutableStateFlow<SettingsMainState>(SettingsMainState.Content(emptyList()))
    val uiState: StateFlow<SettingsMainState> = _uiState.asStateFlow()

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the event, and an
     * event sent with no collector is lost.
     */
    private val _uiEvent = MutableSharedFlow<SettingUiEvent>()
    val uiEvent: SharedFlow<SettingUiEvent> = _uiEvent.asSharedFlow()

    /**
     * Carries restore-purchase outcomes apart from navigation events, with the same no-replay
     * behaviour.
     */
    private val _firebaseEvent = MutableSharedFlow<PurchaseEvent>()
    val firebaseEvent: SharedFlow<PurchaseEvent> = _firebaseEvent.asSharedFlow()

    fun onProfileClicked() {
        viewModelScope.launch {
            // The analytics event is logged before the navigation event is emitted.
            val firebaseCode = EventAction.CLICK_SECTION.eventName("my_profile")
            logEvent(firebaseCode, null)

            _uiEvent.emit(SettingUiEvent.Profile)
        }
    }

    fun onTermsClicked() {
        viewModelScope.launch { _uiEvent.emit(SettingUiEvent.Terms) }
    }

    fun onLeaveClicked() {
        viewModelScope.launch { _uiEvent.emit(SettingUiEvent.Leave) }
    }

    fun onVersionClicked() {
        viewModelScope.launch { _uiEvent.emit(SettingUiEvent.Version) }
    }

    fun onArtiThemeClicked() {
        viewModelScope.launch { _uiEvent.emit(SettingUiEvent.ArtiTheme) }
    }

    fun onThemeClicked() {
        viewModelScope.launch { _uiEvent.emit(SettingUiEvent.Theme) }
    }

    fun onAlarmClicked(isPreviewed: Boolean) {
        viewModelScope.launch { _uiEvent.emit(SettingUiEvent.AlarmClicked(isPreviewed)) }
    }

    fun onLinkItemClicked(url: String) {
        viewModelScope.launch { _uiEvent.emit(SettingUiEvent.LinkItemClicked(url)) }
    }

    /**
     * Only reports the click; the restore itself runs when restore() is called.
     */
    fun onRestorePurchaseClicked() {
        viewModelScope.launch { _firebaseEvent.emit(PurchaseEvent.RestoreClicked) }
    }

    fun restore() {
        viewModelScope.launch {
            // onCompletion resets loading on success, failure or cancellation; failures reach it
            // already turned into RestoreFailed by the catch above it.
            loadingFlow.emit(true)
            restorePurchaseUseCase()
                .flowOn(Dispatchers.Default)
                .catch { _firebaseEvent.emit(PurchaseEvent.RestoreFailed) }
                .onCompletion { loadingFlow.emit(false) }
                .collect {
                    // An empty result counts as a clean restore, while any non-empty result, even
                    // one entry, is reported as RestoreDoneWithError.
                    if (it.isEmpty()) {
                        _firebaseEvent.emit(PurchaseEvent.RestoreDone)
                    } else {
                        _firebaseEvent.emit(PurchaseEvent.RestoreDoneWithError)
                    }
                }
        }
    }

    fun loadSettings() {
        viewModelScope.launch {
            // Each combined profile, theme and alarm emission is paired one to one with the next
            // preview flag, so the state updates only when both sides have a value, and the stream
            // ends when either source ends. Upstream errors go to handleError and leave the state
            // unchanged.
            combine(
                profileUseCase(),
                themeUseCase(),
                alarmUseCase()
            ) { profile, theme, alarm ->
                Triple(
                    profile.profile,
                    theme.theme,
                    alarm.alarm
                )
            }
                // pairs the combined settings with the alarm preview flag
                .zip(settingsFlowUseCase()) { triple, isPreviewed -> Pair(triple, isPreviewed) }
                .flowOn(Dispatchers.Default)
                .catch { t ->
                    handleError(t)
                }
                .collect { makeResultList(it) }
        }
    }

    private suspend fun makeResultList(result: Pair<Triple<Profile, Theme, Alarm>, Boolean>) {
        result.let {
            val (triple, isPreviewed) = it
            val (profile, theme, alarm) = triple

            // Items are ordered profile, theme, alarm. The last value of the theme's locals map is
            // also saved as the official theme, and last() throws if that map is empty.
            val list = mutableListOf<MainItem>()
            list += profile
            list += ThemeItem(theme.apply { appSettings.setOfficialTheme(this.locals.values.last()) })

            val dailyAlarm = alarm.needDailyAlarm

            list += AlarmItem(dailyAlarm, profile.uid, isPreviewed)

            _uiState.emitState(SettingsMainState.Content(list))
        }
    }

    fun updateAlarm(isPreviewed: Boolean) {
        viewModelScope.launch {
            // Returns without change while no AlarmItem exists, as with the initial empty list.
            val currentList = (_uiState.value as SettingsMainState.Content).items
            val newList = currentList.toMutableList()

            val alarm = newList.filterIsInstance<AlarmItem>().firstOrNull() ?: return@launch

            // indexOf matches by equality, and because alarm is the first AlarmItem it finds that
            // same slot; the copy changes only isPreviewed.
            val index = newList.indexOf(alarm)
            newList[index] = alarm.copy(isPreviewed = isPreviewed)

            _uiState.emitState(SettingsMainState.Content(newList))
        }
    }

    fun updateTheme(newTheme: Theme) {
        viewModelScope.launch {
            // Same pattern as updateAlarm: only the first ThemeItem is replaced, and nothing
            // happens before loadSettings has filled the list.
            val currentList = (_uiState.value as SettingsMainState.Content).items
            val newList = currentList.toMutableList()

            val themeItem = newList.filterIsInstance<ThemeItem>().firstOrNull() ?: return@launch

            val index = newList.indexOf(themeItem)
            newList[index] = themeItem.copy(theme = newTheme)

            _uiState.emitState(SettingsMainState.Content(newList))
        }
    }
}
