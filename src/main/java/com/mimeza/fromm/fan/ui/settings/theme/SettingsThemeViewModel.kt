package com.mimeza.fromm.fan.ui.settings.theme

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fanlegacy.usecase.UpdateThemeUseCase
import com.mimeza.fromm.fan.R
import com.microsoft.clarity.ii.f0
import com.microsoft.clarity.ii.u1
import com.microsoft.clarity.qi.k1
import com.microsoft.clarity.xs.h0
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SettingsThemeViewModel(
    private val getThemeUseCase: f0,
    private val updateThemeUseCase: UpdateThemeUseCase
) : BaseViewModel() {
    /**
     * Starts with an empty option list until load() delivers a theme.
     */
    private val _themeState = MutableStateFlow(com.microsoft.clarity.jl.a(emptyList<k1>()))
    val themeStateFlow = _themeState.asStateFlow()

    private val _themeEvents = MutableSharedFlow<String>()
    val themeEventsFlow = _themeEvents.asSharedFlow()

    fun onItemClicked(item: k1) {
        viewModelScope.launch {
            updateThemeUseCase(u1(item.themeMode))
                .flowOn(h0.b)
                .catch { alertError(it) }
                .collect {
                    // The list is rebuilt from the clicked mode only after the update emits. If
                    // the update fails, the error is alerted and the current selection stays
                    // unchanged.
                    _themeState.emit(com.microsoft.clarity.jl.a(buildThemeOptions(item.themeMode)))
                    // This shared flow has no replay or buffer, so the event is dropped when
                    // nobody is collecting and suspends until current collectors receive it.
                    _themeEvents.emit(item.themeMode)
                }
        }
    }

    fun load() {
        viewModelScope.launch {
            // On failure the state keeps its previous value, which is the empty list on a first
            // load.
            getThemeUseCase.a()
                .flowOn(h0.b)
                .catch { throwable ->
                    // Failures while loading are only logged, formatted like any object (arrays by content)
                    val cause: Any? = throwable
                    com.microsoft.clarity.co.b.a.b(
                        when {
                            cause == null -> "null"
                            !cause.javaClass.isArray -> cause.toString()
                            cause is BooleanArray -> cause.contentToString()
                            cause is ByteArray -> cause.contentToString()
                            cause is CharArray -> cause.contentToString()
                            cause is ShortArray -> cause.contentToString()
                            cause is IntArray -> cause.contentToString()
                            cause is LongArray -> cause.contentToString()
                            cause is FloatArray -> cause.contentToString()
                            cause is DoubleArray -> cause.contentToString()
                            cause is Array<*> -> cause.contentDeepToString()
                            else -> "Couldn't find a correct type for the object"
                        }
                    )
                }
                .collect { theme ->
                    _themeState.value = com.microsoft.clarity.jl.a(buildThemeOptions(theme))
                }
        }
    }

    /**
     * Always returns three options in the fixed order system, light, dark. An empty mode counts as
     * "system", so "" selects the first entry. Any other unknown mode selects none.
     */
    private fun buildThemeOptions(current: String): ArrayList<k1> =
        arrayListOf(
            k1(
                title = com.microsoft.clarity.bh.a(R.string.settings_theme_system),
                selected = current == "system" || current.isEmpty(),
                themeMode = "system"
            ),
            k1(
                title = com.microsoft.clarity.bh.a(R.string.settings_theme_light),
                selected = current == "light",
                themeMode = "light"
            ),
            k1(
                title = com.microsoft.clarity.bh.a(R.string.settings_theme_dark),
                selected = current == "dark",
                themeMode = "dark"
            )
        )
}
