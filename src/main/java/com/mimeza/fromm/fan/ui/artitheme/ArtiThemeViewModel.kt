/*
 * Drives a theme picker screen. It loads theme cards, picks the dialog to show when a theme is
 * chosen or downloaded, applies a theme, and records download results. The screen reads
 * themesState for the cards, loadingState while loading, and uiEventsFlow for the current dialog;
 * most handlers set that dialog and Idle clears it. The download handler checks minVersion first,
 * and both the pick and download handlers look up the friend list for best-friend-only themes
 * before choosing an event. Use-case and repository calls run on Dispatchers.IO inside
 * single-value flows, and their failures go to handleError.
 */
package com.mimeza.fromm.fan.ui.artitheme

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import app.theme.SettingsArtiThemeItem.DownloadableType
import com.mimeza.fromm.domain.fan.usecases.apptheme.DownloadThemeParams
import com.mimeza.fromm.domain.fan.usecases.apptheme.DownloadThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.LoadThemesParams
import com.mimeza.fromm.domain.fan.usecases.apptheme.LoadThemesUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.SetThemeParams
import com.mimeza.fromm.domain.fan.usecases.apptheme.SetThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.ThemeResult
import com.mimeza.fromm.domain.fan.usecases.common.compareVersions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import links.UrlManager
import repository.ArtiRepository
import tracker.ActivityTracker

class ArtiThemeViewModel(
    private val themeSource: LoadThemesUseCase,
    private val applyThemeUseCase: SetThemeUseCase,
    private val themeTracker: ActivityTracker,
    private val friendsSource: ArtiRepository,
    private val urlManager: UrlManager,
    private val themeDownloader: DownloadThemeUseCase,
) : BaseViewModel() {

    /**
     * Starts as an empty list until loadThemes emits; downloadCompleted and ApplyThemeCollector
     * rebuild it from its current value.
     */
    private val mutableThemesFlow = MutableStateFlow(ArtiThemeListState(emptyList()))
    val themesState: StateFlow<ArtiThemeListState> = mutableThemesFlow.asStateFlow()

    /**
     * StateFlow drops a value equal to the current one, so emitting the same event twice in a row
     * notifies collectors once; Idle is both the start value and the reset value.
     */
    private val themeEvents = MutableStateFlow<ArtiThemeUiEvent>(ArtiThemeUiEvent.Idle)
    val uiEventsFlow: StateFlow<ArtiThemeUiEvent> = themeEvents.asStateFlow()

    /** The addresses the screen opens outside the app. */
    private val openUrlEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val openUrl: SharedFlow<String> = openUrlEvents.asSharedFlow()

    private val downloadEvents = MutableSharedFlow<Unit>(replay = 0)
    val downloadEventsFlow: SharedFlow<Unit> = downloadEvents.asSharedFlow()

    /**
     * True from the start of loadThemes until its flow finishes, whether that flow succeeded or
     * failed.
     */
    private val mutableLoadingFlow = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = mutableLoadingFlow.asStateFlow()

    fun loadThemes() {
        viewModelScope.launch {
            mutableLoadingFlow.emit(true)
            flow { emit(themeSource.execute(LoadThemesParams(APP_VERSION))) }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .onCompletion { mutableLoadingFlow.emit(false) }
                .collect { loaded ->
                    // The applied theme is the selected one; a saved theme needs no download.
                    mutableThemesFlow.emit(ArtiThemeListState(loaded.themes.map {
                        // If appliedThemeId matches no card, every card starts unselected.
                        ThemeCardState(it, it.downloadableType == DownloadableType.ALREADY_DOWNLOADED,
                            it.artiThemeInfo.metaData.id == loaded.appliedThemeId)
                    }))
                }
        }
    }

    /**
     * Picking runs no version check. A best-friend-only theme becomes SelectTheme only when
     * hasBestFriendForTheme returns true, and BestFriendRequired otherwise.
     */
    fun radioButtonClicked(theme: ThemeCardState) {
        viewModelScope.launch {
            if (theme.bestFriendOnly) {
                if (hasBestFriendForTheme(theme.groupIds, theme.groupOnly)) {
                    themeEvents.emit(ArtiThemeUiEvent.SelectTheme(theme))
                } else {
                    themeEvents.emit(ArtiThemeUiEvent.BestFriendRequired(theme))
                }
            } else {
                themeEvents.emit(ArtiThemeUiEvent.SelectTheme(theme))
            }
        }
    }

    fun downloadButtonClicked(theme: ThemeCardState) {
        viewModelScope.launch {
            // When this check passes, NeedUpdate is emitted and the best-friend lookup is skipped
            // entirely.
            if (compareVersions(theme.minVersion, APP_VERSION) > 0) {
                themeEvents.emit(ArtiThemeUiEvent.NeedUpdate(theme))
            } else if (theme.bestFriendOnly) {
                val dialog: ArtiThemeUiEvent =
                    if (hasBestFriendForTheme(theme.groupIds, theme.groupOnly)) {
                        ArtiThemeUiEvent.DownloadTheme(theme)
                    } else {
                        ArtiThemeUiEvent.BestFriendRequired(theme)
                    }
                themeEvents.emit(dialog)
            } else {
                themeEvents.emit(ArtiThemeUiEvent.DownloadTheme(theme))
            }
        }
    }

    fun onApplyClicked(theme: ThemeCardState) {
        viewModelScope.launch {
            flow { emit(applyThemeUseCase.execute(SetThemeParams(theme.id, theme.iconId))) }
                .flowOn(Dispatchers.IO)
                .catch { themeEvents.emit(ArtiThemeUiEvent.Idle); handleError(it) }
                .collect(ApplyThemeCollector(this@ArtiThemeViewModel, theme))
        }
    }

    // Group-only themes need a best friend in one of the theme's groups.
    private suspend fun hasBestFriendForTheme(
        groupIds: List<String>,
        groupOnly: Boolean,
    ): Boolean {
        // A failed lookup goes to handleError and leaves the flow empty, so firstOrNull gives null
        // and the theme counts as having no best friend.
        val bestFriends: List<app.friends.BestFriend>? =
            flow { emit(friendsSource.getFriends().bestFriends) }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .firstOrNull()
        return if (groupOnly) {
            // Example: theme groups ["a","b"] and a best friend in ["b","c"] intersect to ["b"],
            // giving true. No shared group, or a null list, gives false.
            val bestFriendGroupIds = bestFriends?.flatMap { it.arti.groupIds }
            bestFriendGroupIds != null && bestFriendGroupIds.intersect(groupIds.toSet()).isNotEmpty()
        } else {
            // Without groupOnly, any non-empty best-friend list is enough.
            !bestFriends.isNullOrEmpty()
        }
    }

    /**
     * Going back to Idle also lets a later equal event reach collectors, which StateFlow would
     * drop while that event is still the current value.
     */
    fun onDialogCancelClicked() {
        viewModelScope.launch {
            themeEvents.emit(ArtiThemeUiEvent.Idle)
        }
    }

    /**
     * Same reset as the dialog cancel, so the next download or pick event is delivered.
     */
    fun onCancelDownloadingClicked() {
        viewModelScope.launch {
            themeEvents.emit(ArtiThemeUiEvent.Idle)
        }
    }

    /**
     * The dialog closes first in both outcomes, and an id that matches no card leaves the list
     * untouched.
     */
    fun downloadCompleted(id: String, isSuccess: Boolean) {
        viewModelScope.launch {
            themeEvents.emit(ArtiThemeUiEvent.Idle)
            if (isSuccess) {
                // Copies the current list, swaps in the updated card and emits a new state,
                // leaving the old list unchanged.
                val themes = themesState.value.themes.toMutableList()
                val index = themes.indexOfFirst { it.id == id }
                if (index != -1) {
                    themes[index] = themes[index].copy(isDownloaded = true)
                    mutableThemesFlow.emit(ArtiThemeListState(themes))
                }
            } else {
                showError(9999L)
            }
        }
    }

    fun onClickFriendErrorConfirm(url: String) {
        viewModelScope.launch {
            // A theme without its own page opens the service's store page.
            themeEvents.emit(ArtiThemeUiEvent.Idle)
            openUrlEvents.emit(url.ifEmpty { urlManager.getStoreUrl() })
        }
    }

    /** Downloads the theme's images and saves it; true when it can be applied now. */
    suspend fun downloadTheme(theme: ThemeCardState): Boolean =
        themeDownloader.execute(DownloadThemeParams(theme.item)) == ThemeResult.Success

    /** After the theme is applied it is the only selected one and the confirmation closes. */
    private class ApplyThemeCollector(
        private val viewModel: ArtiThemeViewModel,
        private val theme: ThemeCardState,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // Reads the list as it stands when applying succeeds, so cards marked downloaded in
            // the meantime keep that flag; an empty list stays empty.
            val themes = viewModel.themesState.value.themes.map { it.copy(isSelected = it.id == theme.id) }
            viewModel.mutableThemesFlow.emit(ArtiThemeListState(themes))
            viewModel.themeEvents.emit(ArtiThemeUiEvent.Idle)
        }
    }

    private companion object {
        /** The app version a theme's minVersion is checked against. */
        const val APP_VERSION = "1.17.0"
    }
}
