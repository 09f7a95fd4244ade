/*
 * Entry type of Friends.favoriteStars, with a favorite flag and time added.
 */
package app.friends

import java.util.Date

data class NotFriend(
    override val arti: Arti,
    val isFavorite: Boolean,
    val favoriteAddedAt: Date?,
    override val sharedUrl: String?
) : ChatRoomDetail() {
    /**
     * Fixed at zero; declared in the body, so it stays out of equals and copy.
     */
    override val dDay: Int = 0
}
