package com.mimeza.fromm.fan.ui.home.settings.version

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.common.CurrentVersionParam
import com.mimeza.fromm.domain.fan.usecases.common.compareVersions
import event.SettingsVersionEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.CommonRepository
import state.SettingsVersionState

/**
 * The older settings' version screen: the app's version against the latest one the backend's
 * config names (fetched for the settings screen); the update button shows when that one is newer.
 */
class SettingsVersionViewModel(
    private val commonRepository: CommonRepository,
) : BaseViewModel() {
    private val _uiState = MutableStateFlow<SettingsVersionState>(SettingsVersionState.Loading)
    val uiState = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<SettingsVersionEvent>(extraBufferCapacity = 4)
    val events = _events.asSharedFlow()

    fun load() {
        viewModelScope.launch {
            // A failed fetch keeps the config last fetched (the splash's), if any.
            runCatching { commonRepository.fetchAndActivateConfig(true) }.onFailure { handleError(it) }
            val current = CurrentVersionParam().currentVersion
            val latest = commonRepository.getConfig()?.fanLatestVersion.orEmpty()
            _uiState.value = SettingsVersionState.Loaded(
                isUpdatable = latest.isNotEmpty() && compareVersions(current, latest) < 0,
                latestVersion = latest,
                currentVersion = current,
            )
        }
    }

    fun backButtonClicked() {
        _events.tryEmit(SettingsVersionEvent.Close)
    }

    fun updateButtonClicked() {
        _events.tryEmit(SettingsVersionEvent.Restart)
    }
}
