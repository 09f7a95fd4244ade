package event

/** The older favourites screen is left (back without changes, exit confirmed, or saved). */
object NavigateBack
