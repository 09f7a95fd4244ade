package starstate

/**
 * The room nickname typed on the older add-star screen (fan/ui/star/add AddStarFragment): nothing
 * typed yet, being checked, usable, unusable (empty), or refused with [NickValidationError].
 */
sealed interface NickValidationState {
    data object Idle : NickValidationState
    data object Checking : NickValidationState
    data object Valid : NickValidationState
    data object Invalid : NickValidationState
}

/** The nickname was refused; [message] is it with the forbidden word marked (HTML). */
data class NickValidationError(val message: String) : NickValidationState

/** The add-star form of the star [name] with its picture [imageUrl], prefilled with the fan's [nick]; [showError] shows the notice. */
data class StarFormLoaded(val imageUrl: String, val name: String, val showError: Boolean, val nick: String)
