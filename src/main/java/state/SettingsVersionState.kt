package state

/** The older settings' version screen. */
sealed interface SettingsVersionState {
    data object Loading : SettingsVersionState

    /** The app's [currentVersion] and the [latestVersion] the backend names; [isUpdatable] when that one is newer. */
    data class Loaded(val isUpdatable: Boolean, val latestVersion: String, val currentVersion: String) : SettingsVersionState
}
