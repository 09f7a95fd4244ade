package state

/** The older home's settings list: loading until its rows arrive. */
sealed interface SettingsState {
    data object Loading : SettingsState
}

/** The settings list's rows (item.Settings*Item). */
data class Loaded(val items: List<Any>) : SettingsState
