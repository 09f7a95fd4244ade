package event

/** The older star search (fan/ui/star/search) asks its screen to open the profile of the star [starId]. */
data class StarClickedEvent(val starId: String)

/** The older star search asks its screen to close. */
data object DismissEvent
