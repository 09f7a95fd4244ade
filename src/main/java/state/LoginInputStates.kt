package state

import message.UiMessage

/** What the older sign-in's email screen shows under its input. */
sealed interface InputError {
    /** Nothing yet. */
    data object None : InputError

    /** Hides the message (a request is under way). */
    data object Clear : InputError

    /** Shows [message] with the input in error; the OK button is off. */
    data class Message(val message: UiMessage) : InputError

    /** Hides the message; [enabled] says whether the OK button can be used. */
    data class Error(val enabled: Boolean) : InputError
}

/** Whether an older sign-in screen's input has the focus (its keyboard shown). */
sealed interface FocusState {
    data object Focused : FocusState

    data object Unfocused : FocusState
}
