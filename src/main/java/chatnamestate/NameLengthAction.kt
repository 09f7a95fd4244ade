package chatnamestate

/** What the older chat's room-name field shows (ChatSettingsNameViewModel.nameLengthFlow). */
sealed interface NameLengthAction {
    /** The screen opened: the field shows the room's current name. */
    data object Loaded : NameLengthAction

    /** The field is empty: the done button hides. */
    data object Reset : NameLengthAction

    /** [length] characters are typed (UTF-16 units). */
    data class NameLengthChanged(val length: Int) : NameLengthAction

    /** The first edit after an error. */
    data object ClearError : NameLengthAction
}

/** The server named forbidden words: [html] is the typed name with them marked. */
data class NameInvalid(val html: String) : NameLengthAction
