/*
 * Snapshot of entries grouped by relationship kind, with an optional last-update time.
 */
package app.friends

import java.util.Date

data class Friends(
    val bestFriends: List<BestFriend>,
    val normalFriends: List<NormalFriend>,
    val reservedBestFriends: List<ReservedBestFriend>,
    val favoriteStars: List<NotFriend>,
    val lastUpdatedAt: Date?
)
