package com.mimeza.fromm.fan.ui.artitheme

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.utils.extensions.emitState
import com.mimeza.fromm.domain.fanlegacy.usecase.CheckFriendStatusUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.SaveCurrentThemeIdUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class ArtiThemeViewModel(
    private val themeSource: com.microsoft.clarity.z4.s,
    private val applyThemeUseCase: SaveCurrentThemeIdUseCase,
    private val themeTracker: com.microsoft.clarity.ap.b,
    private val themeDownloader: com.microsoft.clarity.i6.i,
    private val friendCheckUseCase: CheckFriendStatusUseCase,
) : BaseViewModel() {

    private val mutableThemesFlow = MutableStateFlow(com.microsoft.clarity.si.g(emptyList()))
    val themesState: StateFlow<com.microsoft.clarity.si.g> = mutableThemesFlow.asStateFlow()

    private val mutableDialogFlow = MutableStateFlow(com.microsoft.clarity.ri.b("", "", false))
    val dialogState: StateFlow<com.microsoft.clarity.ri.b> = mutableDialogFlow.asStateFlow()

    /**
     * StateFlow drops a value equal to the current one, so emitting the same event twice in a row
     * notifies collectors once; si.d is both the start value and the reset value.
     */
    private val uiEvents = MutableStateFlow<com.microsoft.clarity.si.f>(com.microsoft.clarity.si.d)
    val uiEventsFlow: StateFlow<com.microsoft.clarity.si.f> = uiEvents.asStateFlow()

    /**
     * With replay 0, an emission made while nothing is collecting is lost.
     */
    private val downloadEvents = MutableSharedFlow<Unit>(replay = 0)
    val downloadEventsFlow: SharedFlow<Unit> = downloadEvents.asSharedFlow()

    private val mutableLoadingFlow = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = mutableLoadingFlow.asStateFlow()

    fun loadThemes() {
        viewModelScope.launch {
            mutableLoadingFlow.emit(true)
            com.microsoft.clarity.hh.f(themeSource.a_2.b(), themeSource, 8)
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .onCompletion { mutableLoadingFlow.emit(false) }
                .collect(com.microsoft.clarity.ri.c(this@ArtiThemeViewModel, 0))
        }
    }

    fun radioButtonClicked(theme: com.microsoft.clarity.qi.g) {
        viewModelScope.launch {
            if (theme.bestFriendOnly) {
                if (hasBestFriendForTheme(theme.groupIds, theme.groupOnly)) {
                    uiEvents.emit(com.microsoft.clarity.si.a(theme))
                } else {
                    uiEvents.emit(com.microsoft.clarity.si.c(theme))
                }
            } else {
                uiEvents.emit(com.microsoft.clarity.si.a(theme))
            }
        }
    }

    fun downloadButtonClicked(theme: com.microsoft.clarity.qi.g) {
        viewModelScope.launch {
            // When this check passes, si.e is emitted and the best-friend lookup is skipped
            // entirely.
            if (com.microsoft.clarity.ra.d.G(
                    com.microsoft.clarity.dh.b("1.17.0"),
                    com.microsoft.clarity.dh.b(theme.minVersion),
                )
            ) {
                uiEvents.emit(com.microsoft.clarity.si.e(theme))
            } else if (theme.bestFriendOnly) {
                val dialog: com.microsoft.clarity.si.f =
                    if (hasBestFriendForTheme(theme.groupIds, theme.groupOnly)) {
                        com.microsoft.clarity.si.b(theme)
                    } else {
                        com.microsoft.clarity.si.c(theme)
                    }
                uiEvents.emit(dialog)
            } else {
                uiEvents.emit(com.microsoft.clarity.si.b(theme))
            }
        }
    }

    fun onApplyClicked(theme: com.microsoft.clarity.qi.g) {
        viewModelScope.launch {
            applyThemeUseCase.invoke(com.mimeza.fromm.domain.fan.usecase.SaveCurrentThemeIdRequest(theme.id))
                .flowOn(Dispatchers.IO)
                .collect(ApplyThemeCollector(this@ArtiThemeViewModel, theme))
        }
    }

    // Group-only themes need a best friend in one of the theme's groups.
    private suspend fun hasBestFriendForTheme(
        groupIds: List<String>,
        groupOnly: Boolean,
    ): Boolean {
        // Only the first emission is used; an empty flow yields null, which makes the result
        // false.
        val bestFriends: com.microsoft.clarity.ii.h0? =
            com.microsoft.clarity.hh.f(themeDownloader.b.b(), themeDownloader, 9)
                .flowOn(Dispatchers.IO)
                .firstOrNull()
        return if (groupOnly) {
            // Example: theme groups ["A","B"] and friend group ids ["B","C"] intersect on "B", so
            // this returns true.
            val bestFriendGroupIds = bestFriends?.a_2?.flatMap { it.n }
            bestFriendGroupIds != null && bestFriendGroupIds.intersect(groupIds.toSet()).isNotEmpty()
        } else {
            // When the theme is not group-only, any non-empty list passes; a null result or null
            // list fails.
            !bestFriends?.a_2.isNullOrEmpty()
        }
    }

    fun onDialogCancelClicked() {
        viewModelScope.launch {
            uiEvents.emit(com.microsoft.clarity.si.d)
        }
    }

    fun onCancelDownloadingClicked() {
        viewModelScope.launch {
            uiEvents.emit(com.microsoft.clarity.si.d)
        }
    }

    fun downloadCompleted(id: String, isSuccess: Boolean) {
        viewModelScope.launch {
            // The event is reset before the outcome is handled, so the download state ends on
            // success and on failure.
            uiEvents.emit(com.microsoft.clarity.si.d)
            if (isSuccess) {
                val themes = themesState.value.a_2.toMutableList()
                val index = themes.indexOfFirst { it.id == id }
                // An id missing from the current list leaves the themes unchanged.
                if (index != -1) {
                    // A new list is wrapped rather than changing the current one in place, so the
                    // state holds a new value.
                    themes[index] = themes[index].copy(isDownloaded = true)
                    mutableThemesFlow.emitState(com.microsoft.clarity.si.g(themes))
                }
            } else {
                showError(9999L)
            }
        }
    }

    fun onClickFriendErrorConfirm(url: String) {
        viewModelScope.launch {
            friendCheckUseCase.invoke(com.microsoft.clarity.ii.b(url, false))
                .flowOn(Dispatchers.IO)
                .collect(com.microsoft.clarity.ri.c(this@ArtiThemeViewModel, 1))
        }
    }
}
