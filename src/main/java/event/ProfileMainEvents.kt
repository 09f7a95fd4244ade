package event

/**
 * What the older profile's main screen (fan/ui/profile/main ProfileMainViewModel) asks its
 * fragment to do.
 */

/** The close (down) icon was tapped; [isAddFriendSuccess] is handed back to the caller. */
data class ActionBarDownEvent(val isAddFriendSuccess: Boolean)

/** Screens the main screen opens. */
enum class ProfileEvent { edit, friendDetailMove, subscription }

/** Open the chat room of the friend [starId]. */
data class ChatEvent(val starId: String)

/** A free friend slot: the star can be added as a friend. */
data class EmptySlotEvent(
    val starId: String,
    val name: String,
    val imageUrl: String,
    val hasToBeTicket: Boolean,
    val adminName: String,
)

/** The star [starId] was added to (or removed from) the favourites: reload its profile. */
data class StarAddedEvent(val starId: String)

/** A goodbye was asked within a day of becoming friends. */
data object CooldownEvent

/** Ask to confirm the goodbye to the friend [id]. */
data class FriendGoodbyeEvent(val id: String)

/** The star [starId] takes best friends only. */
data class BestFriendOnlyEvent(val starId: String, val artistName: String)

/** A ticket holder with no free slot. */
data object AddFriendLimitEvent

/** The best friend [friendId]'s goodbye; [isBestFriendOnly] says whether the artist takes best friends only. */
data class BestFriendOnlyUpdateEvent(val friendId: String, val isBestFriendOnly: Boolean)

/** The results of a goodbye. */
sealed interface EventModel {
    /** The friend [friendId] was removed. */
    data class RemovedEvent(val friendId: String) : EventModel

    /** After a removal the caller is told a friend changed. */
    data object RemovedCheckActionBarEvent : EventModel
}
