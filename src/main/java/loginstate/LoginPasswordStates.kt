package loginstate

import ui.text.UiText

/** The older sign-in's password check. */
sealed interface ValidationState {
    /** Nothing typed yet since the screen opened. */
    data object Unknown : ValidationState

    data object Empty : ValidationState

    /** A request is under way: the earlier error is cleared. */
    data object Cleared : ValidationState

    /** The password rules: at least eight characters, and letters with digits. */
    data class Regex(val hasNumber: Boolean, val hasSpecial: Boolean) : ValidationState

    /** The server refused the password. */
    data class Error(val error: UiText) : ValidationState
}

/** Whether the soft keyboard of the older sign-in's password screen is shown. */
sealed interface KeyboardState {
    data object Shown : KeyboardState

    data object Hidden : KeyboardState
}
