package moreevent

/** What the older profile's more sheet (fan/ui/profile/more) asks its fragment to do. */
sealed interface MoreEvent

/** A best friend's first menu: the best-friend information. */
data class BestFriendMenuClicked(val friendId: String) : MoreEvent

/** A best friend's goodbye (the ticket's cancel). */
data class BestFriendGoodbyeClicked(val friendId: String) : MoreEvent

/** A normal friend's goodbye, handed back to the profile with when the friend was added. */
data class GoodbyeClicked(val addedAt: Long, val friendId: String) : MoreEvent

/** Close the sheet. */
data object OkClicked : MoreEvent

/** Open the friend's goods store at [url]. */
data class StoreClicked(val url: String) : MoreEvent
