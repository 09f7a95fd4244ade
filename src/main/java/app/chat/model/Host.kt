/*
 * Describes a host user's profile images, names and Relationship, with a blank EMPTY value and a
 * friend check.
 */
package app.chat.model

data class Host(
    val userId: String,
    val userType: String,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val defaultProfileUrl: String,
    val defaultName: String,
    val nick: String,
    val nameAdmin: String,
    val relationship: Relationship,
) {
    enum class Relationship { NOT_FRIEND, GENERAL, NORMAL_FRIEND, BEST_FRIEND, FAREWELL }

    companion object {
        val EMPTY =
            Host(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                Relationship.NOT_FRIEND,
            )
    }

    /**
     * True for every Relationship except NOT_FRIEND, so GENERAL and FAREWELL also count, while
     * EMPTY gives false.
     */
    val isFriend: Boolean
        get() = relationship != Relationship.NOT_FRIEND
}
