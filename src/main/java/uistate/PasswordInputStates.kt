package uistate

import ui.text.UiText

/** The older sign-in's new-password check (password renewal). */
sealed interface ValidationResult

sealed interface PasswordInputState : ValidationResult {
    data object Empty : PasswordInputState

    /** No change to show (a request is under way). */
    data object Idle : PasswordInputState
}

/** The two password rules: at least eight characters ([isRegex1Valid]), letters with digits ([isRegex2Valid]). */
data class PasswordRuleState(val isRegex1Valid: Boolean, val isRegex2Valid: Boolean) : ValidationResult

/** The server refused the request with [error]. */
data class ErrorState(val error: UiText) : ValidationResult

/** Whether the new-password box has the focus (its keyboard shown). */
data object FocusedState

data object UnfocusedState
