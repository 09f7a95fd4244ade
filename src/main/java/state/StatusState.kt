package state

/** What the older profile's status message editor (fan/ui/profile/status) shows. */
sealed interface StatusState

sealed interface BasicStatusState : StatusState {
    /** The field is empty. */
    data object Empty : BasicStatusState

    /** Fill the field with the profile's status message. */
    data object Loaded : BasicStatusState

    /** Typing after an error: nothing to change yet. */
    data object Normal : BasicStatusState
}

/** [length] characters typed. */
data class LengthState(val length: Int) : StatusState

/** The message was refused; [html] is the typed text with the forbidden word marked. */
data class ErrorState(val html: String) : StatusState
