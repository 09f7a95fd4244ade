/*
 * Holds the theme settings screen's state: a list of three theme options with one marked selected,
 * plus a one-off event carrying the chosen mode. load() reads the saved mode and builds the list
 * from it. onItemClicked() saves the clicked mode, then rebuilds the list and emits the event.
 * Both paths select options by the same lowercase mode strings.
 */
package com.mimeza.fromm.fan.ui.settings.theme

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.model.apptheme.ScreenMode
import com.mimeza.fromm.domain.fan.usecases.apptheme.GetAppThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.SetAppThemeUseCase
import com.mimeza.fromm.fan.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import model.ThemeItem
import resource.TextResource
import themestate.ThemeListState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SettingsThemeViewModel(
    private val getThemeUseCase: GetAppThemeUseCase,
    private val updateThemeUseCase: SetAppThemeUseCase
) : BaseViewModel() {
    /**
     * The list stays empty until load() or a successful click replaces it.
     */
    private val _themeState = MutableStateFlow(ThemeListState(emptyList<ThemeItem>()))
    val themeStateFlow = _themeState.asStateFlow()

    /**
     * Has no replay, so an event emitted while nothing is collecting is lost rather than delivered
     * later.
     */
    private val _themeEvents = MutableSharedFlow<String>()
    val themeEventsFlow = _themeEvents.asSharedFlow()

    fun onItemClicked(item: ThemeItem) {
        viewModelScope.launch {
            // Uppercasing maps "dark" to the constant DARK; valueOf throws on a string with no
            // matching constant, and that error goes to handleError, so neither state nor event is
            // emitted.
            flow { emit(updateThemeUseCase(ScreenMode.valueOf(item.themeMode.uppercase()))) }
                .flowOn(Dispatchers.Main.immediate)
                .catch { handleError(it) }
                .collect {
                    // The state is updated before the event is sent, so anything reacting to the
                    // event already sees the new selection.
                    _themeState.emit(ThemeListState(buildThemeOptions(item.themeMode)))
                    _themeEvents.emit(item.themeMode)
                }
        }
    }

    fun load() {
        viewModelScope.launch {
            // Lowercasing turns the stored constant, e.g. LIGHT, into "light", the form
            // buildThemeOptions compares against.
            flow { emit(getThemeUseCase().screenMode.name.lowercase()) }
                .flowOn(Dispatchers.IO)
                .catch { throwable ->
                    // Failures while loading are only logged, formatted like any object (arrays by content)
                    val cause: Any? = throwable
                    android.util.Log.e(
                        "SettingsThemeViewModel",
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
                    _themeState.value = ThemeListState(buildThemeOptions(theme))
                }
        }
    }

    /**
     * Builds a new list each call, always in the order system, light, dark. An empty string
     * selects system. A value matching none, e.g. "auto", leaves all three unselected.
     */
    private fun buildThemeOptions(current: String): ArrayList<ThemeItem> =
        arrayListOf(
            ThemeItem(
                title = TextResource(R.string.settings_theme_system),
                selected = current == "system" || current.isEmpty(),
                themeMode = "system"
            ),
            ThemeItem(
                title = TextResource(R.string.settings_theme_light),
                selected = current == "light",
                themeMode = "light"
            ),
            ThemeItem(
                title = TextResource(R.string.settings_theme_dark),
                selected = current == "dark",
                themeMode = "dark"
            )
        )
}
