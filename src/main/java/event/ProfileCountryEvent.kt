package event

/** What the older profile's country editor asks its fragment to do. */
sealed interface ProfileCountryEvent

/** Leave without a change. */
data object BackClickedEvent : ProfileCountryEvent

/** Take the country [selectKey] (its ISO code). */
data class OkClickedEvent(val selectKey: String) : ProfileCountryEvent
