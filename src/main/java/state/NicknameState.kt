package state

/** What the older profile's nickname editor (fan/ui/profile/nickname) shows. */
sealed interface NicknameState {
    /** Fill the field with the profile's nickname. */
    data object Prefill : NicknameState

    /** Typing after an error: nothing to change yet. */
    data object Normal : NicknameState

    /** [count] characters typed. */
    data class Count(val count: Int) : NicknameState

    /** The nickname was refused; [message] is the typed text with the forbidden word marked (HTML). */
    data class Error(val message: String) : NicknameState

    /** The field is empty. */
    data object Reset : NicknameState
}
